/*
 * Checks how the plug-in named by plugin.yml handles villager trades: opening a librarian with no
 * experience appends one barrier-for-barrier entry with unlimited uses, picking that entry rerolls
 * the trades, its items can't be clicked, and taking a trade drops it. Player methods fire events
 * at once through callEvent, but deferred work runs only when tick() drains the scheduler, so
 * rerolls and removals are checked after a tick. Each test starts a new Server, so no handlers or
 * queued tasks carry over.
 */
package com.cyledor.easyVillagerRoll;

import static org.bukkit.event.inventory.InventoryType.SlotType.CRAFTING;
import static org.bukkit.event.inventory.InventoryType.SlotType.RESULT;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

class VillagerTradeListenerTest {
    private final Player player = new Player();
    private Villager villager = new Villager(Villager.Profession.LIBRARIAN);
    /**
     * The first librarian's two trades, kept when villager is replaced.
     */
    private final List<MerchantRecipe> trades = villager.getRecipes();

    // Another plug-in, disabled, is listed first, as on a server that runs several.
    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        // A task queued under this disabled plug-in makes runTask throw.
        JavaPlugin other = new JavaPlugin() {};
        Server.start(other).getPluginManager().disablePlugin(other);
    }

    /**
     * Reads the last recipe before checking the count, so a villager with no trades throws instead
     * of giving false.
     */
    private boolean endsWithEntry(int count) {
        MerchantRecipe entry = villager.getRecipe(villager.getRecipeCount() - 1);
        return villager.getRecipeCount() == count && entry.getMaxUses() == Integer.MAX_VALUE
                && entry.getResult().getType() == Material.BARRIER && entry.getIngredients().get(0).getType() == Material.BARRIER;
    }

    private void tick() {
        Bukkit.getScheduler().tick();
    }

    @Test
    void pluginLoadsFromPluginYmlAndItsListenerGetsEvents() {
        // Index 1, since startServer enabled the anonymous plug-in first.
        assertInstanceOf(EasyVillagerRoll.class, Bukkit.getPluginManager().getPlugins()[1]);
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(new MerchantInventory(villager), player));
        assertTrue(endsWithEntry(3));
    }

    @Test
    void openingAppendsOneEntryOnlyForVillagersWithoutExperience() {
        player.openMerchant(villager, false);
        player.openMerchant(villager, false);
        assertTrue(endsWithEntry(3));
        assertEquals(trades, villager.getRecipes().subList(0, 2));
        villager = new Villager(Villager.Profession.LIBRARIAN);
        villager.setVillagerExperience(1);
        player.openMerchant(villager, false);
        assertEquals(2, villager.getRecipeCount());
    }

    @Test
    void selectingTheEntryRerollsTradesOnTheNextTick() {
        player.openMerchant(villager, false);
        var window = player.getOpenInventory().getTopInventory();
        // Index 2 is the entry, after the two trades; its sound plays at once.
        assertTrue(player.selectTrade(2).isCancelled());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_WORK_LIBRARIAN), player.heardSounds);
        tick();
        assertTrue(endsWithEntry(3));
        // MerchantRecipe has no equals here, so this means every rerolled trade is a new object.
        assertTrue(Collections.disjoint(trades, villager.getRecipes()));
        assertNotSame(window, player.getOpenInventory().getTopInventory());
    }

    @Test
    void selectionsThatResetNothing() {
        player.openMerchant(villager, false);
        List<MerchantRecipe> shown = villager.getRecipes();
        assertFalse(player.selectTrade(3).isCancelled() || player.selectTrade(-1).isCancelled());
        assertFalse(player.selectTrade(0).isCancelled());
        villager.setVillagerExperience(2);
        player.selectTrade(2);
        tick();
        assertTrue(player.heardSounds.isEmpty());
        // The entry is picked at zero experience, but the window closes before the tick, so the
        // list must stay as shown.
        villager.setVillagerExperience(0);
        player.selectTrade(2);
        player.closeInventory();
        tick();
        assertEquals(shown, villager.getRecipes());

        // A villager with no trades ends with none, and no entry either.
        villager = new Villager(Villager.Profession.NONE);
        player.openMerchant(villager, false);
        player.selectTrade(0);
        tick();
        assertEquals(0, villager.getRecipeCount());
    }

    @Test
    void clicksOnTheEntryItemsAloneAreCancelled() {
        player.openMerchant(villager, false);
        MerchantRecipe entry = villager.getRecipe(2);
        assertTrue(player.click(entry.getIngredients().get(0), CRAFTING).isCancelled());
        assertTrue(player.click(entry.getResult(), RESULT).isCancelled());
        // A fresh BARRIER stack passes: only the entry's own stacks are blocked.
        assertFalse(player.click(new ItemStack(Material.BARRIER), CRAFTING).isCancelled());
        assertFalse(player.click(trades.get(0).getIngredients().get(0), CRAFTING).isCancelled());
    }

    @Test
    void takingATradeRemovesTheEntryFromTheOpenWindowOnTheNextTick() {
        player.openMerchant(villager, false);
        // The click adds 2 experience, and closing before the tick keeps the entry.
        player.click(trades.get(0).getResult(), RESULT);
        player.closeInventory();
        tick();
        assertTrue(endsWithEntry(3));
        // Reopened at experience 2, nothing is appended, and with the window open over the tick
        // the entry goes.
        player.openMerchant(villager, false);
        player.click(trades.get(0).getResult(), RESULT);
        tick();
        assertEquals(trades, villager.getRecipes());
    }
}
