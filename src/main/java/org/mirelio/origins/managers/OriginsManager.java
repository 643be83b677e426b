/*
 * Holds the live mapping from player UUID to Origin in one shared instance and ties each origin to
 * its ability code. setPlayerOrigin records the origin and registers the player with the matching
 * handler, which it finds by comparing the origin against OriginRegistry entries by reference.
 * clearOrigin does the reverse: it removes the stored entries through OriginDataManager and
 * unregisters the player from every handler that setPlayerOrigin can register with. assignOrigin
 * hands off to OriginDataManager.setOrigin, which saves the id and then calls back into
 * setPlayerOrigin.
 */
package org.mirelio.origins.managers;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.mirelio.origins.abilities.ability.BahamutAbility;
import org.mirelio.origins.abilities.ability.BismarckOrigin;
import org.mirelio.origins.abilities.ability.GarudaOrigin;
import org.mirelio.origins.abilities.ability.GoodKingMoggleMog;
import org.mirelio.origins.abilities.ability.HydaelynAbility;
import org.mirelio.origins.abilities.ability.IfritOrigin;
import org.mirelio.origins.abilities.ability.LeviathanOrigin;
import org.mirelio.origins.abilities.ability.OdinAbility;
import org.mirelio.origins.abilities.ability.PhoenixAbility;
import org.mirelio.origins.abilities.ability.RamuhOrigin;
import org.mirelio.origins.abilities.ability.RavanaOrigin;
import org.mirelio.origins.abilities.ability.SephirotOrigin;
import org.mirelio.origins.abilities.ability.ShivaOrigin;
import org.mirelio.origins.abilities.ability.SophiaOrigin;
import org.mirelio.origins.abilities.ability.TitanOrigin;
import org.mirelio.origins.abilities.ability.ZodiarkOrigin;
import org.mirelio.origins.abilities.ability.ZurvanOrigin;
import org.mirelio.origins.abilities.handlers.BahamutEventHandler;
import org.mirelio.origins.abilities.handlers.HydaelynEventHandler;
import org.mirelio.origins.abilities.handlers.PhoenixEventHandler;
import org.mirelio.origins.origin.Origin;
import org.mirelio.origins.origin.OriginRegistry;

public class OriginsManager {
    public static final OriginsManager INSTANCE = new OriginsManager();

    /**
     * The map is public and mutable because OriginDataManager.load writes into it directly;
     * entries added that way have no handler registrations.
     */
    public final HashMap<UUID, Origin> playerOrigins = new HashMap<>();

    public void setPlayerOrigin(class_1657 player, Origin origin) {
        // The put replaces any earlier origin but leaves that origin's handler registrations in
        // place, which is why the set command runs clearOrigin first.
        playerOrigins.put(player.method_5667(), origin);

        // Comparison is by reference, so a match needs the very instance OriginRegistry returns
        // for that name; the checks are independent ifs, not an else chain. The cast to class_3222
        // throws ClassCastException for any other class_1657.
        if(origin == OriginRegistry.get("Ifrit")) {
            IfritOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Garuda")){
            GarudaOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Shiva")){
            ShivaOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Titan")){
            TitanOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Ramuh")){
            RamuhOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Leviathan")){
            LeviathanOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("MoggleMog")){
            GoodKingMoggleMog.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Odin")){
            OdinAbility.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Phoenix")){
            // putIfAbsent keeps an existing PhoenixAbility for this UUID, so applying the origin
            // again, for example on rejoin, does not replace it; a new one is still constructed
            // each time, though.
            PhoenixEventHandler.abilities.putIfAbsent(player.method_5667(), new PhoenixAbility((class_3222) player));
        }
        if(origin == OriginRegistry.get("Bahamut")){
            BahamutEventHandler.abilities.putIfAbsent(player.method_5667(), new BahamutAbility((class_3222) player));
            // enableFlight runs on whichever instance is stored, old or new, every time this
            // origin is applied.
            BahamutEventHandler.abilities.get(player.method_5667()).enableFlight();
        }
        if(origin == OriginRegistry.get("Hydaelyn")){
            HydaelynEventHandler.activePlayers.putIfAbsent(player.method_5667(), new HydaelynAbility((class_3222) player));
        }
        if(origin == OriginRegistry.get("Zodiark")){
            ZodiarkOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Ravana")){
            RavanaOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Bismarck")){
            BismarckOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Sephirot")){
            SephirotOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Zurvan")){
            ZurvanOrigin.registerPlayer((class_3222) player);
        }
        if(origin == OriginRegistry.get("Sophia")){
            SophiaOrigin.registerPlayer((class_3222) player);
        }
    }

    public Origin getPlayerOrigin(class_1657 player) {
        return playerOrigins.get(player.method_5667());
    }

    public void removePlayerOrigin(class_1657 player) {
        playerOrigins.remove(player.method_5667());
    }

    public boolean hasPlayerOrigin(class_1657 player) {
        return playerOrigins.containsKey(player.method_5667());
    }

    public boolean hasPlayerOrigin(class_1657 player, Origin origin) {
        // Unlike the one-argument overload, this tests the stored value: a player with no entry
        // matches only a null origin, so hasPlayerOrigin(p, null) is true for that player.
        return playerOrigins.getOrDefault(player.method_5667(), null) == origin;
    }

    public void clearOrigin(class_3222 target) {
        // The saved and live entries are removed first; the unregister calls then run for every
        // origin, so the current origin need not be known.
        OriginDataManager.remove(target);

        IfritOrigin.unregisterPlayer(target);
        GarudaOrigin.unregisterPlayer(target);
        ShivaOrigin.unregisterPlayer(target);
        TitanOrigin.unregisterPlayer(target);
        RamuhOrigin.unregisterPlayer(target);
        LeviathanOrigin.unregisterPlayer(target);
        GoodKingMoggleMog.unregisterPlayer(target);
        OdinAbility.unregisterPlayer(target);
        PhoenixEventHandler.abilities.remove(target.method_5667());
        BahamutEventHandler.abilities.remove(target.method_5667());
        HydaelynEventHandler.activePlayers.remove(target.method_5667());
        ZodiarkOrigin.unregisterPlayer(target);
        RavanaOrigin.unregisterPlayer(target);
        BismarckOrigin.unregisterPlayer(target);
        SephirotOrigin.unregisterPlayer(target);
        ZurvanOrigin.unregisterPlayer(target);
        SophiaOrigin.unregisterPlayer(target);
    }

    public void assignOrigin(class_3222 target, String originId) {
        // No validation happens here; an id the registry cannot resolve leaves both maps
        // untouched.
        OriginDataManager.setOrigin(target, originId);
    }
}
