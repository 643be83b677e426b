/*
 * Client entry point: registers the mod's server-to-client packets, then listens for
 * ChooseOriginS2CPayload and opens the origin picker when it arrives, provided the client has both
 * a world and a player.
 */
package org.mirelio.origins.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.mirelio.origins.networking.ModPackets;
import org.mirelio.origins.networking.packet.s2c.ChooseOriginS2CPayload;
import org.mirelio.origins.origin.Origin;
import org.mirelio.origins.origin.OriginRegistry;

@Environment(EnvType.CLIENT)
public class OriginsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModPackets.registerS2CPackets();

        // Open choose origins gui screen
        ClientPlayNetworking.registerGlobalReceiver(
                ChooseOriginS2CPayload.ID,
                (payload, context) -> {
                    class_310 client = context.client();

                    if (client.field_1687 != null && client.field_1724 != null) {
                        SetScreen();
                    }
                });

    }

    /**
     * Opens the picker over the whole registry at layer 0, using the first registered origin as
     * the fallback shown for the random slot.
     */
    public void SetScreen() {
        Origin origin = OriginRegistry.ORIGINS.getFirst();

        class_310.method_1551().method_1507(
                new CustomOriginSelectScreen(
                        class_2561.method_43470("Select Your Origin"),
                        OriginRegistry.ORIGINS,
                        origin,
                        0
                )
        );
    }
}
