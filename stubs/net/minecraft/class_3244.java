// Stand-in for Minecraft's ServerPlayNetworkHandler, with Mixin's part: a command packet first goes
// through the @Inject handlers of the mixins applied here, then, unless one cancelled, to the dispatcher.
package net.minecraft;

import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public record class_3244(class_3222 method_32311, MinecraftServer server) {
    public static final List<Class<?>> mixins = new ArrayList<>();

    public void onCommandExecution(class_7472 packet) {
        CallbackInfo ci = new CallbackInfo("onCommandExecution", true);
        // Runs every @Inject method, whatever its target, on a new instance that holds only the
        // player.
        for (Class<?> mixin : mixins) {
            for (Method handler : mixin.getDeclaredMethods()) {
                if (handler.isAnnotationPresent(Inject.class)) {
                    try {
                        Object target = mixin.getConstructor().newInstance();
                        mixin.getField("field_14140").set(target, method_32311);
                        handler.setAccessible(true);
                        handler.invoke(target, packet, ci);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        if (!ci.isCancelled()) {
            server.dispatcher.execute(packet.comp_808(), new class_2168(method_32311));
        }
    }
}
