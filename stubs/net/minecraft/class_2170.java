// Stand-in for the game's command manager: its /tp x y z [world] and /setblock x y z, then the mods' commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        for (String word : new String[] {"tp", "setblock"}) {
            dispatcher.register(method_9247(word).then(method_9244("at", StringArgumentType.greedyString()).executes(ctx -> {
                String[] a = ctx.getArgument("at", String.class).split(" ");
                double x = Double.parseDouble(a[0]), y = Double.parseDouble(a[1]), z = Double.parseDouble(a[2]);
                class_3222 p = ctx.getSource().method_44023();
                if (word.equals("setblock")) p.world.solid().add(new class_2338((int) x, (int) y, (int) z));
                else p.method_14251(a.length > 3 ? p.method_5682().method_3847(new class_5321<>(a[3])) : p.world, x, y, z, p.yaw, p.pitch);
                return 1;
            })));
        }
        // Registry access is null here, unlike the game.
        CommandRegistrationCallback.EVENT.forEach(l -> l.register(dispatcher, null, class_5364.DEDICATED));
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal);
    }

    /**
     * The type is ignored here, while the game builds an argument parsed by it.
     */
    public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name);
    }

    public enum class_5364 {
        DEDICATED
    }
}
