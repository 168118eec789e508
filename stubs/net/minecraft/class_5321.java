// Stand-in for the game's registry key, with its id.
package net.minecraft;

public record class_5321<T>(String method_29177) {
}
