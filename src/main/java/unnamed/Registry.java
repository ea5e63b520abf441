/*
 * Supplies one process-wide registry, chosen on the first getInstance call. That call invokes the
 * factory class's static getEmptyRegistry through reflection. It falls back to EMPTY_REGISTRY when
 * the factory class is missing, the call throws, or the call returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Registry {
    public static final Registry EMPTY_REGISTRY;

    public static volatile Registry globalInstance;

    static {
        Registry registry = new Registry();
        Map map = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = registry;
    }

    /**
     * Double-checked locking on the volatile field lets later calls return without taking the
     * lock, and the second check inside the lock stops two threads from both choosing a registry.
     */
    public static Registry getInstance() {
        Class cls = ProtoClassCheck.checkedClass;
        Registry registry = globalInstance;
        if (registry != null) {
            return registry;
        }
        synchronized (Registry.class) {
            Registry registry2 = globalInstance;
            Registry registry3 = registry2;
            if (registry2 == null) {
                Class cls2 = RegistryFactoryLookup.factoryClass;
                Registry emptyRegistry = null;
                if (cls2 != null) {
                    try {
                        emptyRegistry = (Registry) cls2.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                    } catch (Exception unused) {
                    }
                }
                if (emptyRegistry == null) {
                    emptyRegistry = EMPTY_REGISTRY;
                }
                globalInstance = emptyRegistry;
                registry3 = emptyRegistry;
            }
            return registry3;
        }
    }
}
