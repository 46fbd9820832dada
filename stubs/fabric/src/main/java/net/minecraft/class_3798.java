// Stand-in for Minecraft's TagMatchRuleTest (class_3798): matches the blocks of its tag.
package net.minecraft;

public class class_3798 extends class_3825 {
    private final class_6862<class_2248> tag;

    public class_3798(final class_6862<class_2248> tag) {
        this.tag = tag;
    }

    @Override
    public boolean method_16768(final class_2680 state, final class_5819 random) {
        return this.tag.contains(state.method_26204());
    }
}
