// Stand-in for Minecraft's ServerBossBar: a progress, shown to its players while visible.
package net.minecraft;

public class class_3213 {
    public float percent;
    public boolean visible;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    /**
     * A repeated add lists the bar twice here. Minecraft keeps its players in a set.
     */
    public void method_14088(class_3222 player) {
        player.bars().add(this);
    }

    public void method_14089(class_3222 player) {
        player.bars().remove(this);
    }

    public void method_14091(boolean visible) {
        this.visible = visible;
    }
}
