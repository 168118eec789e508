// Stand-in for the game's registry access.
package net.minecraft;

public interface class_7157 {
}
