package cn.elnefen.mcbplus.module.imageselect.imageselect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads a picture file scaled down by a power of two so that neither side exceeds MAX_SIDE.
 */
public class BitmapLoader {
    private static final int MAX_SIDE = 1280;

    /**
     * Returns null when the file is not a picture; throws when it does not exist.
     */
    public static Bitmap loadBitmap(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 file gives 2000x1500 at 2, which is still too wide, then 1000x750
        // at 4, so it is decoded at 4. If the bounds cannot be read, the loop stops at 1.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
