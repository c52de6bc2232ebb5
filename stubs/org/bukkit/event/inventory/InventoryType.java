// Stand-in for Paper's server API.
package org.bukkit.event.inventory;

public enum InventoryType {
    MERCHANT;

    public enum SlotType { RESULT, CRAFTING }
}
