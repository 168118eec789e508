/*
 * Runs the warp mod's commands end to end on the stub server and compares what the player is told.
 * Each test starts with the saved warps file deleted and a fresh server. restart also empties the
 * mod's static warps map, so a warp can come back only by being loaded again. run clears the
 * buffer, sends each line and returns only the text printed meanwhile.
 */
package com.dalroBex.copis_warps_mod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

class WarpsTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Path file = Path.of("config/copis_warps.json");
    MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(file);
        restart();
    }

    // As at a restart: the mod forgets its warps and is loaded again through fabric.mod.json.
    void restart() throws Exception {
        var warps = Copis_warps_mod.class.getDeclaredField("warps");
        warps.setAccessible(true);
        ((Map<?, ?>) warps.get(null)).clear();
        server = MinecraftServer.start();
        // The stub player prints its messages, so redirecting standard output lets the tests read
        // them from out.
        System.setOut(new PrintStream(out, true));
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) server.command(line);
        return out.toString();
    }

    @Test
    void startReadsTheSavedWarps() throws Exception {
        run("/setwarp a");
        restart();
        assertEquals("Available warps: a\n", run("/warps"));
    }

    @Test
    void setwarpSavesUnderTheLowerCaseName() {
        // The greedy argument keeps the space, and 'Home Base' is expected back as 'home base'.
        assertEquals("Warp 'home base' set.\nAvailable warps: home base\n", run("/setwarp Home Base", "/warps"));
    }

    @Test
    void warpCountsDownThenTeleportsIntoTheWarpsWorld() throws Exception {
        run("/tp 3.25 70 8.75 minecraft:the_nether", "/setwarp nether", "/tp 0 0 0 minecraft:overworld", "/warp nether");
        // The countdown and teleport print after run has returned, so the test waits and then
        // checks only the tail.
        Thread.sleep(6000);
        assertTrue(out.toString().endsWith("in 1...\nteleport minecraft:the_nether 3.25 70.0 8.75 0.0 0.0\n"
                + "particle minecraft:portal at 3.25 71.0 8.75\nsound minecraft:entity.enderman.teleport\nTeleported to warp nether\n"));
    }

    @Test
    void warpRefusesAnUnknownNameOrASolidBlock() throws Exception {
        assertEquals("Warp not found.\n", run("/warp home"));
        // A fresh player stands at 0 0 0 in the overworld, so the warp lands on the block just
        // made solid.
        run("/setwarp home", "/setblock 0 0 0", "/warp home");
        Thread.sleep(6000);
        assertTrue(out.toString().endsWith("in 1...\nWarp blocked by solid blocks.\n"));
    }

    @Test
    void delwarpRemovesFromTheFileOrRefusesAnUnknownName() throws Exception {
        run("/setwarp a");
        // 'A' must delete 'a', so the lookup is expected to ignore case, and the second call finds
        // nothing.
        assertEquals("Warp 'a' deleted.\nWarp not found.\n", run("/delwarp A", "/delwarp a"));
        assertEquals("{}", Files.readString(file));
    }

    @Test
    void warpsListsTheNamesOrSaysThereAreNone() {
        assertEquals("No warps set.\n", run("/warps"));
        run("/setwarp b", "/setwarp a");
        assertEquals("Available warps: a, b\n", run("/warps"));
    }
}
