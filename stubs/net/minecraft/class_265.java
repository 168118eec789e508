// Stand-in for the game's collision shape: empty or not.
package net.minecraft;

public record class_265(boolean method_1110) {
}
