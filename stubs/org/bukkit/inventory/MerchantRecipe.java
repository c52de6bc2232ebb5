// Stand-in for Paper's server API.
package org.bukkit.inventory;

import java.util.*;

public class MerchantRecipe {
    private final ItemStack result;
    private final int maxUses;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public MerchantRecipe(ItemStack result, int maxUses) {
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getMaxUses() {
        return maxUses;
    }

    public void addIngredient(ItemStack item) {
        ingredients.add(item);
    }

    /**
     * The live list, unlike Bukkit, which returns a list of clones.
     */
    public List<ItemStack> getIngredients() {
        return ingredients;
    }

    @Override
    public String toString() {
        return ingredients + " -> " + result;
    }
}
