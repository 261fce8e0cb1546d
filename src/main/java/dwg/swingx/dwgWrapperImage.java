package dwg.swingx;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
* The purpose of this class is to allow loading of images from just plain files or resources within a jar or via a URL
* and have it always work in the same, easy to use way. We encapsulate the image and provide a method that when called
* will attempt to load the image as self-descriptive filename we were given when created. 
*
*/
public class dwgWrapperImage {
    /**
    * our image will start life as null
    */
    private Image img=null;
    
    /**
    * keep track of whether or not our image load worked
    */
    private boolean bImageLoadSuccess=false;
    /**
    * keep track of whether or not our image came form and actual environment file
    */
    private boolean bLoadedFromFile=false;
    /**
    * keep track of whether or not our image came form the internet
    */
    private boolean bLoadedFromUrl=false;
    /**
    * keep track of whether or not our image came form a resource within a jar
    */
    private boolean bLoadedFromJar=false;

    /**
    * for debugging
    */
    static boolean bDebug=false;
    
    /**
    * 
    * Construct the object, doing a 1st attempt at simply loading the passed filenaem directly 
    * from the environment (most likely the running system)
    *
    * @param strFileName  relative path and file for the desired image
    *
    */
    public dwgWrapperImage(String strFileName) {
        this(strFileName, null);
    } // end dwgWrapperImage
    
    /**
    * 
    * Construct the object, doing a 1st attempt at simply loading the passed filenaem directly 
    * from the environment (most likely the running system).
    *
    * @param strRelativePathFileName  relative path and file for the desired image
    * @param classCaller  likely your own class name, must be currently executing to give us a context against which to try a getResource.
    * 
    *
    */
    public dwgWrapperImage(String strRelativePathFileName, Class classCaller) {
        

        if (bDebug) {
            System.out.println("dwgWrapperImage called with:"+strRelativePathFileName+":");
        }
        
        String strFileName=null;
        String strBaseHref=dwgSwingx.getBaseHref();
        
        if (bDebug) {
            System.out.println("dwgWrapperImage: base href set to:"+strBaseHref+":");
        }
        
        if (strBaseHref != null) {
            if (strRelativePathFileName.startsWith("http://")) {
                strFileName=strRelativePathFileName;
            }
            else {
                // Plain concatenation, so the base href must carry its own trailing separator:
                // "base/" and "images/a.png" give "base/images/a.png".
                strFileName=strBaseHref+strRelativePathFileName;
            }
        }
        else {
            strFileName=strRelativePathFileName;
        }
        
        if (bDebug) {
            System.out.println("dwgWrapperImage: file to use ends up as:"+strFileName+":");
        }
        
        if (strFileName.startsWith("http://")) {
            try {
                 if (bDebug) {
                     System.out.println("dwgWrapperImage: calling ImageIcon with URL");
                 }
                 //
                 // get image icon from explicit URL
                 //
                 ImageIcon icon=new ImageIcon(new URL(strFileName));
                 // Any other status, such as ERRORED or ABORTED, leaves the load marked failed; a
                 // URL name gets no file or resource attempt.
                 if (icon.getImageLoadStatus() == MediaTracker.COMPLETE) {
                    img=icon.getImage();
                    bImageLoadSuccess=true;
                    bLoadedFromUrl=true;
                 }
            }
            catch(MalformedURLException e) { 
                img=null;
                bImageLoadSuccess=false;
            }
        }
        else {
        
            try {
                //
                // try file on disk
                //
                if (bDebug) {
                    System.out.println("dwgWrapperImage: trying file");
                }
                img=ImageIO.read(new File(strFileName));
   
                bImageLoadSuccess=true;
                bLoadedFromFile=true;
            }
            catch (IOException e) {
                bImageLoadSuccess=false;
                try {
                    // A null classCaller falls back to the class set in dwgSwingx; if that is null
                    // too, the resource step is skipped.
                    classCaller=dwgSwingx.getResourceClass(classCaller);
                    if (classCaller != null) {
                        if (bDebug) {
                            System.out.println("dwgWrapperImage: trying getResource");
                        }
                        //
                        // Try using the Class.getResource method, which will work if we are in a jar
                        //
                        URL url = classCaller.getResource(strFileName);
                        // A missing resource leaves bImageLoadSuccess false.
                        if (url != null) {
                            img = ImageIO.read(url);
                            bImageLoadSuccess=true;
                            bLoadedFromJar=true;
                        }
                    }
                }
                catch (IOException e1) {
                    bImageLoadSuccess=false;
                }
            }
        }
        
        // After any failure img is forced to null, so getImage() returns null whenever
        // getImageLoadSuccess() is false.
        if (! bImageLoadSuccess) {
            if (bDebug) {
                System.out.println("dwgWrapperImage: failed to load");
            }
            img=null;
        }
        else if (bDebug) {
            System.out.println("dwgWrapperImage: good to go");
        }
    } // dwgWrapperImage
    
    /**
    * 
    * Get the loaded image
    *
    * @return The loaded image or null if the load failed
    *
    */
    public Image getImage() {
        return img;
    } // end getImage
    
    /**
    * 
    * get our record of whether or not the image load succeeded
    *
    * @return True if the load succeeded and false otherwise
    *
    */
    public boolean getImageLoadSuccess() {
        return bImageLoadSuccess;
    } // end getImageLoadSuccess
        
    /**
    * 
    * get our record of whether or not the image load succeeded by loading from a file
    *
    * @return True if the load came from a file and false otherwise
    *
    */
    public boolean getLoadedFromFile() {
        return bLoadedFromFile;
    } // end getLoadedFromFile
    
    /**
    * 
    *  our record of whether or not the image load succeeded by injesting the image found as the result of a url
    *
    * @return True if the load came from a url and false otherwise
    *
    */
    public boolean getLoadedFromUrl() {
        return bLoadedFromUrl;
    } // end getLoadedFromUrl
    
    /**
    * 
    * retrieve our record of whether or not the image load succeeded by injesting the image within the jar the resulting from a resource request
    *
    * @return True if the load came from a resource and false otherwise
    *
    */
    public boolean getLoadedFromJar() {
        return bLoadedFromJar;
    } // end getLoadedFromJar
    
    
} // end class dwgWrapperImage
