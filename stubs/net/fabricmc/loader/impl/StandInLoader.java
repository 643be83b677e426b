// Stand-in for the Fabric loader (not the real loader): reads fabric.mod.json from the class path
// and calls the mod's main entrypoints, then its client ones, as the loader does in single-player.
// The mixins that fabric.mod.json names are applied by the launcher's class loader.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class StandInLoader {
    private static String loaded;

    /**
     * Loads the mod once per process and returns a line that says what was loaded.
     */
    public static synchronized String load() {
        if (loaded != null) return loaded;
        try (InputStream in = StandInLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            List<String> mains = names(entrypoints, "main");
            List<String> clients = names(entrypoints, "client");
            for (String name : mains) {
                ((ModInitializer) create(name)).onInitialize();
            }
            for (String name : clients) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
            loaded = "Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString()
                    + " (main " + mains + ", client " + clients + ", mixins " + mod.get("mixins") + ")";
            return loaded;
        } catch (Exception e) {
            throw new IllegalStateException("the mod failed to load", e);
        }
    }

    private static List<String> names(JsonObject entrypoints, String kind) {
        List<String> names = new ArrayList<>();
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement e : entrypoints.getAsJsonArray(kind)) names.add(e.getAsString());
        }
        return names;
    }

    private static Object create(String name) throws ReflectiveOperationException {
        return Class.forName(name, true, StandInLoader.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }
}
