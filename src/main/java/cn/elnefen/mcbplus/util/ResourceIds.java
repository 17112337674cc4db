/*
 * Resolves resource ids by name at run time with Resources.getIdentifier, through one public
 * method per resource type, each calling lookupResId. Results are cached in a static HashMap keyed
 * by "name_type", e.g. "title_string" for getStringId("title").
 */
package cn.elnefen.mcbplus.util;

import java.util.HashMap;

public class ResourceIds {

    private static HashMap<String, Integer> resourceCache = new HashMap<String, Integer>();

    public static int getLayoutId(String resName) {
        return lookupResId(resName, "layout");
    }

    public static int getViewId(String resName) {
        return lookupResId(resName, "id");
    }

    public static int getColorId(String resName) {
        return lookupResId(resName, "color");
    }

    public static int getAnimId(String resName) {
        return lookupResId(resName, "anim");
    }

    public static int getDrawableId(String resName) {
        return lookupResId(resName, "drawable");
    }

    public static int getDimenId(String resName) {
        return lookupResId(resName, "dimen");
    }

    public static int getStyleId(String resName) {
        return lookupResId(resName, "style");
    }

    public static int getArrayId(String resName) {
        return lookupResId(resName, "array");
    }

    public static int getStringId(String resName) {
        return lookupResId(resName, "string");
    }

    public static int getMenuId(String resName) {
        return lookupResId(resName, "menu");
    }

    private static int lookupResId(String resName, String resType) {
        String key = buildCacheKey(resName, resType);
        Integer integer = resourceCache.get(key);
        // getIdentifier returns 0 when nothing matches, and 0 is cached like any real id, so a
        // missing name is not looked up again. Only a missing entry or a negative cached value
        // triggers a fresh lookup.
        if (integer == null || integer < 0) {
            integer = ContextUtils.getResources2().getIdentifier(
                    resName,
                    resType,
                    ContextUtils.getAppContext().getPackageName()
            );
            resourceCache.put(key, integer);
        }
        return integer;
    }

    private static String buildCacheKey(String resName, String resType) {
        return String.format("%s_%s", resName, resType);
    }

}
