/*
 * Describes the client-to-server message that carries a single origin name string. Its ID is built
 * from the "origins" namespace and the "origins_confirm" path. The CODEC writes and reads that one
 * field. method_56479 returns the shared ID so the receiver registered in ModPackets gets it.
 */
package org.mirelio.origins.networking.packet.c2s;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OriginConfirmC2SPayload(String originName) implements class_8710 {
    public static final class_2960 ID_RAW = class_2960.method_60655("origins","origins_confirm");
    public static final class_8710.class_9154<OriginConfirmC2SPayload> ID = new class_8710.class_9154<>(ID_RAW);
    /**
     * The codec pairs class_9135.field_48554 with the originName accessor for encoding and with
     * the record constructor for decoding.
     */
    public static final class_9139<class_9129, OriginConfirmC2SPayload> CODEC = class_9139.method_56434(class_9135.field_48554, OriginConfirmC2SPayload::originName, OriginConfirmC2SPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
