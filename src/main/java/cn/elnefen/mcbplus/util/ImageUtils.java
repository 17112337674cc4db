package cn.elnefen.mcbplus.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 图片处理工具<br>
 *
 */
public class ImageUtils {
    /**
     * 压缩图片到指定大小
     *
     * @param oriImgFilePath
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Bitmap decodeSampledBitmap(String oriImgFilePath)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so even a
        // huge image costs little here.
        options.inJustDecodeBounds = true;
        FileInputStream fs = new FileInputStream(oriImgFilePath);
        BitmapFactory.decodeStream(fs, null, options);
        fs.close();
        // Must be reset before the second pass, or that pass would again return no bitmap.
        options.inJustDecodeBounds = false;
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        int inSampleSize = 1;

        // Landscape and square images are scaled against a 720 width, portrait against a 1280
        // height. Example: 2000x1500 gives (int)(2000/720) = 2.
        if (srcWidth >= srcHeight && srcWidth > 720) {
            inSampleSize = (int) ((float) options.outWidth / 720f);
        } else if (srcWidth < srcHeight && srcHeight > 1280) {
            // Portrait example: 3000x4000 gives (int)(4000/1280) = 3, which the decoder may round
            // down to a power of two.
            inSampleSize = (int) ((float) options.outHeight / 1280f);
        } else {
            inSampleSize = 1;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;

        // 使用RGB_565解码以减少内存占用
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A fresh stream is opened because the bounds pass already consumed the first one.
        FileInputStream fa = new FileInputStream(oriImgFilePath);
        Bitmap bmp = BitmapFactory.decodeStream(fa, null, options);
        fa.close();
        // Null means the data could not be decoded; the IOException routes callers onto their
        // failure path.
        if (bmp == null) {
            throw new IOException("Unable to decode image: " + oriImgFilePath);
        }
        return compressToSize(bmp);
    }

    /**
     * 压缩到100k以下
     *
     * @param bm
     */
    public static Bitmap compressToSize(Bitmap bm) {
        // The result is a new bitmap decoded from the final JPEG bytes, so it carries JPEG quality
        // loss and no alpha; bm itself is not changed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division means anything under 101 KB (up to 103423 bytes) passes. Quality is
        // lowered after each compress, so the first loop pass repeats 100 and the sequence is 100,
        // 100, 90, 80, and so on. Once quality falls below 0 the encode has no smaller setting and
        // the loop stops.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;// 每次都减少10%
        }
        // Decoding with null options uses the default bitmap config, not the RGB_565 used when
        // sampling.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 保存选择的图片到本地缓存
     *
     * @param oriImgFileUris
     */
    public static ArrayList<String> saveImagesToCache(ArrayList<String> oriImgFileUris) {
        String name;
        ArrayList<String> imgUris = new ArrayList<>();
        // Output keeps input order and size: one entry per path, empty where that image failed.
        for (String imgPath : oriImgFileUris) {
            // replace removes every occurrence of the prefix, leaving a plain path for
            // FileInputStream.
            name = imgPath.replace("file://", "");
            Bitmap bitmap = null;
            try {
                // Errors are only printed. bitmap stays null and saveBitmap turns that into an
                // empty entry.
                bitmap = ImageUtils.decodeSampledBitmap(name);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A random name keeps repeated saves of the same source from overwriting one another.
            name = UUID.randomUUID() + ".jpg";
            name = ImageUtils.saveBitmap(bitmap, name);
            imgUris.add(name);
        }
        return imgUris;
    }

    /**
     * 保存选择的图片到本地缓存
     *
     * @param oriImgFileUris
     */
    public static String saveImageToCache(String oriImgFileUris) {
        // Single-path form of saveImagesToCache, with the same prefix stripping and failure
        // handling.
        String name = oriImgFileUris.replace("file://", "");
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.decodeSampledBitmap(name);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        name = UUID.randomUUID() + ".jpg";
        name = ImageUtils.saveBitmap(bitmap, name);
        return name;
    }

    public static String saveBitmap(Bitmap bm, String imgName) {
        // A null bitmap, as left by a failed decode, short-circuits to an empty path.
        if (bm == null) {
            return "";
        }
        FileOutputStream m = null;
        // getInternalCacheDir already ends in '/', so the name is appended directly.
        File f = new File(StorageUtils.getInternalCacheDir() + imgName);//图片的存放
        try {
            // Any previous file of that name is replaced.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            m = new FileOutputStream(StorageUtils.getInternalCacheDir() + imgName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        // Written at quality 100, so the file can be larger than the roughly 100 KB stream
        // compressToSize produced.
        boolean ok = bm.compress(Bitmap.CompressFormat.JPEG, 100, m);
        try {
            m.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed close may leave the file incomplete, so it counts as a failure.
            ok = false;
        }
        if (ok) {
            return StorageUtils.getInternalCacheDir() + imgName;
        }
        return "";
    }
}
