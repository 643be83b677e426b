/*
 * Registers an "origin" command tree with Brigadier through Fabric's command registration
 * callback, with two forms: "origin set <player> <origin>" and "origin clear <player>". The set
 * form checks the id against OriginRegistry, clears whatever the player had through
 * OriginsManager, and then assigns the new id. The clear form runs only the clearing step. Both
 * forms report back to the command source.
 */
package org.mirelio.origins.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.mirelio.origins.managers.OriginsManager;
import org.mirelio.origins.origin.OriginRegistry;

public class OriginsCommands {
    public static void register() {
        // registerCommands runs for every dispatcher the callback passes in.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("origin")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("set")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9244("origin", StringArgumentType.word())
                            .suggests((context, builder) -> {
                                // Every registered id is offered as typed, with no filtering
                                // against what the user has entered so far.
                                Set<String> originIds = OriginRegistry.getAllOriginIds();
                                for (String originId : originIds) {
                                    builder.suggest(originId);
                                }
                                return builder.buildFuture();
                            })
                            .executes(context -> {
                                class_3222 target = class_2186.method_9315(context, "player");
                                String originId = StringArgumentType.getString(context, "origin");

                                // An unknown id stops the command here, before anything is
                                // cleared, so a typo leaves the player's current origin intact;
                                // returning 0 instead of 1 marks the run as not successful.
                                if (!OriginRegistry.exists(originId)) {
                                    context.getSource().method_9226(() -> class_2561.method_43470("§cUnknown origin: " + originId), false);
                                    return 0;
                                }

                                // Clearing comes first because setPlayerOrigin does not undo the
                                // handler registrations of a previous origin; swapping these two
                                // calls would wipe the origin that was just assigned.
                                OriginsManager.INSTANCE.clearOrigin(target);

                                OriginsManager.INSTANCE.assignOrigin(target, originId);

                                context.getSource().method_9226(() -> class_2561.method_43470(
                                    "§aAssigned origin §e" + originId + " §ato player " + target.method_5477().getString()), true);

                                return 1;
                            })
                        )
                    )
                )
                .then(class_2170.method_9247("clear")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(context -> {
                            class_3222 target = class_2186.method_9315(context, "player");
                            OriginsManager.INSTANCE.clearOrigin(target);

                            context.getSource().method_9226(() -> class_2561.method_43470(
                                "§eCleared origin from player " + target.method_5477().getString()), true);
                            return 1;
                        })
                    )
                )
        );
    }

}
