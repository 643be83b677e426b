// Stand-in for the Fabric loader API (not the real loader): the main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
