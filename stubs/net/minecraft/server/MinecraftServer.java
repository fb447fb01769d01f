// Stand-in for Minecraft's server, with Fabric Loader's part: starts the mod, then reads a console on stdin:
// join NAME [LEVEL], attack NAME TARGET, tick N, leave NAME, NAME /COMMAND.
package net.minecraft.server;

import com.example.stoppvp.StopPvP;
import com.example.stoppvp.mixin.CommandMixin;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

import java.io.PrintStream;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MinecraftServer {
    /**
     * Static, so every server in one JVM shares these players; a real server owns its own player
     * manager.
     */
    static final class_3324 players = new class_3324(new ArrayList<>());
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        class_3244.mixins.add(CommandMixin.class);
        new StopPvP().onInitialize();
        CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public class_3324 method_3760() {
        return players;
    }

    public static class_3222 player(String name) {
        return players.method_14571().stream().filter(player -> player.name().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name));
    }

    public void console(String line) {
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "join" -> players.method_14571().add(new class_3222(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0));
                case "attack" -> AttackEntityCallback.EVENT.listeners.forEach(callback ->
                        callback.interact(player(words[1]), new class_1937(), null, player(words[2]), null));
                case "leave" -> {
                    class_3222 player = player(words[1]);
                    ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(callback -> callback.onPlayDisconnect(new class_3244(player, this), this));
                    players.method_14571().remove(player);
                }
                case "tick" -> {
                    // A real server ticks on a clock; here tick N runs the end-tick listeners N
                    // times at once, then prints each visible bar's progress.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        ServerTickEvents.END_SERVER_TICK.listeners.forEach(callback -> callback.onEndTick(this));
                    }
                    players.method_14571().forEach(player -> player.bars().stream().filter(bar -> bar.visible)
                            .forEach(bar -> System.out.println(player.name() + ": " + bar.percent)));
                }
                default -> new class_3244(player(words[0]), this).onCommandExecution(new class_7472(line.substring(line.indexOf('/') + 1)));
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    public static void main(String[] args) {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        MinecraftServer server = new MinecraftServer();
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            server.console(in.nextLine());
        }
    }
}
