/*
 * Calls the helper classes directly while a test server, built once for the whole class, is
 * running. Colors and Version are checked with plain calls, PlayerHead builds and compares head
 * items, and YML works against a bare JavaPlugin whose jar supplies the default files.
 */
package net.lanlatra.mc.CompassGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import net.lanlatra.mc.Colors.Colors;
import net.lanlatra.mc.PlayerHead.PlayerHead;
import net.lanlatra.mc.Version.Version;
import net.lanlatra.mc.YML.YML;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The maker's helper packages as their callers use them, on the stand-in server (MC 1.21.4). */
class HelpersIT {
    @TempDir
    static File folder;

    @BeforeAll
    static void startServer() throws Exception {
        // The object is not kept: building it loads the plug-in, and Version is compared against
        // this server's version.
        new StandInRun(folder);
    }

    @Test
    void colorsFormatsHexAndAmpersandCodes() {
        // &#e2bf36 becomes §x followed by § before each of its six digits, and &a becomes §a.
        assertEquals("\u00a7x\u00a7e\u00a72\u00a7b\u00a7f\u00a73\u00a76Gold \u00a7aGreen", Colors.format("&#e2bf36Gold &aGreen"));
        // A code with five digits or with non-hex letters is left as typed.
        assertEquals("Short &#12345 and &#zzzzzzbad", Colors.format("Short &#12345 and &#zzzzzzbad"));
    }

    @Test
    void versionComparesWithTheServersVersion() {
        assertTrue(Version.min(1, 21) && Version.min(1, 20, 5) && Version.min(1, 21, 4));
        assertFalse(Version.min(1, 22) || Version.min(1, 21, 5) || Version.min(2, 0));
        // The server is 1.21.4, so max(1, 21) holding while max(1, 21, 3) fails shows that a
        // two-part bound ignores the patch rather than reading it as 0.
        assertTrue(Version.max(1, 21) && Version.max(1, 21, 4) && Version.max(1, 22, 0));
        assertFalse(Version.max(1, 20) || Version.max(1, 21, 3) || Version.max(0, 9));
    }

    @Test
    void playerHeadGivesMobHeadsAndComparesHeads() {
        final String url = "http://textures.minecraft.net/texture/20cfb4f37ccefd0589c5578b541e7af923e3e6420ada6be443dfadcb05bae194";

        assertEquals(Material.CREEPER_HEAD, PlayerHead.getMob(EntityType.CREEPER).getType());
        assertEquals(Material.PIGLIN_HEAD, PlayerHead.getMob(EntityType.PIGLIN_BRUTE).getType());
        assertTrue(PlayerHead.getMob(EntityType.COW).getItemMeta().toString().contains("b667c0e107be"));
        assertTrue(PlayerHead.getMob(EntityType.CREAKING) != null);
        assertNull(PlayerHead.getMob(EntityType.PLAYER));
        assertTrue(PlayerHead.isSkullOrHead(Material.PIGLIN_HEAD) && !PlayerHead.isSkullOrHead(Material.COMPASS));

        // Custom heads are equal when texture and name match. A bare player head equals the
        // unknown head, but two zombie heads do not compare equal.
        assertTrue(PlayerHead.equals(PlayerHead.getCustom(url, "Arrow"), PlayerHead.getCustom(url, "Arrow")));
        assertFalse(PlayerHead.equals(PlayerHead.getCustom(url, "Arrow"), PlayerHead.getCustom(url, "Other")));
        assertFalse(PlayerHead.equals(PlayerHead.getCustom(url, "Arrow"), PlayerHead.getUnknown()));
        assertTrue(PlayerHead.equals(new ItemStack(Material.PLAYER_HEAD, 1), PlayerHead.getUnknown()));
        assertFalse(PlayerHead.equals(new ItemStack(Material.ZOMBIE_HEAD, 1), new ItemStack(Material.ZOMBIE_HEAD, 1)));
    }

    @Test
    void ymlWritesDefaultsUpdatesKeepingValuesAndSavesInAFolder() throws Exception {
        final File dataFolder = new File(folder, "Helpers");
        final JavaPlugin plugin = new JavaPlugin() {
        };
        // The jar path is where YML takes its default files from, as the default-from-the-jar
        // check below relies on.
        plugin.init(null, new PluginDescriptionFile(new StringReader("name: Helpers")), dataFolder, new File("target/CompassGUI.jar"));

        final YML messages = new YML(plugin, "messages");
        messages.saveDefaultConfig();
        assertTrue(new File(dataFolder, "messages.yml").exists());

        Files.writeString(new File(dataFolder, "messages.yml").toPath(), "errors:\n  need-compass: Mine\n");
        // After reload, the owner's key is read from disk while missing keys still fall back to
        // the jar. updateConfig then writes those missing keys into the file and keeps Mine.
        messages.reload();
        assertEquals("&cYou cannot track yourself.", messages.getConfig().getString("errors.cannot-track-yourself"), "default from the jar");
        messages.updateConfig();
        final String text = Files.readString(new File(dataFolder, "messages.yml").toPath());
        assertTrue(text.contains("need-compass: Mine") && text.contains("cannot-track-yourself"), text);

        // With a folder argument the file goes to lang/extra.yml, and a file without defaults
        // saves only what was set.
        final YML inFolder = new YML(plugin, "lang", "extra");
        inFolder.getConfig().set("greeting", "hello");
        inFolder.saveConfig();
        assertEquals("greeting: hello\n", Files.readString(new File(dataFolder, "lang/extra.yml").toPath()));
    }
}
