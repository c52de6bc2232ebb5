// Stand-in for Paper's server API.
package org.bukkit.inventory;

public class Inventory {
    private final Object holder;

    public Inventory(Object holder) {
        this.holder = holder;
    }

    public Object getHolder() {
        return holder;
    }
}
