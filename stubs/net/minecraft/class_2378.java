// Stand-in for Minecraft's Registry (not the game): values by id, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /** registerReference */
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        // This registry never freezes, so entries can be added at any time; the game's registries
        // refuse additions once frozen.
        if (registry.entries.containsKey(id)) throw new IllegalStateException("duplicate registration of " + id);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(id, value);
        registry.entries.put(id, entry);
        registry.ids.put(value, id);
        return entry;
    }

    /** getId */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public class_6880.class_6883<T> get(class_2960 id) {
        return entries.get(id);
    }
}
