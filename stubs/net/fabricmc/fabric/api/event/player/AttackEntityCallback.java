// Stand-in for Fabric API's AttackEntityCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1269;
import net.minecraft.class_1937;

public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>();

    /**
     * Real Fabric gives these parameters specific types, not Object.
     */
    class_1269 interact(Object player, class_1937 world, Object hand, Object entity, Object hitResult);
}
