// Stand-in for Minecraft's World: field_9236 is isClient.
package net.minecraft;

public class class_1937 {
    public boolean field_9236;
}
