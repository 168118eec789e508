// Stand-in for the game's command source: the player.
package net.minecraft;

public record class_2168(class_3222 method_44023) {
}
