/*
 * Pairs a fixed-size byte array with a separately set count of its valid bytes, which
 * dwgBinaryClient's send and receive rely on.
 */
package dwg.utils.sockets;

public class dwgByteArray {

	private int len = 0;
	private int maxLen = 0;
	private byte[] bytes = null;
	
	public dwgByteArray(int nMaxLen) {
		this.maxLen = nMaxLen;
		bytes = new byte[nMaxLen];
	}
	
	public void setLength(int nLen) {
		this.len = nLen;
	}
	
	public int length() {
		return this.len;
	}
	
	public int maxLength() {
		return this.maxLen;
	}
	
	public byte[] byteArray() {
		return this.bytes;
	}
}
