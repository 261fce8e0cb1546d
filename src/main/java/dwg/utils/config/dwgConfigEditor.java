package dwg.utils.config;

/**
 * An configuration editor interface to edit dwgConfig objects.
 *
 * All configuration editors must be given a configuration object to edit.
 */
public interface dwgConfigEditor {

    /**
     * Receives the style passed to dwgConfig.editor, for example MODAL or NON_MODAL.
     */
    public void editor(int style);
    /**
     * Called by the dwgConfig constructor after the file is loaded.
     */
    public void setConfigObject(dwgConfig config);
}
