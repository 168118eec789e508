// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> commands = new HashMap<>();

    public void register(ArgumentBuilder<S> command) {
        commands.put(command.name, command);
    }

    // The first word is the command, the rest its (greedy) argument.
    public int execute(String input, S source) {
        String[] words = input.split(" ", 2);
        ArgumentBuilder<S> node = commands.get(words[0]);
        if (node != null && words.length > 1) node = node.argument;
        // Brigadier throws CommandSyntaxException for unknown or incomplete input, not
        // IllegalArgumentException.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.applyAsInt(new CommandContext<>(source, words.length > 1 ? Map.of(node.name, words[1]) : Map.of()));
    }
}
