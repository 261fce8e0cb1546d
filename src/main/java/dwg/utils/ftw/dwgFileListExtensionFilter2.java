package dwg.utils.ftw;

import java.io.File;
import java.io.FileFilter;

/**
 * Same normalising as dwgFileListExtensionFilter, but matching ignores case and directories never
 * match, even with "*.*".
 */
public class dwgFileListExtensionFilter2
implements FileFilter {
	
	/** array of all the extensions that we'd match against, if we're not matching everything with the wildcard *.* */
	private String[] aExts = null;
	/** length of each extension */
	private int[] aLengths = null;

	/** flag that we should simply match anything, ie; the wildcard *.* was passed in constructor */
	private Boolean bMatchAll = null;

	public dwgFileListExtensionFilter2(String[] aExts) {
		this.aExts = aExts;
		bMatchAll = Boolean.valueOf(false);
		aLengths = new int[aExts.length];
		for (int i=0; i<aExts.length; i++) {
			if (this.aExts[i].equals("*.*"))
				bMatchAll = Boolean.valueOf(true);
			else {
				while((this.aExts[i].startsWith("*")) && 
						(this.aExts[i].length() > 1))
					this.aExts[i] = this.aExts[i].substring(1);
				if (!this.aExts[i].startsWith("."))
					this.aExts[i] = ("." + this.aExts[i]);
			}
			// Every entry is lowercased, so "*.TXT" is stored as ".txt". accept() lowercases only
			// the tail of the name it compares.
			this.aExts[i] = this.aExts[i].toLowerCase();
			this.aLengths[i] = this.aExts[i].length();
		}
	}

	public boolean accept(File pathname) {
		// Directories are rejected before the match-all check.
		if (pathname.isDirectory()) return false;
		if (bMatchAll.booleanValue()) return true;
		for (int i=0; i<aExts.length; i++) {
			final int nLength = pathname.getName().length();
			// A name shorter than the extension can't end with it, and substring would get a
			// negative index. For "a.txt" (5) and ".txt" (4), substring(1) gives ".txt".
			if ( nLength < aLengths[i] ) continue;
			String strFileExt = pathname.getName().substring(
					nLength - aLengths[i]
					).toLowerCase();
			if (strFileExt.equals(aExts[i])) return true;
		}
		return false;
	}
}
