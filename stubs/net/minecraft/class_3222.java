// Stand-in for Minecraft's ServerPlayerEntity: a name, an operator level, its UUID and the boss bars it sees.
package net.minecraft;

import java.util.*;

public record class_3222(String name, int level, UUID method_5667, List<class_3213> bars) {
    public class_3222(String name, int level) {
        this(name, level, UUID.randomUUID(), new ArrayList<>());
    }

    public class_2561 method_5477() {
        return new class_2561(name);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println("[" + name + (actionBar ? " action bar] " : "] ") + message.getString());
    }

    /**
     * Only prints, unlike Minecraft, where the player actually dies.
     */
    public void method_5768() {
        System.out.println(name + " was killed");
    }
}
