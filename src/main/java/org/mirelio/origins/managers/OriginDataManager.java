/*
 * Persists each player's origin as a map from UUID to id string in a JSON file, and keeps
 * OriginsManager's live map in step with it. load fills both maps from disk, while setOrigin and
 * remove change them in memory only; nothing reaches the file until save is called.
 * applyOriginOnJoin is what registers a returning player's abilities, because load writes the live
 * map directly and skips that step.
 */
package org.mirelio.origins.managers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.mirelio.origins.Origins;
import org.mirelio.origins.origin.Origin;
import org.mirelio.origins.origin.OriginRegistry;

public class OriginDataManager {

    private static final Gson GSON = new Gson();
    /**
     * The full generic type is needed because erasure would otherwise leave Gson unable to read
     * the keys as UUIDs and the values as strings.
     */
    private static final Type TYPE = new TypeToken<HashMap<UUID, String>>(){}.getType();

    /**
     * The path is relative, so it is resolved against the process working directory.
     */
    private static final Path FILE_PATH = Path.of("config", "origins", "origins_data.json");
    private static HashMap<UUID, String> savedOrigins = new HashMap<>();

    public static void load() {
        try {
            if (Files.exists(FILE_PATH)) {
                try (Reader reader = Files.newBufferedReader(FILE_PATH)) {
                    // An empty file reads as null; the map then stays as it was.
                    HashMap<UUID, String> loaded = GSON.fromJson(reader, TYPE);
                    if (loaded != null) savedOrigins = loaded;

                    for(UUID uuid : savedOrigins.keySet()){
                        // These entries go straight into the live map and bypass setPlayerOrigin,
                        // so no origin handlers are registered here.
                        OriginsManager.INSTANCE.playerOrigins.put(uuid, OriginRegistry.get(savedOrigins.get(uuid)));
                    }
                    Origins.LOGGER.info("Loaded origin data for " + savedOrigins.size() + " players.");
                }
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON, is only logged, and savedOrigins keeps its
            // previous contents.
            Origins.LOGGER.error("Failed to load origins data", e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE_PATH.getParent());
            // The writer truncates an existing file, so each save replaces the file with the whole
            // in-memory map.
            try (Writer writer = Files.newBufferedWriter(FILE_PATH)) {
                GSON.toJson(savedOrigins, writer);
            }
        } catch (Exception e) {
            Origins.LOGGER.error("Failed to save origins data", e);
        }
    }

    public static void setOrigin(class_3222 player, Origin origin) {
        UUID uuid = player.method_5667();
        // An origin the registry has no id for is silently ignored, and neither map changes.
        class_2960 id = OriginRegistry.getId(origin);
        if (id != null) {
            savedOrigins.put(uuid, id.toString());
            OriginsManager.INSTANCE.setPlayerOrigin(player, origin);
        }
    }

    public static void setOrigin(class_3222 player, String origin) {
        UUID uuid = player.method_5667();
        class_2960 id = OriginRegistry.getId(origin);
        if (id != null) {
            savedOrigins.put(uuid, id.toString());
            OriginsManager.INSTANCE.setPlayerOrigin(player, OriginRegistry.get(id));
        }
    }

    public static void applyOriginOnJoin(class_3222 player) {

        // Players who are not Titan get their max health reset to the default
        if(!OriginsManager.INSTANCE.hasPlayerOrigin(player, OriginRegistry.get("Titan"))) {
            player.method_5996(class_5134.field_23716).method_6192(20.0);
        }

        // The health check above reads the live map before the saved origin is applied below, so
        // it sees whatever load or an earlier setPlayerOrigin left there.
        String originId = savedOrigins.getOrDefault(player.method_5667(), null);
        if (originId != null) {
            Origin origin = OriginRegistry.get(class_2960.method_60654(originId));
            if (origin != null) {
                OriginsManager.INSTANCE.setPlayerOrigin(player, origin);
            }
        }
    }

    public static void remove(class_3222 player) {
        OriginsManager.INSTANCE.removePlayerOrigin(player);
        savedOrigins.remove(player.method_5667());
    }
}
