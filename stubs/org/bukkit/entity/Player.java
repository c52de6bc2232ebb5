// Stand-in for Paper's server API: a player, and the server's side of its client's clicks.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Player {
    public final List<Sound> heardSounds = new ArrayList<>();
    private final Location location = new Location();
    private InventoryView openInventory = new InventoryView(new Inventory(this));

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        heardSounds.add(sound);
    }

    // This server has no client to resend the slots to.
    public void updateInventory() {
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    // Leaves the player's own window open, which is no merchant's.
    public void closeInventory() {
        openInventory = new InventoryView(new Inventory(this));
    }

    public void openMerchant(Villager villager, boolean force) {
        MerchantInventory inventory = new MerchantInventory(villager);
        InventoryOpenEvent event = new InventoryOpenEvent(inventory, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        openInventory = new InventoryView(inventory);
    }

    // The client picks a trade.
    public TradeSelectEvent selectTrade(int index) {
        TradeSelectEvent event = new TradeSelectEvent((MerchantInventory) openInventory.getTopInventory(), this, index);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    // The client clicks an item; taking a trade's result gives the villager experience.
    public InventoryClickEvent click(ItemStack item, InventoryType.SlotType slotType) {
        InventoryClickEvent event = new InventoryClickEvent(openInventory.getTopInventory(), this, item, slotType);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && slotType == InventoryType.SlotType.RESULT
                && event.getInventory() instanceof MerchantInventory inventory && inventory.getHolder() instanceof Villager villager) {
            // Two, as a novice trade gives in the game.
            villager.setVillagerExperience(villager.getVillagerExperience() + 2);
        }
        return event;
    }
}
