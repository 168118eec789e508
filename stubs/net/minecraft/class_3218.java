// Stand-in for the game's server world: all air, but blocks made solid.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public record class_3218(class_5321<class_1937> method_27983, Set<class_2338> solid) {
    public class_3218(String id) {
        this(new class_5321<>(id), new HashSet<>());
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(solid.contains(pos));
    }

    public void method_8406(String particle, double x, double y, double z, double vx, double vy, double vz) {
        System.out.println("particle " + particle + " at " + x + " " + y + " " + z);
    }
}
