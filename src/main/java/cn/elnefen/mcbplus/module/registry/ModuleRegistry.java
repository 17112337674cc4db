package cn.elnefen.mcbplus.module.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's modules by their class; MCBApplication registers them at start.
 */
public class ModuleRegistry {

    private static final Map<Class<?>, Object> modules = new HashMap<Class<?>, Object>();

    public static <T> void register(Class<T> type, T module) {
        // Registering the same class again replaces the earlier module.
        modules.put(type, module);
    }

    public static <T> T get(Class<T> type) {
        // Null when nothing is registered for the class.
        return type.cast(modules.get(type));
    }
}
