/*
 * Tracks a per-player combat timer in server ticks and a matching boss bar, both keyed by player
 * UUID and shared through static maps. A player-versus-player attack, or the pvp_tag command,
 * calls tagPlayer, which resets the timer and shows the bar. Each server tick counts every tracked
 * online player down and shrinks their bar, then clears both entries one tick after reaching zero.
 * On disconnect, a player still in combat gets method_5768 and a broadcast message, and the
 * entries are cleared. isInCombat and getBlockedCommands are read by the command mixin.
 */
package com.example.stoppvp;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1269;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3222;

/**
 * Attacks between two players put both into combat for a fixed time; leaving while in combat
 * kills the player, and the listed commands are refused until the timer runs out.
 */
public class StopPvP implements ModInitializer {

    // remaining combat time per player, in server ticks
    private static final Map<UUID, Integer> combatTimers = new HashMap<>();
    /**
     * One bar per tagged player, created on first tag and reused on later tags until
     * removeCombatStatus drops it.
     */
    private static final Map<UUID, class_3213> bossBars = new HashMap<>();
    
    /**
     * Changing this affects only players tagged afterwards; bar progress divides by the current value
     * and is capped at full, so a player already in combat never sees more than a full bar.
     */
    private static int pvpDurationSeconds = 30;

    /**
     * Entries are lowercase bare command names without a slash, matched exactly against the
     * lowercased first word of a command.
     */
    public static final List<String> BLOCKED_COMMANDS = Arrays.asList(
            "spawn", "tp", "tpl", "home", "warp", "tpa", "back", "call", "rtp"
    );

    public static boolean isInCombat(class_3222 player) {
        // A missing entry counts as 0, so players never tagged, already cleared, or sitting at 0
        // for the final tick all read as not in combat.
        return combatTimers.getOrDefault(player.method_5667(), 0) > 0;
    }

    public static List<String> getBlockedCommands() {
        return BLOCKED_COMMANDS;
    }

    @Override
    public void onInitialize() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only acts when field_9236 is false and both sides are class_3222; attacks on any
            // other entity leave timers alone.
            if (!world.field_9236 && player instanceof class_3222 attacker && entity instanceof class_3222 victim) {
                // A player hitting themselves would otherwise put themselves into combat.
                if (attacker != victim) {
                    tagPlayer(attacker);
                    tagPlayer(victim);
                }
            }
            // The same result is returned whether or not anyone was tagged.
            return class_1269.field_5811;
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only players in this list count down, so an offline player's timer would stay
            // frozen; the disconnect handler clears it instead.
            server.method_3760().method_14571().forEach(player -> {
                UUID uuid = player.method_5667();
                if (combatTimers.containsKey(uuid)) {
                    int timeLeft = combatTimers.get(uuid);
                    if (timeLeft > 0) {
                        // The decremented value is both stored and used for the bar below, so the
                        // bar reaches 0 on the same tick the timer does.
                        combatTimers.put(uuid, --timeLeft);
                        class_3213 bar = bossBars.get(uuid);
                        if (bar != null) {
                            // With 30 s the divisor is 600, so 300 ticks left gives 0.5; if the
                            // duration drops to 10 s mid-fight, 599 / 200 would exceed 1 and is
                            // capped.
                            bar.method_5408(Math.min(1f, (float) timeLeft / (pvpDurationSeconds * 20)));
                        }
                    } else {
                        // Runs on the tick after the timer hit 0, so a 600-tick tag clears on the
                        // 601st tick.
                        removeCombatStatus(player);
                        player.method_7353(class_2561.method_43470("Режим боя окончен").method_27692(class_124.field_1060), true);
                    }
                }
            });
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // Checked before removeCombatStatus below, which would otherwise make every player
            // read as not in combat.
            if (isInCombat(player)) {
                player.method_5768();
                server.method_3760().method_43514(
                        class_2561.method_43470("Игрок " + player.method_5477().getString() + " позорно покинул бой и был наказан!").method_27692(class_124.field_1065),
                        false
                );
            }
            // Runs for every disconnect so no timer or bar survives into the next login.
            removeCombatStatus(player);
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("pvp_time")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 600))
                            .executes(context -> {
                                // The argument type already limits this to 1..600; only later
                                // calls to tagPlayer use the new value.
                                pvpDurationSeconds = IntegerArgumentType.getInteger(context, "seconds");
                                context.getSource().method_9226(() -> 
                                    class_2561.method_43470("⏱ Время PvP установлено: " + pvpDurationSeconds + " сек."), true);
                                return 1;
                            })
                    )
            );

            dispatcher.register(class_2170.method_9247("pvp_tag")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        // Without a target, the command source itself is tagged via method_9207.
                        tagPlayer(context.getSource().method_9207());
                        context.getSource().method_9226(() -> 
                            class_2561.method_43470("Вы принудительно вошли в режим боя"), false);
                        return 1;
                    })
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                            .executes(context -> {
                                class_3222 target = class_2186.method_9315(context, "target");
                                tagPlayer(target);
                                context.getSource().method_9226(() -> 
                                    class_2561.method_43470("Игрок " + target.method_5477().getString() + " отправлен в бой!"), true);
                                return 1;
                            })
                    )
            );
        });
    }

    public static void tagPlayer(class_3222 player) {
        // Overwrites any running timer, so each new hit restarts the full countdown, e.g. 30 s
        // gives 600 ticks.
        combatTimers.put(player.method_5667(), pvpDurationSeconds * 20);
        class_3213 bar = bossBars.computeIfAbsent(player.method_5667(), uuid -> {
            class_3213 newBar = new class_3213(class_2561.method_43470("⚔ РЕЖИМ БОЯ ⚔").method_27695(class_124.field_1061, class_124.field_1067), 
                    class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);
            // The player is added only when the bar is first created; a reused bar already holds
            // them.
            newBar.method_14088(player);
            return newBar;
        });
        // Refills a reused bar that had partly drained before the retag.
        bar.method_5408(1.0f);
        bar.method_14091(true);
    }

    public static void removeCombatStatus(class_3222 player) {
        // For a player with no entries both removals do nothing, so calling this twice is
        // harmless.
        class_3213 bar = bossBars.remove(player.method_5667());
        if (bar != null) {
            bar.method_14089(player);
        }
        combatTimers.remove(player.method_5667());
    }
}
