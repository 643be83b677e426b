// Stand-in for Minecraft's MinecraftClient (not the game): the one local client. It has a world
// and a player while connected, an open screen, and a task queue that the server's tick and the
// console drain.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    public class_437 currentScreen;
    /** The server side of the connection: single-player runs both in this process. */
    public class_3244 connection;
    public final class_327 textRenderer = new class_327();
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, window.getScaledWidth(), window.getScaledHeight());
            MinecraftServer.print("[client] screen opened: " + screen.getTitle().getString());
        } else {
            MinecraftServer.print("[client] screen closed");
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    public void connect(class_3244 connection, String playerName) {
        this.connection = connection;
        this.field_1687 = new class_638();
        this.field_1724 = new class_746(playerName);
    }

    public void disconnect() {
        connection = null;
        field_1687 = null;
        field_1724 = null;
        currentScreen = null;
        tasks.clear();
    }
}
