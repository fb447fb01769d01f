// Stand-in for Minecraft's ServerCommandSource: the player who runs the command.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_3222 method_9207) {
    public boolean method_9259(int level) {
        return method_9207.level() >= level;
    }

    /**
     * broadcastToOps is ignored, unlike Minecraft, which also tells other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_9207.method_7353(feedback.get(), false);
    }
}
