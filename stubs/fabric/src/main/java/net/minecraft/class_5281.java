// Stand-in for Minecraft's StructureWorldAccess (class_5281): a map from positions to states, unset meaning air.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5281 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    public final List<class_2338> placed = new ArrayList<>();

    public class_2680 method_8320(final class_2338 pos) {
        return this.states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_22347(final class_2338 pos) {
        return this.method_8320(pos).method_26215();
    }

    /**
     * Flags are ignored and success is always returned; Minecraft honours flags and can return
     * false.
     */
    public boolean method_8652(final class_2338 pos, final class_2680 state, final int flags) {
        if (state.method_26215())
            this.states.remove(pos);
        else
            this.states.put(pos, state);

        this.placed.add(pos);
        return true;
    }
}
