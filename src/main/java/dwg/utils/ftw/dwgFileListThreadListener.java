package dwg.utils.ftw;

import java.io.File;

/** allows a class to listen to the thread's progress as it looks for files with a dwgFileListThread object */
public interface dwgFileListThreadListener {
	/**
	 * All three callbacks run on the search thread. fileFoundByThread runs while that thread's
	 * monitor is held.
	 */
	public void fileFoundByThread(File f, dwgFileListThread dflt);
	public void fileThreadStarted(dwgFileListThread dflt);
	public void fileThreadFinished(dwgFileListThread dflt);
}
