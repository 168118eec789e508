// Stand-in for the game's server player; what it gets is printed.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final MinecraftServer server;
    class_3218 world;
    private double x, y, z;
    float yaw, pitch;

    public class_3222(MinecraftServer server, class_3218 world) {
        this.server = server;
        this.world = world;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public class_3218 method_37908() { return world; }
    public MinecraftServer method_5682() { return server; }

    /**
     * Prints the text with § codes removed and ignores overlay, while the game sends it to the
     * player's client.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(message.getString().replaceAll("§.", ""));
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        System.out.println("teleport " + world.method_27983().method_29177() + " " + x + " " + y + " " + z + " " + yaw + " " + pitch);
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5783(String sound, float volume, float pitch) {
        System.out.println("sound " + sound);
    }
}
