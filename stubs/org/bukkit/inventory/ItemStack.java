// Stand-in for Paper's server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals, so stacks match by identity; Bukkit's compares type, amount and meta.
 */
public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return itemMeta;
    }

    public void setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
    }

    @Override
    public String toString() {
        return amount + " " + type;
    }
}
