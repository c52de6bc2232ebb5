// Stand-in for Paper's server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.MerchantInventory;

public class TradeSelectEvent extends InventoryEvent {
    private final int index;

    public TradeSelectEvent(MerchantInventory inventory, Player player, int index) {
        super(inventory, player);
        this.index = index;
    }

    @Override
    public MerchantInventory getInventory() {
        return (MerchantInventory) super.getInventory();
    }

    public int getIndex() {
        return index;
    }
}
