package dwg.utils.ftw;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

/** thread that searches a directory, optionally including its subdirectories, and collects the matching files. Check isFinished() before relying on the results of size() and get(). */
public class dwgFileListThread 
extends Thread {

	/** files found, populated by this thread while its searching */
	private volatile ArrayList files = null;
	/** top level directory to search, plus all subdirs if doSubDirs is set */
	private File dir = null;
	/** file filter used for matching when the match string contains wildcards, or when a list of extensions was passed in */
	private FileFilter filter = null;
	/** exact file name to look for; only set when the match string contains no * wildcard, otherwise filter is used instead */
	private String optimizedFileMatch = null;
	/** whether subdirs will be searched */
	private Boolean doSubDirs = Boolean.valueOf(false);
	/** optional listener notified of the search progress */
	private dwgFileListThreadListener listener = null;
	/** optional String array of strings that a path cannot contain or we'll skip it */
	private String[] aSkips = null;
	private Object lockHeldUntilFinished = new Object();
	/** set to true when the thread is started */
	private volatile Boolean started = Boolean.valueOf(false);
	/** set to true when the thread finishes its search */
	private volatile Boolean finished = Boolean.valueOf(false);
	/** flag that's set if we should not search any more subdirectories */
	private Boolean stopping = Boolean.valueOf(false);
	/** set to true if this thread can possible find multiple files */
	private Boolean possMulti = Boolean.valueOf(false);

	/**
	 * A match string without "*" is taken as an exact file name and checked with one exists() call
	 * per directory. With "*" it becomes a regex filter. A null string throws
	 * NullPointerException.
	 */
	public dwgFileListThread(File dir, 
			String optimizedFileMatch, 
			boolean subDirs, 
			dwgFileListThreadListener listener
			) {
		this.dir = dir;
		doSubDirs = subDirs;
		this.listener = listener;
		if (optimizedFileMatch.indexOf("*") >= 0 ) {	
			this.filter = new dwgFileListMatchesFilter(optimizedFileMatch);
			possMulti = Boolean.valueOf(true);
		} else this.optimizedFileMatch = optimizedFileMatch;
		if (this.doSubDirs.booleanValue())
			possMulti = Boolean.valueOf(true);
	}

	/**
	 * Every model element is cast to String, so any other type throws ClassCastException.
	 * Extensions match without regard to case.
	 */
	public dwgFileListThread(File dir, 
			DefaultListModel model, 
			boolean subDirs, 
				dwgFileListThreadListener listener
			) {
		this.dir = dir;
		this.doSubDirs = subDirs;
		this.listener = listener;
		possMulti = Boolean.valueOf(true);
		String[] extensions = new String[model.getSize()];
		for (int i = 0; i < extensions.length; i++) extensions[i] = (String)model.get(i);
		this.filter = new dwgFileListExtensionFilter2(extensions);
	}

	/**
	 * Skip entries are plain substrings looked for in absolute paths, not patterns.
	 */
	public dwgFileListThread(File dir, 
			DefaultListModel model, 
			DefaultListModel skipModel,  
			boolean subDirs, 
				dwgFileListThreadListener listener
			) {
		this.dir = dir;
		this.doSubDirs = subDirs;
		this.listener = listener;
		possMulti = Boolean.valueOf(true);
		String[] extensions = new String[model.getSize()];
		for (int i = 0; i < extensions.length; i++) extensions[i] = (String)model.get(i);
		int nSkipSize = skipModel.getSize();
		this.aSkips = new String[nSkipSize];
		for (int i = 0; i < nSkipSize; i++) aSkips[i] = (String)skipModel.get(i);
		this.filter = new dwgFileListExtensionFilter2(extensions);
	}

	@Override
	public void run() {
		// Guards a direct second call to run(). started is set only after the checks below, so a
		// run that failed a check leaves it false.
		if (this.started.booleanValue())
			throw new IllegalStateException("Can't RESTART a dwgFileListThread, previously found files are still available via calls to size() and get()");
		if (this.dir == null)
			throw new IllegalStateException("directory not configured");
		if ((this.optimizedFileMatch == null) &&
				 (this.filter == null))
			throw new IllegalStateException("Neither fileMatch nor filter are configured");
		// files stays null until this point, so size(), length() and get() need the thread to have
		// started.
		this.files = new ArrayList(20);
		this.started = Boolean.valueOf(true);
		if (this.listener != null)
			this.listener.fileThreadStarted(this);
		this.add(this.dir);
		// finished is set before the listener is told, so isFinished() already returns true inside
		// fileThreadFinished.
		this.finished = Boolean.valueOf(true);
		if (this.listener != null)
			this.listener.fileThreadFinished(this);
	}

	/**
	 * Depth-first recursion, one level per directory depth. listFiles returns null for a directory
	 * it can't read, and that directory is skipped.
	 */
	private void add(File subdir) {
		File f = null;
		if (this.optimizedFileMatch != null) {
			f = new File(subdir,optimizedFileMatch);
			if ((f.exists()) && 
						(!f.isDirectory())) 
					addToList(f);
		} else {
			File[] lf = subdir.listFiles(this.filter);
			if (lf != null) for (int i=0; i<lf.length; i++) addToList(lf[i]);
		}
		if (this.doSubDirs.booleanValue()) {
			File[] lfsd = subdir.listFiles();
			if (lfsd != null) for (int j=0; j<lfsd.length; j++) {
				// abort() stops only further descent. Matches in the directory being scanned are
				// still added.
				if ((!this.isStopping().booleanValue()) && 
						(lfsd[j].isDirectory())) {
					Boolean bMatch = Boolean.valueOf(true);
					// A skipped directory is not descended at all. Because absolute paths include
					// their parents, one skip string can exclude a whole subtree.
					if (this.aSkips != null)
						for (int k=0;k<aSkips.length;k++)
							if ( lfsd[j].getAbsolutePath().indexOf(aSkips[k]) >= 0 ) {
								bMatch = Boolean.valueOf(false);
								break;
							}
					if (bMatch.booleanValue()) this.add(lfsd[j]);
				}
			}
		}
	}

	/**
	 * Skips are checked again here because the top directory's files never pass the subdirectory
	 * check. The listener runs while this object's monitor is held, so other threads calling
	 * size() or get() wait.
	 */
	private synchronized void addToList(File f) {
		//  don't add if this one matches any skips
		Boolean bMatch = Boolean.valueOf(true);
		if (this.aSkips != null)
			for (int i=0;i<aSkips.length;i++)
				if ( f.getAbsolutePath().indexOf(aSkips[i]) >= 0 ) {
					bMatch = Boolean.valueOf(false);
					break;
				}
		if (bMatch.booleanValue()) {
			this.files.add(f);
			if (this.listener != null)
				this.listener.fileFoundByThread(f,this);
		}
	}

	public synchronized Boolean isFinished() {
		return this.finished;
	}

	public synchronized Boolean isStarted() {
		return this.started;
	}

	public synchronized Boolean isStopping() {
		return this.stopping;
	}

	/** will cause the thread to stop descending into further subdirectories */
	public synchronized void abort() {
		this.stopping = Boolean.valueOf(true);
	}

	/**
	 * False only for an exact name searched in a single directory.
	 */
	public synchronized boolean possMultipleFiles()  {
		return possMulti;
	}

	public synchronized int size() {
		return files.size();
	}

	public synchronized int length() {
		return files.size();
	}

	/**
	 * An out-of-range index returns null instead of throwing.
	 */
	public synchronized File get(int index) {
		File fRet = null;
		try {
			fRet = (File)files.get(index);
		} catch (IndexOutOfBoundsException ie) {
			fRet = null;
		}
		return fRet;
	}
}
