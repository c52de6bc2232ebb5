// Stand-in for Paper's server API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.*;

public class Villager implements Merchant {
    public enum Profession { NONE, LIBRARIAN }

    private static final Random RANDOM = new Random();

    private Profession profession = Profession.NONE;
    private List<MerchantRecipe> recipes = new ArrayList<>();
    private int experience;
    private int level = 1;

    public Villager(Profession profession) {
        setProfession(profession);
    }

    public Profession getProfession() {
        return profession;
    }

    /** Another profession drops the trades; one that trades then draws a novice's two at random. */
    public void setProfession(Profession profession) {
        if (profession == this.profession) return;
        this.profession = profession;
        recipes = new ArrayList<>();
        for (int i = 0; profession != Profession.NONE && i < 2; i++) {
            MerchantRecipe recipe = new MerchantRecipe(new ItemStack(Material.EMERALD), 12);
            recipe.addIngredient(new ItemStack(Material.PAPER, 1 + RANDOM.nextInt(24)));
            recipes.add(recipe);
        }
    }

    public int getVillagerExperience() {
        return experience;
    }

    /**
     * Takes any number here, negative too, unlike Paper, which throws IllegalArgumentException for
     * negative experience.
     */
    public void setVillagerExperience(int experience) {
        this.experience = experience;
    }

    /**
     * Always 1 in this stub; Paper's villagers range from level 1 to 5.
     */
    public int getVillagerLevel() {
        return level;
    }

    @Override
    public List<MerchantRecipe> getRecipes() {
        return List.copyOf(recipes);
    }

    @Override
    public void setRecipes(List<MerchantRecipe> recipes) {
        this.recipes = new ArrayList<>(recipes);
    }

    @Override
    public MerchantRecipe getRecipe(int index) {
        return recipes.get(index);
    }

    @Override
    public int getRecipeCount() {
        return recipes.size();
    }
}
