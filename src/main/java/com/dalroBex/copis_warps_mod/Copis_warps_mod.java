/*
 * Persists named positions and lets users create, use, delete and list them through four commands.
 * The commands share one in-memory map keyed by lower-cased name, and that map is mirrored to a
 * JSON file. The file is read once when the mod starts and rewritten in full after each change.
 * Using a warp runs a five-step countdown on a separate thread and hands each step back to the
 * server thread with `execute`.
 */
package com.dalroBex.copis_warps_mod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class Copis_warps_mod implements ModInitializer {

    /**
     * Shared by every command handler and both file methods; keys are always lower-cased before
     * use, so "Home" and "home" name the same warp.
     */
    private static final Map<String, WarpLocation> warps = new HashMap<>();
    private static final File warpsFile = new File("config/copis_warps.json");
    /**
     * Pretty printing only affects the file layout; Gson maps WarpLocation fields by name, so
     * renaming those fields changes the JSON keys and older files would no longer load into them.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public void onInitialize() {
        // Runs before the commands are registered, so the map is filled before any handler can
        // read it.
        loadWarps();

        CommandRegistrationCallback.EVENT.register((CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) -> {

            dispatcher.register(class_2170.method_9247("setwarp")
                    .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                // A greedy string takes the rest of the input, so names may
                                // contain spaces.
                                String name = ctx.getArgument("name", String.class).toLowerCase();
                                // `put` silently replaces an existing warp of the same name; the
                                // dimension is stored as its identifier string so it can be
                                // matched again in `warp`.
                                warps.put(name, new WarpLocation(player.method_23317(), player.method_23318(), player.method_23321(),
                                        player.method_36454(), player.method_36455(), player.method_37908().method_27983().method_29177().toString()));
                                // Saving right after each change keeps the file equal to the map.
                                saveWarps();
                                player.method_7353(class_2561.method_30163("§aWarp '" + name + "' set."), false);
                                return 1;
                            })
                    )
            );

            dispatcher.register(class_2170.method_9247("warp")
                    .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                String name = ctx.getArgument("name", String.class).toLowerCase();
                                if (!warps.containsKey(name)) {
                                    player.method_7353(class_2561.method_30163("§cWarp not found."), false);
                                    // Returning 0 marks the command as having done nothing; every
                                    // other path returns 1.
                                    return 0;
                                }

                                // The location is read here on the calling thread, and the lambda
                                // below captures it.
                                WarpLocation loc = warps.get(name);
                                // Count down off the server thread; messages and the teleport run on the server thread.
                                new Thread(() -> {
                                    try {
                                        // Each step posts its message to the server thread and
                                        // then sleeps for one second. With i going 5 to 1, that is
                                        // five messages and about five seconds before the teleport
                                        // is queued.
                                        for (int i = 5; i > 0; i--) {
                                            // Lambdas can only capture effectively final locals,
                                            // so the loop counter is copied first.
                                            int finalI = i;
                                            player.method_5682().execute(() -> player.method_7353(class_2561.method_30163("§eTeleporting to §b" + name + "§e in " + finalI + "..."), false));
                                            Thread.sleep(1000);
                                        }

                                        player.method_5682().execute(() -> {
                                            // Finds the stored dimension by comparing identifier
                                            // strings; when no key matches, null is passed on and
                                            // the null `world` check below ends the attempt.
                                            class_5321<net.minecraft.class_1937> worldKey = player.method_5682().method_29435().stream()
                                                    .filter(k -> k.method_29177().toString().equals(loc.world))
                                                    .findFirst()
                                                    .orElse(null);
                                            class_3218 world = player.method_5682().method_3847(worldKey);
                                            if (world == null) {
                                                player.method_7353(class_2561.method_30163("§cWorld not found!"), false);
                                                return;
                                            }

                                            // Flooring before the cast rounds negative coordinates
                                            // down to the block that contains them. For example,
                                            // -0.5 becomes -1, while a plain cast would give 0.
                                            class_2338 pos = new class_2338((int) Math.floor(loc.x), (int) Math.floor(loc.y), (int) Math.floor(loc.z));
                                            // Only the single block at the stored position is
                                            // tested; if that test fails, the player is told and
                                            // stays where they are.
                                            if (!world.method_8320(pos).method_26220(world, pos).method_1110()) {
                                                player.method_7353(class_2561.method_30163("§cWarp blocked by solid blocks."), false);
                                                return;
                                            }

                                            // Effects and the confirmation come after the
                                            // teleport, so they use the target world and the
                                            // player's new position.
                                            player.method_14251(world, loc.x, loc.y, loc.z, loc.yaw, loc.pitch);
                                            world.method_8406(class_2398.field_11214, loc.x, loc.y + 1, loc.z, 0, 1, 0);
                                            player.method_5783(class_3417.field_14879, 1f, 1f);
                                            player.method_7353(class_2561.method_30163("§aTeleported to warp §b" + name), false);
                                        });

                                    } catch (InterruptedException ignored) {}
                                }).start();
                                // This result is returned at once, before the countdown finishes,
                                // so it does not show whether the teleport later succeeds.
                                return 1;
                            })
                    )
            );

            dispatcher.register(class_2170.method_9247("delwarp")
                    .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                String name = ctx.getArgument("name", String.class).toLowerCase();
                                // `remove` returns null when the name is absent, so the file is
                                // rewritten only when something was actually deleted.
                                if (warps.remove(name) != null) {
                                    saveWarps();
                                    player.method_7353(class_2561.method_30163("§cWarp '" + name + "' deleted."), false);
                                } else {
                                    player.method_7353(class_2561.method_30163("§cWarp not found."), false);
                                }
                                return 1;
                            })
                    )
            );

            dispatcher.register(class_2170.method_9247("warps")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (warps.isEmpty()) {
                            player.method_7353(class_2561.method_30163("§cNo warps set."), false);
                        } else {
                            // HashMap iteration order is not defined, so names are listed in no
                            // particular order.
                            player.method_7353(class_2561.method_30163("§aAvailable warps: §b" + String.join(", ", warps.keySet())), false);
                        }
                        return 1;
                    })
            );
        });
    }

    /**
     * Writes the whole map, creating the config directory if needed. Any I/O or serialization
     * error is rethrown unchecked, so the command that triggered the save fails.
     */
    private static void saveWarps() {
        try {
            warpsFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(warpsFile)) {
                gson.toJson(warps, writer);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void loadWarps() {
        // A missing file simply leaves the map empty.
        if (!warpsFile.exists()) return;
        try (FileReader reader = new FileReader(warpsFile)) {
            Type type = new TypeToken<Map<String, WarpLocation>>() {}.getType();
            Map<String, WarpLocation> loaded = gson.fromJson(reader, type);
            // Gson yields null for an empty file, so that case also leaves the map unchanged;
            // `putAll` overwrites any existing entries with the same name.
            if (loaded != null) warps.putAll(loaded);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A plain holder of the fields Gson reads and writes. `world` must hold the dimension
     * identifier string that `warp` compares against.
     */
    private static class WarpLocation {
        double x, y, z;
        float yaw, pitch;
        String world;

        WarpLocation(double x, double y, double z, float yaw, float pitch, String world) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.world = world;
        }
    }
}
