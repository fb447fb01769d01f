// Stand-in for Minecraft's PlayerManager: the online players.
package net.minecraft;

import java.util.*;

public record class_3324(List<class_3222> method_14571) {
    /**
     * Prints once and ignores actionBar. Minecraft sends the message to every player.
     */
    public void method_43514(class_2561 message, boolean actionBar) {
        System.out.println(message.getString());
    }
}
