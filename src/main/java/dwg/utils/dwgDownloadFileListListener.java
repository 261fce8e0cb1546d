package dwg.utils;

/** 
* methods we want notifications on when dwgDownloadFileList needs to tell us something
* of import
*/
public interface dwgDownloadFileListListener {
    /**
     * Fatal: the list page failed and nothing was downloaded. Error: one file failed, others still
     * tried.
     */
    void dwgDownloadFileListFatalError(String strMessage);
    void dwgDownloadFileListError(String strMessage);
    void dwgDownloadFileListWarning(String strMessage);
}
