/*
 * Accepts files whose names end in one of a set of extensions. The constructor rewrites the
 * caller's array in place, stripping leading asterisks and adding a dot, so "*txt" and "txt" both
 * become ".txt"; any "*.*" entry makes accept return true for everything, directories included.
 */
package dwg.utils.ftw;

import java.io.File;
import java.io.FileFilter;

public class dwgFileListExtensionFilter
implements FileFilter {
	private String[] aExts = null;
	private Boolean bMatchAll = null;

	public dwgFileListExtensionFilter(String[] aExts) {
		this.aExts = aExts;
		bMatchAll = Boolean.valueOf(false);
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
		}
	}

	public boolean accept(File pathname) {
		if (this.bMatchAll.booleanValue())
			return true;
		for (int i=0; i<this.aExts.length; i++) {
			// Case-sensitive suffix test, so "a.TXT" does not match ".txt".
			if (pathname.getName().endsWith(this.aExts[i]) && 
					(!pathname.isDirectory()))
				return true;
		}
		return false;
	}
}
