// Stand-in for Paper's server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryEvent {
    /**
     * This is final here, but Bukkit's event lets a handler replace the item with setCurrentItem.
     */
    private final ItemStack currentItem;
    private final InventoryType.SlotType slotType;

    public InventoryClickEvent(Inventory inventory, Player player, ItemStack currentItem, InventoryType.SlotType slotType) {
        super(inventory, player);
        this.currentItem = currentItem;
        this.slotType = slotType;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }
}
