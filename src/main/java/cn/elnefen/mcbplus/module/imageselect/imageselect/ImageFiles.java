package cn.elnefen.mcbplus.module.imageselect.imageselect;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the picture picker.
 */
public class ImageFiles {

    /**
     * Makes a new empty .jpg in the public pictures folder for the camera to write into.
     */
    public static class TempImageFileCreator {
        public static File create() throws IOException {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Checking exists() first means an existing folder is not an error; mkdirs() also
            // creates any missing parent folders.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // createTempFile adds random characters after the prefix, so two calls in the same
            // millisecond still get distinct names.
            return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
        }
    }

    /**
     * The same loader as utils.BitmapLoader, reached through this class.
     */
    public static class BitmapLoader extends cn.elnefen.mcbplus.module.imageselect.imageselect.utils.BitmapLoader {
    }
}
