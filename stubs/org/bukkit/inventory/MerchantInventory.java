// Stand-in for Paper's server API.
package org.bukkit.inventory;

public class MerchantInventory extends Inventory {
    private final Merchant merchant;

    public MerchantInventory(Merchant merchant) {
        super(merchant);
        this.merchant = merchant;
    }

    public Merchant getMerchant() {
        return merchant;
    }
}
