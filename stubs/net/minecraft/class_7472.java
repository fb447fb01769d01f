// Stand-in for Minecraft's command packet: comp_808 is the command without its slash.
package net.minecraft;

public record class_7472(String comp_808) {
}
