// Stand-in for Minecraft's AttributeContainer (not the game): an entity's attributes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    public class_5131() {
        // Holds only these three, at their defaults; others give null.
        for (class_6880.class_6883<class_1320> attribute : java.util.List.of(class_5134.field_23716, class_5134.field_23721, class_5134.field_23723)) {
            instances.put(attribute, new class_1324(attribute.comp_349().defaultValue()));
        }
    }

    public class_1324 get(class_6880<class_1320> attribute) {
        return instances.get(attribute);
    }
}
