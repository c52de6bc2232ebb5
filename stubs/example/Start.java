// Stand-in for a Paper server: the README's start command.
package example;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.InventoryType;

public class Start {
    public static void main(String[] args) throws ReflectiveOperationException {
        Server.start();
        Villager villager = new Villager(Villager.Profession.LIBRARIAN);
        Player player = new Player();
        player.openMerchant(villager, false);
        System.out.println("Trades opened: " + villager.getRecipes());
        player.selectTrade(villager.getRecipeCount() - 1);
        // Tasks that a plug-in queued with runTask while handling the selection run only on this
        // tick.
        Bukkit.getScheduler().tick();
        System.out.println("Reset entry picked, a tick: " + villager.getRecipes());
        player.click(villager.getRecipe(0).getResult(), InventoryType.SlotType.RESULT);
        Bukkit.getScheduler().tick();
        System.out.println("First trade taken, a tick: " + villager.getRecipes());
    }
}
