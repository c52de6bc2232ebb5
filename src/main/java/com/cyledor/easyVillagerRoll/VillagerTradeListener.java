/*
 * Adds a reroll entry to the trade list of villagers with no trading experience, letting a player
 * regenerate their offers. Opening a merchant view appends a barrier-result recipe; selecting or
 * clicking it cancels the event and calls executeLiveReset. On the next server tick,
 * executeLiveReset clears the recipes, reapplies the profession and appends the entry again. The
 * button is recognised only by a barrier result whose display name equals buttonText. After a
 * result-slot click, the entry is stripped once the villager has experience, and refreshClientGui
 * resends the offers to the open window, falling back to reopening the merchant.
 */
package com.cyledor.easyVillagerRoll;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.TradeSelectEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantInventory;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public final class VillagerTradeListener implements Listener {

    /**
     * Display name that marks a barrier result as the reroll button; isResetButton compares
     * against it with Component equality.
     */
    private final Component buttonText = Component.text("\u00a7c\u00a7l\u029f\u1d0d\u0299 \u27a1 \u0280\u1d07\u0455\u1d07\u1d1b \u1d1b\u0280\u1d00\u1d05\u1d07\u0455");
    /**
     * Display name given to the barrier used as the button recipe's ingredient; onInventoryClick
     * cancels clicks on barriers that carry it.
     */
    private final Component blankText = Component.text("\u00a7c\u00a7l\u029f\u1d0d\u0299 \u27a1 \u0280\u1d07\u0455\u1d07\u1d1b \u1d1b\u0280\u1d00\u1d05\u1d07\u0455");

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInventoryOpen(InventoryOpenEvent event) {
        if (event.getInventory() instanceof MerchantInventory merchantInventory) {
            if (merchantInventory.getHolder() instanceof Villager villager) {
                // A villager that has gained any experience keeps its trades, so only villagers at
                // zero experience get the button.
                if (villager.getVillagerExperience() > 0) return;
                setupResetButton(merchantInventory);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onTradeSelect(TradeSelectEvent event) {
        MerchantInventory inv = event.getInventory();
        if (inv.getHolder() instanceof Villager villager) {
            // Guards getRecipe against an out-of-range index; for example, index 3 with three
            // recipes returns here.
            if (event.getIndex() < 0 || event.getIndex() >= inv.getMerchant().getRecipeCount()) return;
            MerchantRecipe recipe = inv.getMerchant().getRecipe(event.getIndex());
            // Cancelling keeps the button's placeholder trade from being selected; the reroll
            // itself runs on the next tick.
            if (isResetButton(recipe.getResult())) {
                event.setCancelled(true);
                executeLiveReset((Player) event.getWhoClicked(), villager, inv);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory() instanceof MerchantInventory merchantInventory) {
            ItemStack clickedItem = event.getCurrentItem();

            // Clicks on the placeholder ingredient barrier are cancelled so that item cannot be
            // taken out of the view.
            if (clickedItem != null && clickedItem.getType() == Material.BARRIER) {
                ItemMeta meta = clickedItem.getItemMeta();
                if (meta != null && blankText.equals(meta.displayName())) {
                    event.setCancelled(true);
                    return;
                }
            }

            // Handles a direct click on the button item the same way as selecting it from the
            // trade list.
            if (clickedItem != null && isResetButton(clickedItem)) {
                event.setCancelled(true);
                if (merchantInventory.getHolder() instanceof Villager villager) {
                    executeLiveReset((Player) event.getWhoClicked(), villager, merchantInventory);
                }
                return;
            }

            // Taking a trade result can give the villager its first experience, so the check is
            // deferred to the next tick, after this click has been processed.
            if (event.getSlotType() == InventoryType.SlotType.RESULT) {
                if (merchantInventory.getHolder() instanceof Villager villager) {
                    Player player = (Player) event.getWhoClicked();
                    Plugin plugin = EasyVillagerRoll.getPlugin(EasyVillagerRoll.class);
                    
                    Bukkit.getScheduler().runTask(plugin, () -> {
                        // Does nothing if the player closed the merchant view before the task ran.
                        if (player.getOpenInventory().getTopInventory() instanceof MerchantInventory currentInventory) {
                            if (villager.getVillagerExperience() > 0) {
                                // Filters a new list built from the villager's recipes and sets it
                                // on the open merchant, so the button disappears once trading has
                                // started.
                                List<MerchantRecipe> cleanedRecipes = new ArrayList<>(villager.getRecipes());
                                cleanedRecipes.removeIf(recipe -> isResetButton(recipe.getResult()));
                                currentInventory.getMerchant().setRecipes(cleanedRecipes);
                            }
                            refreshClientGui(player, villager);
                        }
                    });
                }
            }
        }
    }

    private void executeLiveReset(Player player, Villager villager, MerchantInventory inv) {
        // Rerolls only while the villager still has zero experience; the sound plays at once, but
        // the recipe changes wait for the next tick.
        if (villager.getVillagerExperience() > 0) return;

        player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_WORK_LIBRARIAN, 1.5f, 1.3f);
        Plugin plugin = EasyVillagerRoll.getPlugin(EasyVillagerRoll.class);
        
        Bukkit.getScheduler().runTask(plugin, () -> {
            // Aborts if the player no longer has a merchant view open when the task runs.
            if (!(player.getOpenInventory().getTopInventory() instanceof MerchantInventory)) return;
            
            villager.setRecipes(new ArrayList<>());

            // A villager whose profession is NONE has its recipes cleared but gets no new offers
            // and no button.
            if (villager.getProfession() != Villager.Profession.NONE) {
                // Re-applying the profession makes the villager generate new trades
                Villager.Profession currentProfession = villager.getProfession();
                villager.setProfession(Villager.Profession.NONE);
                villager.setProfession(currentProfession);

                // The button is appended after the regenerated offers, so it stays the last entry.
                List<MerchantRecipe> freshRecipes = new ArrayList<>(villager.getRecipes());
                ItemStack barrierItem = new ItemStack(Material.BARRIER);
                ItemMeta meta = barrierItem.getItemMeta();
                if (meta != null) {
                    meta.displayName(buttonText);
                    barrierItem.setItemMeta(meta);
                }

                ItemStack placeholderIngredient = new ItemStack(Material.BARRIER);
                ItemMeta ingredientMeta = placeholderIngredient.getItemMeta();
                if (ingredientMeta != null) {
                    ingredientMeta.displayName(blankText);
                    placeholderIngredient.setItemMeta(ingredientMeta);
                }

                // A max-uses value of Integer.MAX_VALUE means the button recipe cannot run out of
                // uses.
                MerchantRecipe rollRecipe = new MerchantRecipe(barrierItem, Integer.MAX_VALUE);
                rollRecipe.addIngredient(placeholderIngredient);

                freshRecipes.add(rollRecipe);
                villager.setRecipes(freshRecipes);

                // Sets the list on the inventory's merchant as well as on the villager, so the
                // open view holds the new offers.
                inv.getMerchant().setRecipes(freshRecipes);

                refreshClientGui(player, villager);
                // Resyncs the player's inventory contents after the trade list has changed.
                player.updateInventory();
            }
        });
    }

    // Resends the merchant offers packet through server internals; reopens the merchant if that fails.
    private void refreshClientGui(Player player, Villager villager) {
        try {
            // getHandle returns the server-side player; the window id read from its current
            // container menu makes the packet target the open trade screen.
            Object craftPlayer = player.getClass().getMethod("getHandle").invoke(player);
            Object activeMenu = craftPlayer.getClass().getField("containerMenu").get(craftPlayer);
            int containerId = (int) activeMenu.getClass().getField("containerId").get(activeMenu);

            // The villager's server-side offers are read after setRecipes, so they reflect the
            // list just set.
            Object craftVillager = villager.getClass().getMethod("getHandle").invoke(villager);
            Object nativeOffers = craftVillager.getClass().getMethod("getOffers").invoke(craftVillager);

            Class<?> merchantPacketClass = Class.forName("net.minecraft.network.protocol.game.ClientboundMerchantOffersPacket");
            // getConstructor needs exact parameter types, and the offers type here is the runtime
            // class of nativeOffers, so a subclass causes a lookup failure that is handled by the
            // catch.
            Constructor<?> packetConstructor = merchantPacketClass.getConstructor(
                    int.class,
                    nativeOffers.getClass(),
                    int.class,
                    int.class,
                    boolean.class,
                    boolean.class
            );

            // Level and experience are sent with the offers, so the client screen shows the
            // villager's current progress.
            Object packet = packetConstructor.newInstance(
                    containerId,
                    nativeOffers,
                    villager.getVillagerLevel(),
                    villager.getVillagerExperience(),
                    true,
                    true
            );

            Object connection = craftPlayer.getClass().getField("connection").get(craftPlayer);
            connection.getClass().getMethod("send", Class.forName("net.minecraft.network.protocol.Packet")).invoke(connection, packet);

        } catch (Exception e) {
            // Any reflection failure, such as a missing method, field or class, falls back to
            // reopening the merchant window.
            player.openMerchant(villager, false);
        }
    }

    private void setupResetButton(MerchantInventory inventory) {
        // Works on a copy of the merchant's recipes and returns early if a button is already
        // present, so reopening a villager never adds a second one.
        List<MerchantRecipe> currentRecipes = new ArrayList<>(inventory.getMerchant().getRecipes());
        for (MerchantRecipe recipe : currentRecipes) {
            if (isResetButton(recipe.getResult())) return;
        }

        ItemStack barrierItem = new ItemStack(Material.BARRIER);
        ItemMeta meta = barrierItem.getItemMeta();
        if (meta != null) {
            meta.displayName(buttonText);
            barrierItem.setItemMeta(meta);
        }

        ItemStack placeholderIngredient = new ItemStack(Material.BARRIER);
        ItemMeta ingredientMeta = placeholderIngredient.getItemMeta();
        if (ingredientMeta != null) {
            ingredientMeta.displayName(blankText);
            placeholderIngredient.setItemMeta(ingredientMeta);
        }

        MerchantRecipe rollRecipe = new MerchantRecipe(barrierItem, Integer.MAX_VALUE);
        rollRecipe.addIngredient(placeholderIngredient);

        currentRecipes.add(rollRecipe);
        // The extended list replaces the merchant's recipes in one call, with the button as the
        // last entry.
        inventory.getMerchant().setRecipes(currentRecipes);
    }

    private boolean isResetButton(ItemStack item) {
        // Null and non-barrier items never count as buttons; a barrier with no meta or with a
        // different display name returns false.
        if (item != null && item.getType() == Material.BARRIER) {
            ItemMeta meta = item.getItemMeta();
            return meta != null && buttonText.equals(meta.displayName());
        }
        return false;
    }
}
