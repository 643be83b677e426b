/*
 * Keeps every selectable origin in one static list, which registerOrigins fills and every lookup
 * method walks from the start. All name comparisons ignore case, so "ifrit", "IFRIT" and an id
 * whose method_12832 is "ifrit" all reach the Ifrit entry. Before registerOrigins runs, the list
 * is empty and each lookup returns null or false. getId rebuilds ids from the stored names rather
 * than storing them.
 */
package org.mirelio.origins.origin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

/**
 * Central registry of all available origins.
 */
public class OriginRegistry {
    /**
     * Insertion order is the order in registerOrigins, and lookups return the first name that
     * matches. If two names differed only by case, the earlier entry would always win.
     */
    public static final List<Origin> ORIGINS = new ArrayList<>();

    public static void registerOrigins() {
        // Clearing first means a repeated call rebuilds the same seventeen entries instead of
        // appending duplicates.
        ORIGINS.clear();

        // Arguments to create run in this order: name, description, three innate lines, active
        // line, debuff line, icon. An empty string marks an unused slot, such as Ifrit's third
        // innate. § sequences are Minecraft formatting codes, and §r resets the style.
        ORIGINS.add(
                create("Ifrit",
                        "§6Inferno Lord§r\nFire melee champ.",
                        "§cFire Immune§r",
                        "§cBurning Claws:§r Extra fire damage",
                        "",
                        "§6Infernal Nail:§r Place a nail that boosts attacks & regen; explodes after 20s. Recharge on hit.",
                        "§9Weak to water:§r Hurt by rain, snow, water",
                        new class_1799(class_1802.field_8183))
        );

        // Titan uses two innate slots, leaves the third empty and fills the active slot.
        ORIGINS.add(
                create("Titan",
                        "§6Lord of Crags§r\nStalwart and hard to kill.",
                        "§aGolem’s Heart:§r +20 HP",
                        "§aLandslide:§r No fall damage; fall creates shockwave",
                        "",
                        "§6Geocrush:§r Leap high + ground slam",
                        "§8Earth Debuff:§r Slow when outside",
                        new class_1799(class_1802.field_8773))
        );

        // Garuda has only one innate line, so its second and third innate slots are empty strings.
        ORIGINS.add(
                create("Garuda",
                        "§6Lady of the Vortex§r\nMaster of the sky.",
                        "§bSlipstream:§r Permanent flight",
                        "",
                        "",
                        "§6Downburst:§r AoE knockback + minor damage",
                        "§9Mistral Debuff:§r Needs sky bed; weak underground",
                        new class_1799(class_1802.field_8153))
        );

        // Leviathan fills no active slot, so its passiveAbility field ends up empty.
        ORIGINS.add(
                create("Leviathan",
                        "§6Lord of the Whorl§r\nLife beneath the seas.",
                        "§3Veil of the Whorl:§r Breath underwater, fast swim",
                        "§3Dreadstorm:§r In rain/thunder get Res II & Str II",
                        "",
                        "",
                        "§9Aqua Debuff:§r Drown quickly on land",
                        new class_1799(class_1802.field_8207))
        );

        // Ramuh fills the active slot with Judgment Bolt, and the remaining slots follow the
        // two-innate pattern.
        ORIGINS.add(
                create("Ramuh",
                        "§6Lord of Levin§r\nStorm powers your magic.",
                        "§bShock Strike:§r Permanent Spell Power I",
                        "§bSurge Protect:§r Lightning heals you",
                        "",
                        "§6Judgment Bolt:§r AoE lightning + Spell Haste II (30s)",
                        "§9Chaotic Debuff:§r Random damage in water",
                        new class_1799(class_1802.field_8547))
        );

        // Shiva follows the same two-innate, one-active layout as Ifrit and Ramuh.
        ORIGINS.add(
                create("Shiva",
                        "§6Lady of Frost§r\nIce in your veins.",
                        "§bPermafrost:§r Permanent Frostwalker",
                        "§bHeavenly Strike:§r Snowballs deal 1 heart frost damage",
                        "",
                        "§6Absolute Zero:§r AoE frost, extinguish fire, short flight",
                        "§9Icebrand Debuff:§r Cannot wear Iron/Gold armor",
                        new class_1799(class_1802.field_8543))
        );

        // This is the first entry to fill all three innate slots. Its debuff slot holds a line
        // stating there is no weakness, since the field accepts any text.
        ORIGINS.add(
                create("MoggleMog",
                        "§6Good King Moggle Mog XII§r\nPower from faithful followers.",
                        "§aFirst Decree:§r +2 HP per nearby player (32 blocks)",
                        "§aSecond Decree:§r +1 Strength per nearby blessed player",
                        "§aThird Decree:§r Once/day, if you would die, restore full HP & heal all nearby players +20 HP",
                        "§6Pom Holy:§r Double Decree effects & range (64 blocks) for 1 min",
                        "§aNo Weakness§r",
                        new class_1799(class_1802.field_17534))
        );

        // Odin's active line is stored in passiveAbility, like every active argument.
        ORIGINS.add(
                create("Odin",
                        "§6The Dark Divinity§r\nAncient blade demands your soul.",
                        "§aSleipnir:§r Regen I while riding a horse",
                        "§aGungnir:§r Heal 1 heart per enemy kill",
                        "",
                        "§6Zantetsuken:§r Next hit +50 dmg; recharge after 10 kills",
                        "§9Einherjar Debuff:§r Cannot eat or heal from food",
                        new class_1799(class_1802.field_22022))
        );

        // Phoenix keeps the two-innate layout with an active Revelation line.
        ORIGINS.add(
                create("Phoenix",
                        "§6The Firebird§r\nFiery rebirth awaits.",
                        "§cFountain of Fire:§r Burn hostile projectiles & attackers",
                        "§cFlames of Rebirth:§r Blaze rods act as Totems of Undying",
                        "",
                        "§6Revelation:§r On death, AoE regen & speed (15s)",
                        "§9Chain Debuff:§r Food consumed twice as fast",
                        new class_1799(class_1802.field_8894))
        );

        // Bahamut's debuff text shares its wording with Ravana's entry further down.
        ORIGINS.add(
                create("Bahamut",
                        "§6The Dreadwyrm§r\nWyrm lord of sky and flame.",
                        "§bFlight:§r Can fly",
                        "§bDragon Scale:§r Enhanced armor",
                        "",
                        "§6Breath Attack:§r Use Dragon’s Breath bottle to unleash cone",
                        "§9No Chest Armor:§r Wings conflict with chest slot",
                        new class_1799(class_1802.field_8613))
        );

        // The two Untempered lines match ServerPlayerEntityMixin, which halves the duration of
        // every effect applied to a player listed in HydaelynEventHandler.activePlayers.
        ORIGINS.add(
                create("Hydaelyn",
                        "§6The Divine Light§r\nWarrior of Light.",
                        "§aThe Echo:§r Extra life on bed-sleep; Strength I + Absorption (4) on revive (1m)",
                        "§aThe Untempered:§r Negative effects wear off twice as fast",
                        "",
                        "",
                        "§9Untempered Debuff:§r Positive effects wear off twice as fast",
                        new class_1799(class_1802.field_8601))
        );

        // In ServerPlayerEntityMixin, a player in ZodiarkOrigin.activePlayers gets method_6016
        // called for each incoming effect before that effect's application is cancelled.
        ORIGINS.add(
                create("Zodiark",
                        "§6The Eternal Darkness§r\nDark powers flow.",
                        "§cThe Dark Inside:§r Life steal on all attacks",
                        "§cKokytos:§r Attacks inflict random debuff (Wither/Slow/Hunger/etc.)",
                        "",
                        "§6Phlegeton:§r Cone AoE attack triggers innate effects",
                        "§9Dark Debuff:§r No healing potions or magic",
                        new class_1799(class_1802.field_17515))
        );

        // Ravana uses all three innate slots and leaves the active slot empty.
        ORIGINS.add(
                create("Ravana",
                        "§6The Lord of the Hive§r\nWings forever.",
                        "§aPermanent Elytra§r",
                        "§aDual Wield:§r Faster attack speed",
                        "§aHivefriend:§r Silverfish & bees never attack you",
                        "",
                        "§9No Chest Armor:§r Wings conflict with chest slot",
                        new class_1799(class_1802.field_8833))
        );

        // Bismarck has the same three-innate, no-active layout as Ravana.
        ORIGINS.add(
                create("Bismarck",
                        "§6The Lord of the Mists§r\nElemental calm.",
                        "§bFly Anywhere§r",
                        "§bBreathe Underwater§r",
                        "§bSwift Fury:§r Greater damage the faster you move",
                        "",
                        "§9Low Damage Debuff:§r Base damage is lower",
                        new class_1799(class_1802.field_8864))
        );

        // Sephirot's icon is field_17535, which differs from Zodiark's field_17515.
        ORIGINS.add(
                create("Sephirot",
                        "§6The Fiend§r\nProtector of the Grove.",
                        "§aRatzon:§r Regen I + Saturation II in sunlight",
                        "§aAin:§r Strength II with bare hands or wooden tools",
                        "",
                        "§6Pillar of Mercy:§r Spend hunger to instantly grow a tree/crop",
                        "§9Hunger Debuff:§r Cannot eat food",
                        new class_1799(class_1802.field_17535))
        );

        /* --- Sophia (Goddess of Balance) --- */
        ORIGINS.add(
                create("Sophia",
                        "§6The Goddess§r\nBalance is power.",
                        "§aCloudy Heavens:§r Identical tools in both hands → Haste II",
                        "§aEternal Doom:§r Affects AoE opposite of your buff/debuff",
                        "",
                        "§6Quazar:§r Summon meteor after 2s → big AoE explosion",
                        "§9Unbalanced Debuff:§r If tools mismatch, you get Mining Fatigue",
                        new class_1799(class_1802.field_8137))
        );

        /* --- Zurvan (Aspect of Fire & Ice) --- */
        ORIGINS.add(
                create("Zurvan",
                        "§6The Demon§r\nMaster of fire & ice.",
                        "§cInfinite Fire:§r Immune to fire; weapons ignite enemies",
                        "§cInfinite Ice:§r Immune to powdered snow; weapons freeze enemies",
                        "",
                        "§6Broken Seal:§r Toggle between Fire & Ice aspects",
                        "§9Dual Debuff:§r Fire aspect → hurt by water; Ice aspect → double fire damage",
                        new class_1799(class_1802.field_8135))
        );
    }

    /**
     * Helper to create an Origin with safe empty-string fallbacks.
     */
    private static Origin create(String title, String desc,
                                 String innate1, String innate2, String innate3,
                                 String active, String debuff,
                                 class_1799 icon) {
        // Constructing the origin sets its name and a field_8494 icon; the setIcon call below
        // replaces that icon in every case.
        Origin origin = new Origin(title);
        // The description is passed through unchanged, so a null desc stays null, unlike the five
        // ability lines.
        origin.setDescription(desc);

        // A null ability argument becomes "", so those getters never return null for a registered
        // origin.
        origin.setInnateAbility1(innate1 != null ? innate1 : "");
        origin.setInnateAbility2(innate2 != null ? innate2 : "");
        origin.setInnateAbility3(innate3 != null ? innate3 : "");

        // The active argument is stored through setPassiveAbility, so the active and passive
        // wording refer to the same field.
        origin.setPassiveAbility(active != null ? active : "");
        origin.setDeBuff(debuff != null ? debuff : "");

        // A null icon falls back to a field_8529 stack rather than the constructor's field_8494
        // default.
        origin.setIcon(icon != null ? icon : new class_1799(class_1802.field_8529));
        return origin;
    }

    public static Origin get(class_2960 id) {
        for (Origin origin : ORIGINS) {
            // Only the id's method_12832 string is compared; no other part of the id takes part in
            // the match.
            if (origin.getName().equalsIgnoreCase(id.method_12832())) {
                return origin;
            }
        }
        // Returns null when no name matches, including before registerOrigins has run, so callers
        // must check the result.
        return null;
    }

    public static Origin get(String name) {
        for (Origin origin : ORIGINS) {
            // A null name never matches, because equalsIgnoreCase(null) returns false, so the
            // method returns null.
            if (origin.getName().equalsIgnoreCase(name)) {
                return origin;
            }
        }
        return null;
    }

    public static class_2960 getId(Origin origin) {
        for (Origin o : ORIGINS) {
            // Matching is by name rather than by reference, so a separate Origin object whose name
            // equals a registered one still gets an id. A null origin throws NullPointerException
            // once the list has entries.
            if (o.getName().equalsIgnoreCase(origin.getName())) {
                // The path is the registered name lowercased, so "MoggleMog" yields the
                // "mogglemog" path under the "origins" namespace.
                return class_2960.method_60655("origins", o.getName().toLowerCase());
            }
        }
        return null;
    }

    public static class_2960 getId(String originName) {
        for (Origin o : ORIGINS) {
            // The id is built from the stored name rather than the argument. For example,
            // "BAHAMUT" and "bahamut" both produce the "bahamut" path.
            if (o.getName().equalsIgnoreCase(originName)) {
                return class_2960.method_60655("origins", o.getName().toLowerCase());
            }
        }
        // Returns null for any unregistered or null name.
        return null;
    }

    public static Set<String> getAllOriginIds() {
        // The set holds names with their registered capitals, such as "Ifrit", not the lowercase
        // paths that getId builds.
        return ORIGINS.stream()
                .map(Origin::getName)
                .collect(Collectors.toSet());
    }

    public static boolean exists(String originId) {
        // A null originId throws NullPointerException as soon as the bound method reference is
        // created, even when the list is empty. Otherwise the match ignores case, so "zurvan"
        // counts as existing.
        return ORIGINS.stream()
                .map(Origin::getName)
                .anyMatch(originId::equalsIgnoreCase);
    }
}
