// Stand-in for the game's dedicated server: three worlds, one player, one server thread; a line of input is a command.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class MinecraftServer {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    private final class_2170 commandManager = new class_2170();
    private final class_3222 player;

    public MinecraftServer() {
        for (String id : new String[] {"minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"}) {
            worlds.put(new class_5321<>(id), new class_3218(id));
        }
        player = new class_3222(this, worlds.get(new class_5321<>("minecraft:overworld")));
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        new BufferedReader(new InputStreamReader(System.in)).lines().filter(line -> !line.isBlank()).forEach(server::command);
        System.exit(0);
    }

    // Loads the mods as Fabric Loader does, then starts.
    public static MinecraftServer start() throws Exception {
        for (var url : Collections.list(MinecraftServer.class.getClassLoader().getResources("fabric.mod.json"))) {
            // Only string entries under main are run, while Fabric Loader also takes object
            // entries and other entrypoint lists.
            for (var entrypoint : JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
        return new MinecraftServer();
    }

    public void execute(Runnable task) {
        thread.execute(task);
    }

    public Set<class_5321<class_1937>> method_29435() {
        return worlds.keySet();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    // Runs a line such as "/warps" as the player's command on the server thread.
    public void command(String line) {
        // Failures are printed as error lines, not sent to the player as in the game, and join
        // makes each command finish before command returns.
        CompletableFuture.runAsync(() -> commandManager.dispatcher.execute(line.substring(1), new class_2168(player)), thread)
                .exceptionally(e -> { System.out.println("error: " + e.getCause().getMessage()); return null; }).join();
    }
}
