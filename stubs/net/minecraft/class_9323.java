// Stand-in for Minecraft's ComponentMap (not the game): an item's components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mutable class here, where the game's ComponentMap is an interface with no set.
 */
public class class_9323 {
    private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

    public class_9323() {
    }

    public class_9323(class_9323 other) {
        values.putAll(other.values);
    }

    /** contains */
    public boolean method_57832(class_9331<?> type) {
        return values.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<T> type) {
        return (T) values.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(class_9331<T> type, T value) {
        return (T) values.put(type, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9323 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
