// Stand-in for Brigadier's IntegerArgumentType: reads a whole number within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Function;

public class IntegerArgumentType {
    public static Function<String, Integer> integer(int min, int max) {
        return word -> {
            int value = Integer.parseInt(word);
            if (value < min || value > max) {
                // Real Brigadier throws CommandSyntaxException here, with a different message.
                throw new IllegalArgumentException(value + " is not between " + min + " and " + max);
            }
            return value;
        };
    }

    public static int getInteger(CommandDispatcher.Context<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
