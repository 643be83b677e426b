// Stand-in for Minecraft's World (not the game): a flat world (stone below y 63, grass at 63, air
// above) with the blocks set on it, its entities, time and weather. Sounds, particles, game events
// and explosions are only reported; explosions break and hurt nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final int GROUND = 63;

    /** random */
    public final class_5819 field_9229 = new class_5819();
    /** isClient */
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private long time;
    private long timeOfDay;
    private boolean raining;
    private boolean thundering;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public void log(String line) {
        MinecraftServer.print(line);
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return field_9229;
    }

    // ---- blocks ----

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        if (pos.y() < GROUND) return class_2246.STONE.method_9564();
        return (pos.y() == GROUND ? class_2246.field_10219 : class_2246.AIR).method_9564();
    }

    /** setBlockState */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    /** setBlockState */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Ignores the flags and the build height and always reports success, unlike Minecraft,
        // whose setBlockState returns false outside the build height or when the state does not
        // change.
        return method_8501(pos, state);
    }

    /** removeBlock */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8501(pos, class_2246.AIR.method_9564());
    }

    /** isSkyVisible: nothing but air above the position */
    public boolean method_8311(class_2338 pos) {
        for (int y = pos.y() + 1; y <= 320; y++) {
            if (!method_8320(new class_2338(pos.x(), y, pos.z())).method_27852(class_2246.AIR)) return false;
        }
        return true;
    }

    /** syncWorldEvent */
    public void method_20290(int eventId, class_2338 pos, int data) {
        log("world event " + eventId + " at " + pos);
    }

    // ---- time and weather ----

    /** isRaining */
    public boolean method_8419() {
        return raining;
    }

    /** isThundering */
    public boolean method_8546() {
        return thundering;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining || thundering;
        this.thundering = thundering;
    }

    /** hasRain: it rains and the sky is open above the position */
    public boolean method_8520(class_2338 pos) {
        return raining && method_8311(pos);
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getTimeOfDay */
    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** isDay: the first half of each 24000-tick day */
    public boolean method_8530() {
        // Counts only the time of day, so weather never makes it night here, unlike Minecraft,
        // which judges by sky darkness that rain and thunder also raise.
        return timeOfDay % 24000 < 12000;
    }

    /** One tick: time moves on and every living entity's effects count down. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity instanceof class_1309 living && !entity.isRemoved()) living.tickStatusEffects();
        }
    }

    // ---- entities ----

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        if (!(entity instanceof class_3222)) log("spawned " + entity.describe() + " at " + entity.method_19538());
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> entities() {
        return entities;
    }

    /** getOtherEntities */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        // Keeps spectators in the result, unlike Minecraft, whose form without a predicate leaves
        // them out.
        return method_8390(class_1297.class, box, e -> e != except);
    }

    /** getEntitiesByClass */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.intersects(entity.method_5829()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // ---- what is only reported ----

    /** playSound */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        log("sound " + sound);
    }

    /** playSound */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        log("sound " + sound);
    }

    /** playSound */
    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        log("sound " + sound.comp_349());
    }

    /** emitGameEvent */
    public void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {
        log("game event " + event.comp_349().name());
    }

    /** createExplosion */
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
        log(String.format("explosion at %.1f %.1f %.1f, power %.1f", x, y, z, power));
        return new class_1927(entity, x, y, z, power);
    }

    /** World.ExplosionSourceType */
    public enum class_7867 {
        /** NONE */
        field_40888,
        /** MOB */
        field_40890,
        /** TNT */
        field_40891
    }
}
