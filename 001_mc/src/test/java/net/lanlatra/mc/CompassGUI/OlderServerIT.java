/*
 * Runs PlayerHead.equals on a test server set to 1.18.2. Two unknown heads compare equal, while a
 * player head given only a display name does not equal the unknown head.
 */
package net.lanlatra.mc.CompassGUI;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.lanlatra.mc.PlayerHead.PlayerHead;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PlayerHead on a stand-in server before MC 1.19, where it compares heads by their skull meta's profile field (a fork of its own). */
class OlderServerIT {
    @TempDir
    static File folder;

    @BeforeAll
    static void startServer() throws Exception {
        // This is set before StandInRun builds the server so the server starts as 1.18.2. The
        // property then stays set for the rest of the JVM.
        System.setProperty("standin.minecraft", "1.18.2");
        new StandInRun(folder);
    }

    @Test
    void playerHeadComparesHeadsByProfile() {
        final ItemStack named = new ItemStack(Material.PLAYER_HEAD, 1);
        final ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("Named");
        named.setItemMeta(meta);

        assertTrue(PlayerHead.equals(PlayerHead.getUnknown(), PlayerHead.getUnknown()));
        assertFalse(PlayerHead.equals(named, PlayerHead.getUnknown()), "a head with meta but no profile");
    }
}
