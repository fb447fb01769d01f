// Stand-in for Minecraft's Formatting: GREEN, YELLOW, RED, BOLD.
package net.minecraft;

public enum class_124 {
    field_1060, field_1065, field_1061, field_1067
}
