// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import net.minecraft.*;

public interface CommandRegistrationCallback {
    /**
     * A plain listener list, while Fabric's Event exposes invoker() instead.
     */
    Event EVENT = new Event();

    void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment);

    // Fabric API's Event: the listeners.
    class Event extends ArrayList<CommandRegistrationCallback> {
        public void register(CommandRegistrationCallback listener) {
            add(listener);
        }
    }
}
