// Stand-in for the game's block state: air or a solid block.
package net.minecraft;

public record class_2680(boolean solid) {
    public class_265 method_26220(class_3218 world, class_2338 pos) {
        return new class_265(!solid);
    }
}
