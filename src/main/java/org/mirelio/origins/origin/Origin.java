/*
 * Holds the text and icon for one origin: a name, a description, three innate ability lines, one
 * passive line, one debuff line and an item stack. The constructor sets only the name and a
 * default icon, so every text field stays null until its setter runs. OriginRegistry.create calls
 * every one of those setters.
 */
package org.mirelio.origins.origin;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

public class Origin {
    private String name;
    private String description;
    private String innateAbility1;
    private String innateAbility2;
    private String innateAbility3;
    private String passiveAbility;
    private String deBuff;
    /**
     * Starts as a field_8494 stack from the constructor and is replaced through setIcon.
     */
    private class_1799 icon;

    public Origin(String name) {
        this.name = name;
        this.icon = new class_1799(class_1802.field_8494);

    }

    public void setIcon(class_1799 icon) {
        this.icon = icon;

    }

    public String getName() {
        return name;
    }

    /**
     * Every OriginRegistry lookup matches on getName, so renaming an origin changes which names
     * and ids find it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInnateAbility1() {
        return innateAbility1;
    }

    public void setInnateAbility1(String innateAbility1) {
        this.innateAbility1 = innateAbility1;
    }

    public String getInnateAbility2() {
        return innateAbility2;
    }

    public void setInnateAbility2(String innateAbility2) {
        this.innateAbility2 = innateAbility2;
    }

    /**
     * OriginRegistry.create fills this from its active argument, for example Ifrit's Infernal Nail
     * line.
     */
    public String getPassiveAbility() {
        return passiveAbility;
    }

    public void setPassiveAbility(String passiveAbility) {
        this.passiveAbility = passiveAbility;
    }

    public String getDeBuff() {
        return deBuff;
    }

    public void setDeBuff(String deBuff) {
        this.deBuff = deBuff;
    }

    /**
     * Returns the stored stack itself rather than a copy, so changes a caller makes to it show up
     * in this origin's icon.
     */
    public class_1799 getDisplayItem() {
        return icon;
    }

    /**
     * Ignores this origin's fields and builds the same identifier for every origin.
     */
    public class_2960 getSprite() {
        return class_2960.method_60655("origins","origin");
    }

    public void setInnateAbility3(String innateAbility3) {
        this.innateAbility3 = innateAbility3;
    }
    public String getInnateAbility3() {
        return innateAbility3;
    }
}
