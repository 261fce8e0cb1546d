/*
 * Keeps named configuration items in a hashtable keyed by item name, reading them from a text file
 * that holds one "<NAME>value</NAME>" line per item and writing them back in the same form. The
 * File constructor loads the file and then hands this object to an optional editor. The String
 * constructors resolve the file name against a static default directory, which is the user's home
 * unless replaced. Typed getters return a fallback when a name is absent, and setters update an
 * existing item or add a new one. save() rewrites every item and clears its modified flag, which
 * is the state that isModified() reports on.
 */
package dwg.utils.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A useful configuration object that stores application and users parameters.
 *
 * This class is used by an application to add the parameters that it needs to
 * create (or read) it's configuration. You can also create a configuration item
 * from the class, and use the value to communicate with the user interface.
 */
public class dwgConfig implements Iterable {
    public static final int MODAL = 1;
    public static final int NON_MODAL = 2;

    /**
     * Static and shared by all instances, so setDefaultDir only affects objects built afterwards
     * through the String constructors.
     */
    private static File defaultDir = new File(System.getProperty("user.home"));

    /**
     * Stays null with the no-argument constructor, which makes save() throw; otherwise it is set
     * from the file's name after loading.
     */
    private String strFileName = null;
    private File file = null;
    /**
     * Becomes true only when the file was read to its end without an IO error; a missing file
     * leaves it false.
     */
    private boolean bLoaded = false;
    private dwgConfigEditor editor = null;
    /**
     * Keyed by item name, so a later line with the same name replaces the earlier one, and
     * iteration follows hashtable order rather than file order.
     */
    private Hashtable items = new Hashtable(32);

    public dwgConfig() {
    }

    public dwgConfig(String strFilename) {
        this(strFilename, null);
    }

    public dwgConfig(String strFilename, dwgConfigEditor editor) {
        this (new File(defaultDir, strFilename), editor);
    }

    public dwgConfig(File file, dwgConfigEditor editor) {
        if (bLoaded) {
            throw new IllegalStateException("Config settings already loaded, can't reload from file.");
        }
        this.file = file;

        //Open the current values from the ini file
        try {
            // A missing file throws FileNotFoundException here, which is swallowed, so the object
            // starts empty but still keeps the file for save().
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                String strLine;
                while ((strLine = in.readLine()) != null) {
                    // Lines that do not match the item form give null and are skipped, so blank or
                    // malformed lines are ignored.
                    final dwgConfigItem ci = dwgConfigItem.createFromXml(strLine);
                    if (ci != null) {
                        add(ci);
                    }
                }
            } finally {
                in.close();
            }
            bLoaded=true; //Only if good read
        } catch (FileNotFoundException fnfe) {
            //Swallow this error.
        } catch (IOException ioe) {
            // Other read errors are only reported on stderr, and items read before the failure
            // stay in the table.
            System.err.println("IO error reading config details from "+file);
        }
        this.strFileName = file.getName();
        this.editor = editor;
        if (editor != null) {
            // The editor is registered after loading, so it sees the items already read.
            editor.setConfigObject(this);
        }
    }

    /**
     * Returns the previous directory so that a caller can restore it later.
     */
    public static File setDefaultDir(File dir) {
        File original = dwgConfig.defaultDir;
        dwgConfig.defaultDir = dir;
        return original;
    }

    public static File getDefaultDir() {
        return dwgConfig.defaultDir;
    }

    public int getItemCount() {
        return items.size();
    }

    public synchronized dwgConfigItem add(dwgConfigItem ci) {
        if (ci == null) {
            throw new NullPointerException("Can't add a null config item to the config object");
        }
        // Returns the item previously stored under the same name, or null when the name was new.
        return (dwgConfigItem) items.put(ci.getName(), ci);
    }

    public synchronized boolean addIfNew(dwgConfigItem ci) {
        if (ci == null) {
            throw new NullPointerException("Can't add a null config item to the config object");
        }

        boolean added = false;
        // The check and the insert both run under this object's lock, and add re-enters that lock,
        // so two threads cannot both add the same new name.
        if (!items.containsKey(ci.getName())) {
            add(ci);
            added =true;
        }
        return added;
    }

    public dwgConfigItem get(String itemName) {
        if (itemName == null) {
            throw new NullPointerException("Can't lookup a null item in the config object");
        }
        return (dwgConfigItem) items.get(itemName);
    }

    public String getValue(String name) {
        String value = "";
        dwgConfigItem item = get(name);
        if (item != null) {
            value = item.getValue();
        }
        return value;
    }

    /**
     * A missing item gives -1, which looks the same as a stored "-1"; a non-numeric stored value
     * throws NumberFormatException from the item.
     */
    public int getValueInt(String name) {
        int value = -1;
        dwgConfigItem item = get(name);
        if (item != null) {
            value = item.getValueInt();
        }
        return value;
    }

    /**
     * A missing item gives false, boxed on return.
     */
    public Boolean getValueBoolean(String name) {
        boolean value = false;
        dwgConfigItem item = get(name);
        if (item != null) {
            value = item.getValueBoolean();
        }
        return value;
    }

    public void setValue(String name, String value) {
        dwgConfigItem item = get(name);
        if (item != null) {
            item.setValue(value);
        } else {
            // Items created here start out marked modified, so isModified() is true until the next
            // save.
            add(new dwgConfigItem(name, value));
        }
    }

    public void setValue(String name, Boolean value) {
        dwgConfigItem item = get(name);
        if (item != null) {
            item.setValue(value);
        } else {
            add(new dwgConfigItem(name, value));
        }
    }

    public void save() throws IOException {
        if (strFileName == null) {
            throw new UnsupportedOperationException("Not allowed to save without knowing what file to save to");
        }
        // FileWriter truncates the file first, so a failure part way through leaves only the lines
        // already written.
        FileWriter out = new FileWriter(file);
        try {
            final Iterator it = this.iterator();
            while (it.hasNext()) {
                final dwgConfigItem ci = (dwgConfigItem) it.next();
                out.write(ci.toXml());
                out.write("\n");
                ci.clearModified();
            }
        } finally {
            out.close();
        }
    }

   /** Has any config item changed since it was loaded or last saved.
   @return true if at least one config item is marked as modified,
   false otherwise.
   */
   public boolean isModified() {
       boolean bModified = false;
       final Iterator it = this.iterator();
       while (it.hasNext()) {
            final dwgConfigItem ci = (dwgConfigItem) it.next();
            if (ci.isModified()) {
                bModified = true;
            }
        }
        return bModified;
   }

    /**
     * The style is passed straight to the editor; this class does not check it against MODAL or
     * NON_MODAL.
     */
    public void editor(int style) {
        if (editor != null) {
            editor.editor(style);
        } else {
            throw  new IllegalStateException("Called for editor when no config editor configured");
        }
    }

    public Iterator iterator() {
        return new dwgConfigIterator();
    }

    /**
     * Simple iterator class for iterating over all the config items in the
     * dwgConfig Object class.  Current implementation just uses the
     * private hashtable's values iterator
     */
    private class dwgConfigIterator implements java.util.Iterator {
        Iterator hashIterator;
        public dwgConfigIterator() {
            hashIterator  = items.values().iterator();
        }
        public boolean hasNext() {
            return hashIterator.hasNext();
        }
        public Object next() {
            return hashIterator.next();
        }
        public void remove() {
            throw new UnsupportedOperationException("remove not supported on dwgConfigIterator");
        }

    }

}
