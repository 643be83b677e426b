// Stand-in for Minecraft's ClientPlayerEntity (not the game): the local player as its client sees
// it; messages shown to it are reported.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_746 {
    private final String name;

    public class_746(String name) {
        this.name = name;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        MinecraftServer.print("[" + name + "] " + (overlay ? "(action bar) " : "(chat) ") + message.getString().replaceAll("§.", ""));
    }
}
