// Stand-in for Minecraft's CommandManager: literal and argument nodes.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher.Node;
import java.util.function.Function;

public class class_2170 {
    public static Node<class_2168> method_9247(String name) {
        return new Node<>(name, null);
    }

    /**
     * Real CommandManager takes an ArgumentType here and returns a builder.
     */
    public static Node<class_2168> method_9244(String name, Function<String, ?> parser) {
        return new Node<>(name, parser);
    }
}
