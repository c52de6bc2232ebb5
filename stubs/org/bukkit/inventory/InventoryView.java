// Stand-in for Paper's server API.
package org.bukkit.inventory;

/**
 * Holds only a top inventory; Bukkit's view also has a bottom one.
 */
public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }
}
