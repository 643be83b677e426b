// Stand-in for Minecraft's Entity (not the game): position, motion and the states the console
// sets (ground, fall distance, sneaking, water, fire, air, riding); nothing moves by itself.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final String kind;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.ZERO;
    private class_243 velocity = class_243.ZERO;
    private boolean onGround;
    private boolean sneaking;
    private boolean touchingWater;
    private boolean submerged;
    private boolean glowing;
    private boolean noGravity;
    private int fireTicks;
    private int air = 300;
    private float yaw;
    private class_1297 vehicle;
    private class_5529 removalReason;
    /** fallDistance */
    public float field_6017;
    /** velocityModified */
    public boolean field_6037;
    /** timeUntilRegen */
    public int field_6008;

    public class_1297(String kind, class_1937 world) {
        this.kind = kind;
        this.world = world;
    }

    /** A name for the console: a player's name, else the kind and the id. */
    public String describe() {
        return kind + " #" + id;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(kind);
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getDamageSources */
    public class_8109 method_48923() {
        return world.method_48963();
    }

    /** getPos */
    public class_243 method_19538() {
        return pos;
    }

    /** getX */
    public double method_23317() {
        return pos.field_1352;
    }

    /** getY */
    public double method_23318() {
        return pos.field_1351;
    }

    /** getZ */
    public double method_23321() {
        return pos.field_1350;
    }

    /** setPos */
    public void method_23327(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.ofFloored(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** getHeight */
    public float method_17682() {
        // Fixed at 1.8 for every entity in this stub, unlike the game, where the height comes from
        // the entity's type and pose.
        return 1.8F;
    }

    public float getWidth() {
        return 0.6F;
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        double half = getWidth() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + method_17682(), pos.field_1350 + half);
    }

    /** getStandingEyeHeight */
    public float method_5751() {
        // Gives 1.53 for every entity here, whereas the game gives a standing player an eye height
        // of 1.62.
        return method_17682() * 0.85F;
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getRotationVec: where the entity looks, level with the ground */
    public class_243 method_5828(float tickDelta) {
        // Uses only the yaw and ignores tickDelta, so the vector always has y 0; the game also
        // takes the pitch into account.
        double radians = Math.toRadians(yaw);
        return new class_243(-Math.sin(radians), 0, Math.cos(radians));
    }

    /** getVelocity */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** addVelocity */
    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1031(x, y, z);
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** isTouchingWater */
    public boolean method_5799() {
        return touchingWater;
    }

    /** isSubmergedInWater */
    public boolean method_5869() {
        return submerged;
    }

    public void setWater(boolean touching, boolean submerged) {
        this.touchingWater = touching || submerged;
        this.submerged = submerged;
    }

    /** isWet: touching water or rained on */
    public boolean method_5637() {
        return touchingWater || world.method_8520(method_24515());
    }

    /** isOnFire */
    public boolean method_5809() {
        return fireTicks > 0;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    /** setFireTicks */
    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    /** setOnFireFor */
    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, (int) (seconds * 20));
    }

    /** extinguish */
    public void method_5646() {
        fireTicks = 0;
    }

    /** getAir */
    public int method_5669() {
        return air;
    }

    /** setAir */
    public void method_5855(int air) {
        this.air = air;
    }

    /** getMaxAir */
    public int method_5748() {
        return 300;
    }

    /** setGlowing */
    public void method_5834(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isGlowing() {
        return glowing;
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** hasVehicle */
    public boolean method_5765() {
        return vehicle != null;
    }

    /** getVehicle */
    public class_1297 method_5854() {
        return vehicle;
    }

    public void startRiding(class_1297 vehicle) {
        this.vehicle = vehicle;
    }

    /** remove */
    public void method_5650(class_5529 reason) {
        removalReason = reason;
        world.removeEntity(this);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    /** isAlive */
    public boolean method_5805() {
        return !isRemoved();
    }

    /** damage: only living entities take damage */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** getSoundCategory */
    public class_3419 method_5634() {
        return class_3419.NEUTRAL;
    }

    /** playSound */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Plays for every entity, since this stub has no silent state; the game skips the sound
        // for a silent entity.
        world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(), volume, pitch);
    }

    /** emitGameEvent */
    public void method_32876(class_6880<class_5712> event) {
        world.method_33596(this, event, method_24515());
    }

    /** Entity.RemovalReason */
    public enum class_5529 {
        KILLED,
        /** DISCARDED */
        field_26999
    }
}
