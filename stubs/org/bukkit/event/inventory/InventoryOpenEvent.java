// Stand-in for Paper's server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {
    public InventoryOpenEvent(Inventory inventory, Player player) {
        super(inventory, player);
    }
}
