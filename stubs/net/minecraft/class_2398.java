// Stand-in for the game's particles, by id.
package net.minecraft;

public class class_2398 {
    public static final String field_11214 = "minecraft:portal";
}
