// Stand-in for Minecraft's SoundEvents (not the game): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14571 = class_3414.of("entity.drowned.hurt");
    public static final class_3414 field_14580 = class_3414.of("entity.blaze.death");
    public static final class_3414 field_14588 = class_3414.of("entity.wither.shoot");
    public static final class_3414 field_14627 = class_3414.of("entity.experience_orb.pickup");
    public static final class_3414 field_14649 = class_3414.of("entity.iron_golem.attack");
    public static final class_3414 field_14671 = class_3414.of("entity.ender_dragon.growl");
    public static final class_3414 field_14709 = class_3414.of("entity.player.levelup");
    public static final class_3414 field_14785 = class_3414.of("block.anvil.place");
    public static final class_3414 field_14792 = class_3414.of("entity.wither.spawn");
    public static final class_3414 field_14840 = class_3414.of("entity.player.attack.strong");
    public static final class_3414 field_14842 = class_3414.of("entity.blaze.hurt");
    public static final class_3414 field_14865 = class_3414.of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14869 = class_3414.of("entity.phantom.flap");
    public static final class_3414 field_14879 = class_3414.of("entity.enderman.teleport");
    public static final class_6880.class_6883<class_3414> field_14896 = reference("item.trident.thunder");
    public static final class_3414 field_14931 = class_3414.of("item.totem.use");
    public static final class_3414 field_14934 = class_3414.of("entity.ender_dragon.shoot");
    public static final class_3414 field_14956 = class_3414.of("entity.lightning_bolt.impact");
    public static final class_3414 field_14970 = class_3414.of("entity.blaze.shoot");
    public static final class_3414 field_15081 = class_3414.of("block.glass.break");
    public static final class_3414 field_15102 = class_3414.of("block.fire.extinguish");
    public static final class_3414 field_15119 = class_3414.of("block.enchantment_table.use");
    public static final class_3414 field_15136 = class_3414.of("entity.wither.death");
    public static final class_3414 field_15145 = class_3414.of("item.flintandsteel.use");
    public static final class_6880.class_6883<class_3414> field_15152 = reference("entity.generic.explode");
    public static final class_3414 field_19344 = class_3414.of("block.beacon.deactivate");
    public static final class_3414 field_21867 = class_3414.of("block.basalt.break");
    public static final class_3414 field_24065 = class_3414.of("block.chain.break");
    public static final class_3414 field_26980 = class_3414.of("block.amethyst_block.chime");
    public static final class_3414 field_33433 = class_3414.of("item.bone_meal.use");

    /**
     * Builds a reference that no registry holds; the game registers these sounds in its
     * sound-event registry.
     */
    private static class_6880.class_6883<class_3414> reference(String path) {
        class_3414 sound = class_3414.of(path);
        return new class_6880.class_6883<>(sound.id(), sound);
    }
}
