/*
 * Hooks command handling on the server-side handler and, while its player is in combat, cancels
 * commands whose first word is in StopPvP's blocked list, telling the player why.
 */
package com.example.stoppvp.mixin;

import com.example.stoppvp.StopPvP;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7472;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class CommandMixin {
    @Shadow public class_3222 field_14140;

    @Inject(method = "onCommandExecution", at = @At("HEAD"), cancellable = true)
    private void onChatCommand(class_7472 packet, CallbackInfo ci) {
        if (StopPvP.isInCombat(field_14140)) {
            // A command "TP Steve 0 64 0" yields "tp", which matches; an empty command yields ""
            // and never matches.
            String firstWord = packet.comp_808().toLowerCase().split(" ")[0];

            if (StopPvP.getBlockedCommands().contains(firstWord)) {
                field_14140.method_7353(
                        class_2561.method_43470("Вы находитесь в пвп, сейчас вы не можете так делать")
                        .method_27692(class_124.field_1061),
                        false
                );
                // Cancelling at the head stops the original handler from running the command.
                ci.cancel();
            }
        }
    }
}
