/*
 * Deletes this app's stored data on disk and measures folder sizes for display. Each clear method
 * picks one directory (cache, external cache, databases, shared preferences, files, or a given
 * path) and hands it to deleteContents, which removes only that directory's direct children;
 * clearAll runs them all in a fixed order. calculateSize sums file lengths through a tree, and
 * getFormattedSize passes that total to formatSize to get a two-decimal MB, GB or TB string.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

import cn.elnefen.mcbplus.util.Logger;

/**
 * 清理工具
 *  1.删除缓存
 *  2.删除Sharedpreferences的默认值的文件
 *  3.删除数据库
 *  4.删除内部存储的空间
 *  5.删除外部存储的空间
 *
 */

public class CacheCleaner {

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除数据库
     */
    public static void clearDatabases(Context context) {
        File dir = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteContents(dir);
    }

    /**
     * 清除SharedPreferences
     */
    public static void clearSharedPrefs(Context context) {
        File dir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteContents(dir);
    }

    /**
     * 删除指定名称的数据库
     */
    public static void clearDatabase(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    /**
     * 清除文件
     */
    public static void clearFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * 清除外部cache下的文件(/mnt/sdcard/android/data/packname/cache)
     * @param context
     */
    public static void clearExternalCache(Context context) {
        // Only runs while external storage reports MEDIA_MOUNTED; otherwise the external cache is
        // left alone.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除指定路径下的文件
     * @param filePath
     */
    public static void deleteFolder(String filePath) {
        // Only the folder's direct children are removed; the folder itself stays.
        deleteContents(new File(filePath));
    }

    /**
     * 清除本应用全部缓存
     * @param context
     * @param filePath
     */
    public static void clearAll(Context context, String... filePath) {
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
        // Guards against an explicit null array; the extra paths are cleared after the app's own
        // folders.
        if (filePath != null) {
            for (String file : filePath) {
                deleteFolder(file);
            }
        }
    }

    /**
     * 清除该路径下的文件
     * @param dir
     */
    private static void deleteContents(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                // File.delete fails on a non-empty directory and its result is not checked, so a
                // subfolder that still holds files is left in place; deleteRecursive empties a
                // whole tree. Every child path is passed to Logger.logError either way.
                file.delete();
                Logger.logError(file.toString());
            }
        }
    }

    /**
     *
     * 计算指定文件夹的大小
     * @param f
     * @return
     * @throws Exception
     */
    public static long calculateSize(File f) throws Exception{
        long size = 0;
        try {
            // Recurses into subdirectories and adds each file's length: files of 100 and 300 bytes
            // plus a subfolder holding 600 bytes give 1000. Exceptions are caught and printed, so
            // the partial sum gathered so far is still returned.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + calculateSize(flist[i]);
                } else {
                    size = size +flist[i].length();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        Logger.logError(String.valueOf(size));
        return size;

    }
    /**
     * 删除指定目录下文件及目录
     * @param filePath
     * @param deleteThisPath
     */
    public static void deleteRecursive(String filePath, boolean deleteThisPath)
    {

        if (!TextUtils.isEmpty(filePath))
        {
            try
            {
                File file = new File(filePath);

                if (file.isDirectory())
                { // 处理目录
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++)
                    {
                        deleteRecursive(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath)
                {
                    if (!file.isDirectory())
                    { // 如果是文件，删除
                        file.delete();
                    }
                    else
                    { // 目录
                        // A directory is deleted only once the child pass above has emptied it;
                        // with deleteThisPath false the top folder stays and only its contents are
                        // removed.
                        if (file.listFiles().length == 0)
                        { // 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转换文件大小
     * @param fileS
     * @return
     */
    public static String formatSize( double fileS) {
        double kb = fileS / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double TB = gb / 1024;
        String result;
        // Anything under 1024 bytes reports "0 MB"; from 1 KB up to just under 1 GB the unit is
        // MB, so 524288 bytes gives "0.50 MB" and 1572864 bytes gives "1.50 MB".
        if (kb < 1) {
            result = "0 MB";
        } else if (gb < 1) {
            result = new BigDecimal(Double.toString(mb)).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        } else if (TB < 1) {
            result = new BigDecimal(Double.toString(gb)).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        } else {
            result = new BigDecimal(TB).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
        }
        return result;

    }

    /**
     * 获取格式化后的文件夹大小
     * @param f
     * @return
     * @throws Exception
     */
    public static String getFormattedSize(File f) throws Exception{
        long size = calculateSize(f);
        return formatSize(size);
    }
}
