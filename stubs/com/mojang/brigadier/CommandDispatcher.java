// Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument (parser) nodes, run word by word.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>(null, null);

    public static class Node<S> {
        final String name;
        final Function<String, ?> parser;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        ToIntFunction<Context<S>> command;

        public Node(String name, Function<String, ?> parser) {
            this.name = name;
            this.parser = parser;
        }

        public Node<S> then(Node<S> child) {
            children.add(child);
            return this;
        }

        public Node<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }

        public Node<S> executes(ToIntFunction<Context<S>> command) {
            this.command = command;
            return this;
        }
    }

    public record Context<S>(S source, Map<String, Object> arguments) {
        public S getSource() {
            return source;
        }

        public <V> V getArgument(String name, Class<V> type) {
            return type.cast(arguments.get(name));
        }
    }

    public void register(Node<S> command) {
        root.then(command);
    }

    /**
     * Real Brigadier throws CommandSyntaxException for unknown or incomplete input, not
     * IllegalArgumentException.
     */
    public int execute(String input, S source) {
        IllegalArgumentException unknown = new IllegalArgumentException("Unknown or incomplete command: " + input);
        Map<String, Object> arguments = new HashMap<>();
        Node<S> node = root;
        for (String word : input.split(" ")) {
            // The first matching child in registration order wins, so an argument node can take a
            // word ahead of a literal; real Brigadier prefers a matching literal.
            node = node.children.stream().filter(child -> child.requirement.test(source)
                    && (child.parser != null || child.name.equals(word))).findFirst().orElseThrow(() -> unknown);
            if (node.parser != null) {
                arguments.put(node.name, node.parser.apply(word));
            }
        }
        if (node.command == null) {
            throw unknown;
        }
        return node.command.applyAsInt(new Context<>(source, arguments));
    }
}
