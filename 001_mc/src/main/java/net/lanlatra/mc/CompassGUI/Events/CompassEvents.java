/*
 * Handles the two player actions behind compass tracking: using a compass opens the tracker menu,
 * and clicks inside that menu change the tracking target. Right after construction, every click in
 * a menu owned by a PlayerTrackerInventory is cancelled, so items cannot be taken out of it.
 * Clicks then map to one of three actions: the barrier stops tracking, the arrow heads turn the
 * page, and any other head selects the entity whose UUID matches the clicked slot.
 */
package net.lanlatra.mc.CompassGUI.Events;

import java.util.UUID;

import net.lanlatra.mc.CompassGUI.CompassGUI;
import net.lanlatra.mc.CompassGUI.Inventory.PlayerTrackerInventory;
import net.lanlatra.mc.CompassGUI.PlayerTrackerManager.PlayerTrackerManager;
import net.lanlatra.mc.PlayerHead.PlayerHead;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class CompassEvents implements Listener {

    private PlayerTrackerManager playerTrackerManager = null;

    /**
     * Keeps the plugin's shared PlayerTrackerManager, so targets set here are the same ones the
     * other listeners read and clear.
     */
    public CompassEvents(CompassGUI plugin) {
        this.playerTrackerManager = plugin.playerTrackerManager;
    }

    @EventHandler
    public void onCompassClick(PlayerInteractEvent e) {
        if (!e.hasItem()) return;
        if (e.getItem().getType() != Material.COMPASS) return;
        // A compass used on a lodestone is let through without opening the menu, so normal
        // lodestone linking still works.
        if (e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.LODESTONE) return;

        playerTrackerManager.openCompassTrackerInventory(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onPlayerTrackerInventoryClick(InventoryClickEvent e) {
        if (e.getCurrentItem() == null) return;
        if (e.getWhoClicked() == null) return;
        if (!(e.getWhoClicked() instanceof Player)) return;
        // A shift-click in the player's own inventory while the tracker is open is also cancelled,
        // because it would move an item into the menu even though the clicked inventory is not the
        // tracker.
        if (e.isShiftClick() && e.getInventory().getHolder() instanceof PlayerTrackerInventory) e.setCancelled(true);
        if (!(e.getClickedInventory().getHolder() instanceof PlayerTrackerInventory)) return;

        e.setCancelled(true);
        Player player = (Player) e.getWhoClicked();
        Material material = e.getCurrentItem().getType();
        // The barrier clears the target and closes the menu, then the head check below returns,
        // because a barrier is not a head.
        if (material == Material.BARRIER) {
            playerTrackerManager.removeTarget(player.getUniqueId());
            player.closeInventory();
        }
        if (!PlayerHead.isSkullOrHead(material)) return;

        PlayerTrackerInventory playerTrackerInventory = (PlayerTrackerInventory) e.getClickedInventory().getHolder();

        // Arrow heads are compared before the slot lookup so that page buttons are never read as
        // entity selections.
        if (PlayerHead.equals(e.getCurrentItem(), PlayerTrackerInventory.leftArrowPlayerHead)) {
            playerTrackerInventory.previousPage();
            return;
        }
        if (PlayerHead.equals(e.getCurrentItem(), PlayerTrackerInventory.rightArrowPlayerHead)) {
            playerTrackerInventory.nextPage();
            return;
        }

        // Entity heads start at slot 2
        UUID selectedEntityUUID = playerTrackerInventory.getSelectedUUID(e.getSlot() - 2);
        // For example, on the second page (index 5) a click on slot 4 resolves to uuids index 5 +
        // 4 − 2 = 7.
        playerTrackerManager.setTarget(player.getUniqueId(), selectedEntityUUID);
        player.closeInventory();
    }
}
