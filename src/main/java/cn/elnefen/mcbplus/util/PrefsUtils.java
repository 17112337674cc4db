/*
 * Thin wrappers over private-mode SharedPreferences. The typed put and get helpers all use the
 * file named "value" and the application context from MCBApplication. The JSON and list helpers
 * take a file name and, in some overloads, an explicit Context. Objects are stored as JSON text
 * through the JSON library's JSONObject and parsed back into the class the caller supplies. Each
 * write calls commit, which writes synchronously on the calling thread.
 */
package cn.elnefen.mcbplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.elnefen.mcbplus.MCBApplication;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class PrefsUtils {

    public static void putJson(String fileName,String key, Object object) {
        String json = JSONObject.toJSONString(object);
        Logger.logDebug("json___" + json);

        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        mShared.edit().putString(key, json).commit();
    }

    /**
     * The object argument supplies only its runtime class and is dereferenced only when stored
     * JSON exists. A missing or empty value returns null.
     */
    public static Object getJson(Context context,String fileName,String key, Object object) {
        SharedPreferences mShared = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        String json = mShared.getString(key, "");
        return TextUtils.isEmpty(json) ? null : JSONObject.parseObject(json,
                object.getClass());
    }

    /**
     * Reads from a caller-named file, unlike getString(String), which uses the "value" file. A
     * missing key gives "".
     */
    public static String getString(Context context,String file,String key){
        SharedPreferences mShared = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        return mShared.getString(key, "");
    }

    /**
     * Uses the application context, then delegates to the Context overload below.
     */
    public static <T> List<T> getList(String fileName, String key, Class<T> clazz) {
        return getList(MCBApplication.getContext(), fileName, key, clazz);
    }

    public static <T> List<T> getList(Context context,String fileName,String key, Class<T> clazz) {
        SharedPreferences mShared = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        String json = mShared.getString(key, "");
        Logger.logDebug("json___" + json);
        // Returns null, not an empty list, when nothing is stored, so callers must null-check.
        return TextUtils.isEmpty(json) ? null : JSONObject
                .parseArray(json, clazz);
    }
    /***   保存数据   ***/

    public static void putInt(String key, int value) {
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        mShared.edit().putInt(key, value).commit();
    }

    /***  获取值   */
    public static int getInt(String key) {
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return mShared.getInt(key, 0);
    }

    /***   保存数据   ***/
    public static void putString(String key, String value) {
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        mShared.edit().putString(key, value).commit();
    }

    /***  获取值   */
    public static String getString(String key) {
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        return mShared.getString(key, "");
    }

    /***   保存数据   ***/
    public static void putBoolean(String key, boolean boo) {
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        mShared.edit().putBoolean(key, boo).commit();
    }

    /***  获取值   */
    public static boolean getBoolean(String key) {
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        return mShared.getBoolean(key, false);
    }

    /***  获取值   */
    public static boolean getBoolean(String key,boolean flag) {
        // flag is the value returned when the key is absent.
        SharedPreferences mShared = MCBApplication.getContext().getSharedPreferences("value",
                Context.MODE_PRIVATE);
        return mShared.getBoolean(key, flag);
    }

    /***  清除Preferences   */
    public static void clearPrefs(String fileName) {
        // Removes every key in the named file, including the shared "value" file if that name is
        // passed.
        MCBApplication.getContext().getSharedPreferences(fileName,
                Context.MODE_PRIVATE).edit().clear().commit();
    }

}
