// Stand-in for Paper's server API.
package org.bukkit.inventory;

import java.util.List;

public interface Merchant {
    List<MerchantRecipe> getRecipes();

    void setRecipes(List<MerchantRecipe> recipes);

    MerchantRecipe getRecipe(int index);

    int getRecipeCount();
}
