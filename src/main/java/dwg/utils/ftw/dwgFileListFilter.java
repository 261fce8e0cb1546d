/*
 * Contract for deciding whether a single file belongs in a listing.
 */
package dwg.utils.ftw;

import java.io.File;

public interface dwgFileListFilter {
	public boolean accept(File pathname);
}
