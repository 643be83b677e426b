// Stand-in for the Fabric loader's class loader (not the real loader): made the JVM's system class
// loader with -Djava.system.class.loader, it boots Mixin once and then defines the mod's and the
// stand-ins' classes itself, each passed through the Mixin transformer.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Unlike Fabric's Knot class loader, which the launcher creates itself and for which Mixin is
 * booted before the game starts, this one is built to be the JVM's system class loader (a
 * constructor taking the parent) and boots Mixin lazily, on the first class it defines from the
 * listed packages.
 */
public class StandInClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private static final String[] GAME_PACKAGES = {"org.mirelio.", "net.minecraft.", "net.fabricmc.", "com.mojang."};
    private static final String OWN_PACKAGE = StandInClassLoader.class.getPackageName() + ".";

    private boolean booted;

    public StandInClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGameClass(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = readClass(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bootMixin();
                bytes = StandInMixinService.transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean isGameClass(String name) {
        if (name.startsWith(OWN_PACKAGE)) return false;
        for (String p : GAME_PACKAGES) {
            if (name.startsWith(p)) return true;
        }
        return false;
    }

    byte[] readClass(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Boots Mixin with the stand-in service, adds the mixin configurations that fabric.mod.json
     * names and takes Mixin to its DEFAULT phase, once.
     */
    private synchronized void bootMixin() {
        if (booted) return;
        booted = true;
        System.setProperty("mixin.bootstrapService", StandInMixinBootstrap.class.getName());
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        try (InputStream in = getParent().getResourceAsStream("fabric.mod.json")) {
            if (in != null) {
                JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.INIT);
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
    }
}
