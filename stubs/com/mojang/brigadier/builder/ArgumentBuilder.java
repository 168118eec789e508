// Stand-in for Brigadier's argument builders: a command word or its argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    public final String name;
    public ArgumentBuilder<S> argument;
    public ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name) {
        this.name = name;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        // Replaces any earlier child, while Brigadier's then adds one more child.
        this.argument = argument;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
