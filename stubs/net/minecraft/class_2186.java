// Stand-in for Minecraft's EntityArgumentType: an online player's name.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher.Context;
import java.util.function.Function;
import net.minecraft.server.MinecraftServer;

public class class_2186 {
    public static Function<String, class_3222> method_9305() {
        // Real Minecraft reports an unknown player as CommandSyntaxException.
        return MinecraftServer::player;
    }

    public static class_3222 method_9315(Context<class_2168> context, String name) {
        return context.getArgument(name, class_3222.class);
    }
}
