package dwg.utils.ftw;

import dwg.utils.dwgRegexUtils;

import java.io.File;
import java.io.FileFilter;

/** simplistic file name filter, matches using the string passed in after converting wildcards such as * into regex compatible format. Directories never match. */
public class dwgFileListMatchesFilter 
implements FileFilter {

	/** matching string as passed in constructor, including unix wildcards like * */
	private String fileMatch = null;
	/** filematch converted to java regex compatible wildcards */
	private String strFileNameMatch = null;
	
	/**
	 * The wildcard pattern is converted to a regex once here rather than for every file.
	 */
	public dwgFileListMatchesFilter(String fileMatch) {
		this.fileMatch = fileMatch;
		// convert wildcards like *, into regex style wildcards
		this.strFileNameMatch = dwgRegexUtils.unix2java(fileMatch);
	}
		
	public boolean accept(File pathname) {
		// String.matches must match the whole name, not just part of it.
		if ((!pathname.getName().matches(strFileNameMatch)) ||
				(pathname.isDirectory()))
			return false;
		return true;
	}
}
