/*
 * Resolves and creates the app's folders, copies bytes between streams and files, keeps Properties
 * files, and measures and formats sizes. Folder lookups go through getStorageDirPath. It prefers
 * an MCB folder on mounted external storage, falls back to the app cache directory, and creates
 * the folder, returning null if that fails. The File getters wrap those paths via
 * getOrCreateDirFile. The file and property helpers catch exceptions, log them through Logger and
 * report failure as false, null or an unchanged file.
 */
package cn.elnefen.mcbplus.util;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * 存储相关的工具类
 */
public class StorageUtils {

    /**
     * Folder under the external storage root that holds every subfolder below.
     */
    public static final String APP_DIR_NAME = "MCB";
    public static final String DOWNLOAD_DIR_NAME = "download";

    public static final String SPLASH_CACHE_DIR_NAME = "SplashCache";

    //图片存放文件夹
    public static final String PICTURE_DIR_NAME = "picture";

    //icon 存放文件夹
    public static final String ICON_DIR_NAME = "icon";



    /**
     * 检查SD卡是否已安装
     *
     * @return: true-返回sd卡已安装，反之
     */
    public static boolean isSdCardMounted() {
        // Only the read-write mounted state counts; read-only or removed storage returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }
    /**
     * Each of these path getters returns a path ending in a separator, such as <external
     * root>/MCB/download/, or null when the folder could not be created.
     */
    public static String getDownloadDir() {
        return getStorageDirPath(DOWNLOAD_DIR_NAME);
    }

    public static String getSplashCacheDir() {
        return getStorageDirPath(SPLASH_CACHE_DIR_NAME);
    }

    /**
     * Same folder as getAppRootDir: the MCB folder itself, or the app cache directory.
     */
    public static String getCacheRootDir() {
        return getAppRootDir();
    }


    public static String getPictureDir() {
        return getStorageDirPath(PICTURE_DIR_NAME);
    }

    public static String getIconDir() {
        return getStorageDirPath(ICON_DIR_NAME);
    }

    /**
     * 获取下载文件夹
     */
    public static File getDownloadFile() {
        // Null when the path lookup failed.
        return getOrCreateDirFile(getDownloadDir());
    }

    /**
     * 缓存根目录
     */
    public static File getRootCacheFile() {
        return getOrCreateDirFile(getCacheRootDir());
    }

    /**
     * 图片缓存文件夹
     */
    public static File getPictureFile() {
        return getOrCreateDirFile(getPictureDir());
    }

    /**
     * 获取icon 文件夹
     */
    public static File getIconFile() {
        return getOrCreateDirFile(getIconDir());
    }

    public static String getAppRootDir() {
        // A null type appends no subfolder, giving the base folder.
        return getStorageDirPath(null);
    }

    /**
     * 获取文件夹，若不存在则创建
     *
     * @param dir
     */
    public static File getOrCreateDirFile(String dir) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir);
        // The ensureDirectory result is not checked, so the returned File may not exist; null
        // comes only from a null path.
        ensureDirectory(dir);
        return file;
    }


    /**
     * 获取App在优先的SD卡（否则手机内部存储）中数据(文件、图片、缓存等等）默认存放目录
     *
     * @param type 存放类型（建议由各自服务层指定）
     * @return 具体路径
     */
    public static String getStorageDirPath(String type) {
        // External storage is preferred; when it is not mounted the app cache directory is used
        // instead. Returns null if the directory cannot be created.
        StringBuilder sb = new StringBuilder();
        if (isSdCardMounted()//判断SD卡可用性，可用则使用SD卡地址，否则使用内置应用缓存地址
                ) {
            sb.append(getSdCardAppDir());
        } else {
            sb.append(getInternalCacheDir());
        }
        // The trailing separator lets callers append file names directly. Empty and null types
        // both give the base folder.
        if (!TextUtils.isEmpty(type)) {
            sb.append(type).append(File.separator);
        }
        String dir = sb.toString();
        if (!ensureDirectory(dir)) {
            dir = null;
        }
        return dir;
    }

    /**
     * SD卡App目录
     */
    public static String getSdCardAppDir() {
        // External storage root, then MCB, ending in a separator.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + APP_DIR_NAME + File.separator;
    }

    /**
     * 手机内部App目录
     */
    public static String getInternalCacheDir() {
        // ToastUtil supplies the Context here. The returned path ends in '/', or is null when
        // there is no cache directory.
        File file = ToastUtil.getContext().getCacheDir();
        return file == null ? null : file.getAbsolutePath() + "/";
    }



    /**
     * 确认文件夹是否存在，不存在则创建
     *
     * @param dir 文件夹的完整路径
     * @return true：存在或创建成功
     */
    public static boolean ensureDirectory(String dir) {
        File file = new File(dir);
        // An existing folder returns true without calling mkdirs. A regular file at that path
        // makes mkdirs fail, giving false.
        return (file.exists() && file.isDirectory()) || file.mkdirs();
    }

    /**
     * 复制文件
     *
     * @param fromFilePath
     * @param toFilePath
     * @param isDel        是否删除源文件
     */
    public static boolean copyFileByPath(String fromFilePath,
                                         String toFilePath, boolean isDel) {
        // Only converts paths to Files; copyFile holds all the rules.
        File fromFile = new File(fromFilePath);
        File toFile = new File(toFilePath);
        return copyFile(fromFile, toFile, isDel);
    }

    /**
     * 复制文件
     *
     * @param fromFile
     * @param toFile
     * @param isDel    是否删除源文件
     */
    public static boolean copyFile(File fromFile, File toFile, boolean isDel) {
        boolean isSuccess = false;
        // A missing source or a directory returns false without touching the destination.
        if (fromFile.exists() && fromFile.isFile()) {
            InputStream fosfrom = null;
            OutputStream fosto = null;
            try {
                fosfrom = new FileInputStream(fromFile);
                // FileOutputStream truncates an existing destination, so it is overwritten.
                fosto = new FileOutputStream(toFile);
                byte bt[] = new byte[1024];
                int c;
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                    fosto.flush();
                }
                // The source is removed only after the whole copy; a failed delete still counts as
                // success.
                if (isDel) {
                    fromFile.delete();
                }
                isSuccess = true;
            } catch (Exception e) {
                // A failure mid-copy can leave a partial destination. Both streams are closed in
                // finally either way.
                Logger.errorThrowable(e);
            } finally {
                IOUtils.close(fosto);
                IOUtils.close(fosfrom);
            }
        }
        return isSuccess;
    }

    /**
     * 判断目录是否可写
     * @param directoryName
     */
    public static boolean isWritable(String directoryName) {
        try {
            boolean ret = false;
            // Empty names, missing paths and non-writable targets all give false.
            if (!TextUtils.isEmpty(directoryName)) {
                File file = new File(directoryName);
                if (file.exists() && file.canWrite()) {
                    ret = true;
                }
            }
            return ret;
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
        return false;
    }

    /**
     * 设置文件的读写权限
     * @param filePath
     * @param code
     */
    public static void changePermission(String filePath, String code) {
        try {
            // The array form passes the path as a single argument even when it contains spaces.
            // code is a chmod mode such as 644.
            String[] command = {"chmod", code, filePath};
            // Returns once the process starts; its exit status is not read.
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }

    }

    public static boolean writeStreamToFile(InputStream in, String outFile,
                                            boolean overwrite) {
        boolean isSuccess = false;
        FileOutputStream fos = null;
        File file = new File(outFile);
        try {
            // With overwrite false, an existing file is left alone and false is returned.
            if (overwrite && file.exists()) {
                file.delete();
            }
            if (!file.exists() && in != null) {
                // Parent folders are created first so that a new path can be written.
                new File(file.getParent()).mkdirs();
                byte[] temp = new byte[1024];
                int i = 0;
                fos = new FileOutputStream(file);
                while ((i = in.read(temp)) != -1) {
                    fos.write(temp, 0, i);
                }
                isSuccess = true;
            }
        } catch (Exception ex) {
            Logger.errorThrowable(ex);
        } finally {
            IOUtils.close(fos);
            // The input stream is closed in every case, even when nothing was read, so callers
            // must not reuse it.
            IOUtils.close(in);
        }
        return isSuccess;
    }

    public static boolean writeBytesToFile(byte[] bytes, String outFile,
                                           boolean append) {
        boolean isSuccess = false;
        RandomAccessFile raf = null;
        File file = new File(outFile);

        try {
            // Without append, an existing file is recreated empty, so the seek below lands at 0.
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                // The parent folder must already exist; otherwise createNewFile throws and false
                // is returned.
                file.createNewFile();
            }
            if (file.canWrite()) {
                raf = new RandomAccessFile(file, "rw");
                // Writing always starts at the current end, which is what makes append work.
                raf.seek(raf.length());
                raf.write(bytes);
                isSuccess = true;
            }
        } catch (Exception ex) {
            Logger.errorThrowable(ex);
        } finally {
            IOUtils.close(raf);
        }
        return isSuccess;
    }


    public static boolean writeStringToFile(String data, String outFile, boolean append) {
        // Bytes come from the platform default charset.
        return writeBytesToFile(data.getBytes(), outFile, append);
    }

    public static void putProperty(String configPath, String key, String value, String comment) {
        // An empty key or path is ignored without touching the file.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(configPath)) {
            return;
        }
        File file = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            file = new File(configPath);
            if (!file.exists() || !file.isFile()) {
                // A missing file is created empty, so load reads nothing instead of failing.
                file.createNewFile();
            }
            in = new FileInputStream(file);
            Properties p = new Properties();
            p.load(in);
            // A null value makes setProperty throw before the file is opened for writing, so the
            // file stays unchanged.
            p.setProperty(key, value);
            // The whole file is rewritten with the loaded keys plus this one, under comment as a
            // header.
            out = new FileOutputStream(file);
            p.store(out, comment);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }
    }

    public static String getProperty(String configPath, String key, String defaultValue) {

        String value = null;
        // An empty key or path returns null, not defaultValue.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(configPath)) {
            return value;
        }
        File file = null;
        FileInputStream in = null;
        try {
            file = new File(configPath);

            if (!file.exists() || !file.isFile()) {
                // Because a missing file is created, a first read returns defaultValue rather than
                // failing.
                file.createNewFile();
            }

            in = new FileInputStream(file);
            Properties p = new Properties();
            p.load(in);
            value = p.getProperty(key, defaultValue);
            return value;
        } catch (IOException e) {
            // On read errors the result is null.
            Logger.errorThrowable(e);
        } finally {
            IOUtils.close(in);
        }
        return value;
    }

    public static void putProperties(String configPath, Map<String, String> keyValues, boolean append, String comment) {
        // A null or empty map, or an empty path, writes nothing.
        if (keyValues == null || keyValues.size() == 0 || TextUtils.isEmpty(configPath)) {
            return;
        }
        File file = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            file = new File(configPath);
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            Properties p = new Properties();
            // With append, existing entries are loaded first and the new ones override matching
            // keys; without it, the file ends up holding only keyValues.
            if (append) {
                in = new FileInputStream(file);
                p.load(in);
            }

            p.putAll(keyValues);
            out = new FileOutputStream(file);
            p.store(out, comment);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }

    }

    /**
     * Returns a HashMap copy of every entry. The result is null for an empty path or any error,
     * and an empty map for a newly created file.
     */
    public static Map<String, String> readProperties(String configPath, String comment) {
        HashMap<String, String> results = null;
        if (TextUtils.isEmpty(configPath)) {
            return results;
        }
        File file = null;
        FileInputStream in = null;
        try {
            file = new File(configPath);
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            in = new FileInputStream(file);
            Properties p = new Properties();
            p.load(in);
            // Properties is a map of Objects; the raw cast copies its entries, which load fills
            // with Strings.
            results = new HashMap<String, String>((Map) p);
        } catch (Exception e) {
            Logger.errorThrowable(e);
            results = null;
        } finally {
            IOUtils.close(in);
        }
        return results;
    }

    public static boolean moveFile(String oldPath, String newPath, boolean isDel) {
        boolean isSuccess = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        File file = new File(oldPath);
        // A missing source returns false without creating the target.
        if (file.exists()) {
            // The target is overwritten, as in copyFile. The source is deleted only when isDel is
            // set and the copy finished.
            file = new File(newPath);

            try {
                in = new FileInputStream(new File(oldPath));
                out = new FileOutputStream(file);
                byte bt[] = new byte[1024];
                int c;
                while ((c = in.read(bt)) != -1) {
                    out.write(bt, 0, c);
                    out.flush();
                }
                if (isDel) {
                    file = new File(oldPath);
                    file.delete();
                }
                isSuccess = true;
            } catch (Exception err) {
                Logger.errorThrowable(err);
            } finally {
                IOUtils.close(in);
                IOUtils.close(out);
            }
        }
        return isSuccess;
    }

    /**
     * 删除缓存文件
     */
    public static void clearAllCaches() {
        // Clears the app root folder first, then the app cache directory. When external storage is
        // not mounted, the root is that cache directory itself.
        deleteRecursively(getRootCacheFile());
        deleteRecursively(ToastUtil.getContext().getCacheDir());
    }

    private static void deleteRecursively(File f) {
        // Returns at once unless external storage is mounted, and this holds for both calls in
        // clearAllCaches.
        if (f == null || !Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }

        if (f.exists()) {
            if (f.isFile()) {
                // Only files are deleted; folders remain, emptied or not.
                f.delete();
            } else if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
    }
    /**
     * Unit codes for getSizeInUnit; any other value converts to 0.
     */
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    /**
     * Directories are summed recursively, and errors leave the size at 0 before conversion.
     */
    public static double getSizeInUnit(String path, int unit) {
        File file = new File(path);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("获取文件大小获取失败!");
        }

        return convertSize(blockSize, unit);
    }

    /**
     * 获得文件大小的字符串
     *
     * @param path
     */
    public static String getFormattedFileSize(String path) {

        // Example: a 1536-byte file gives 1.50KB.
        return formatBytes(getFileSize(path));

    }

    /**
     * 获得缓存大小的字符串
     */
    public static String getFormattedCacheSize() {

        // The app cache directory is counted once.
        return formatBytes(getFileSize(getInternalCacheDir()));

    }

    /**
     * Raw byte count with directories summed recursively; errors are printed and logged, and 0 is
     * returned.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("获取文件大小获取失败!");
        }

        return blockSize;
    }

    private static long getFileLength(File file) throws Exception {

        long size = 0;
        // The length comes from available() on a fresh stream, which for a file is its byte count
        // from the start.
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            // A missing file is created empty and counts as 0, so size queries can leave empty
            // files behind.
            file.createNewFile();
            Logger.logError("获取文件大小文件不存在!");
        }
        return size;
    }

    private static long getDirectorySize(File f) throws Exception {
        long size = 0;
        // Recurses into subfolders and adds up the length of every file.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }

    private static String formatBytes(long bytes) {

        // #.00 always prints two decimals: 512 bytes gives 512.00B, and 1048576 gives 1.00MB.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero has its own case and prints 0B.
        if (bytes != 0) {
            if (bytes < 1024) {
                fileSizeString = df.format((double) bytes) + "B";
            } else if (bytes < 1048576) {
                fileSizeString = df.format((double) bytes / 1024) + "KB";
            } else if (bytes < 1073741824) {
                fileSizeString = df.format((double) bytes / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) bytes / 1073741824) + "GB";
            }
        } else {
            fileSizeString = "0B";
        }

        return fileSizeString;
    }

    private static double convertSize(long bytes, int unit) {

        // 固定使用'.'作为小数点，保证Double.valueOf能解析
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double ret = 0;
        // Example: 1572864 bytes with UNIT_MB formats as 1.50 and parses back to 1.5, so values
        // are rounded to two decimals.
        switch (unit) {
            case UNIT_BYTE:
                ret = Double.valueOf(df.format((double) bytes));
                break;
            case UNIT_KB:
                ret = Double.valueOf(df.format((double) bytes / 1024));
                break;
            case UNIT_MB:
                ret = Double.valueOf(df.format((double) bytes / 1048576));
                break;
            case UNIT_GB:
                ret = Double.valueOf(df.format((double) bytes / 1073741824));
                break;
        }
        return ret;

    }

    /**
     * 判断文件是否存在
     *
     * @param strFile
     */
    public static boolean fileExists(String strFile) {
        // Any exception, such as a null path in the File constructor, yields false.
        boolean blnResult = false;
        try {

            File objFile = new File(strFile);

            if (objFile.exists()) {
                blnResult = true;
            }
        } catch (Exception e) {
            blnResult = false;
        }
        return blnResult;
    }
}
