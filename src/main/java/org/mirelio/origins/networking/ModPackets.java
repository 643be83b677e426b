/*
 * Binds each origin payload's ID to its codec and installs the server-side receiver for
 * confirmations. registerPackets must run before either payload is sent or received, because an ID
 * with no registered codec cannot be encoded or decoded.
 */
package org.mirelio.origins.networking;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.mirelio.origins.managers.OriginDataManager;
import org.mirelio.origins.networking.packet.c2s.OriginConfirmC2SPayload;
import org.mirelio.origins.networking.packet.s2c.ChooseOriginS2CPayload;

public class ModPackets {
    public static void registerPackets() {
        PayloadTypeRegistry.playS2C().register(ChooseOriginS2CPayload.ID, ChooseOriginS2CPayload.CODEC);

        PayloadTypeRegistry.playC2S().register(OriginConfirmC2SPayload.ID, OriginConfirmC2SPayload.CODEC);
    }

    public static void registerS2CPackets(){


    }

    public static void registerC2SPackets(){

        // The receiver hands the sending player from the context and the decoded name to
        // OriginDataManager.setOrigin.
        ServerPlayNetworking.registerGlobalReceiver(OriginConfirmC2SPayload.ID, (payload, context) -> {
            OriginDataManager.setOrigin(context.player(), payload.originName());
        });
    }

}
