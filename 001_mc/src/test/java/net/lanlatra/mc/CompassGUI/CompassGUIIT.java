/*
 * Runs the built plug-in jar on a test server and drives it with scripted actions, checking
 * printed lines, inventories and written files. Each test has its own temporary folder, and start
 * may write a config.yml there before StandInRun copies the jar in and loads it, so the plug-in
 * enables with those values. StandInRun.run clears its buffer first, so each call returns only the
 * output of its own actions. Players, mobs, permissions and ticks carry over between calls within
 * one test.
 */
package net.lanlatra.mc.CompassGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, from the stand-in server that loads its jar. */
class CompassGUIIT {
    /**
     * JUnit gives each test method a new empty directory here, so no plugins folder is shared
     * between tests.
     */
    @TempDir
    File folder;

    private StandInRun start(final String config) throws Exception {
        return this.start(this.folder, config);
    }

    /**
     * The config has to exist before the server is built so the plug-in reads it on enable, and
     * mkdirs comes first because Files.writeString does not create parent folders. A null config
     * writes nothing, which leaves the defaults. A second server needs another folder, since
     * StandInRun copies the jar with Files.copy, which fails on an existing file.
     */
    private StandInRun start(final File folder, final String config) throws Exception {
        if (config != null) {
            new File(folder, "plugins/CompassGUI").mkdirs();
            Files.writeString(new File(folder, "plugins/CompassGUI/config.yml").toPath(), config);
        }

        return new StandInRun(folder);
    }

    @Test
    void enableWritesTheFilesKeepsTheOwnersValuesAndRegistersEverything() throws Exception {
        new File(this.folder, "plugins/CompassGUI").mkdirs();
        // Only one message is set here, so the file must come back with that text kept and the
        // missing defaults added.
        Files.writeString(new File(this.folder, "plugins/CompassGUI/messages.yml").toPath(), "errors:\n  need-compass: Get a compass first\n");
        final StandInRun server = this.start("compass-update: 5\nmob-tracker: false\n");

        final String config = server.file("plugins/CompassGUI/config.yml");
        assertTrue(config.contains("compass-update: 5"), config);
        assertTrue(config.contains("mob-tracker: false"), config);
        assertTrue(config.contains("give-new-player-compass: true"), config);
        final String messages = server.file("plugins/CompassGUI/messages.yml");
        assertTrue(messages.contains("Get a compass first") && messages.contains("cannot-track-yourself"), messages);
        assertTrue(server.file("plugins/bStats/config.yml").contains("enabled: false"));

        // Joining gives the first compass. After clear, /track answers with the owner's
        // need-compass text, so the compass check comes before the no-argument case. With
        // compass-update at 5, one tick points the compass at the cow.
        final String out = server.run("join Alice", "inv Alice", "Alice: /compassgui version", "Alice: /tracker",
                "clear Alice", "Alice: /track", "spawn cow 2 64 0", "give Alice compass", "Alice: /track mob cow", "tick 1", "inv Alice");
        assertTrue(out.contains("  0: COMPASS x1\n"), out);
        assertTrue(out.contains("[Alice] [CompassGUI] Version 1.0.0"), out);
        assertTrue(out.contains("[Alice] Get a compass first"), out);
        assertTrue(out.contains("lodestone=2.0,64.0,0.0 (tracked)"), out);
    }

    @Test
    void compassGuiCommandShowsUsageHelpAndVersionByPermission() throws Exception {
        final StandInRun server = this.start(null);
        final String out = server.run("join Alice", "perm Alice compassgui.command.version false",
                "Alice: /compassgui", "Alice: /compassgui nothing", "Alice: /compassgui help", "Alice: /compassgui version");

        // Bare /compassgui and an unknown subcommand both print usage. The limit -1 keeps trailing
        // empty pieces, so pieces minus one counts each match even at the very end: two matches
        // give three pieces.
        assertEquals(2, out.split("\\[CompassGUI\\] /compassgui <help\\|track\\|tracker\\|version>", -1).length - 1, out);
        assertTrue(out.contains("- /CompassGUI track - Track a mob or a player with your compass"), out);
        assertTrue(out.contains("- /CompassGUI tracker - Open the compass tracker"), out);
        // With the version permission off, help leaves that line out and the last command is
        // refused.
        assertFalse(out.contains("/CompassGUI version"), out);
        assertTrue(out.endsWith("[Alice] You do not have permission to do that.\n"), out);

        // The bare command needs the help permission too.
        assertTrue(server.run("perm Alice compassgui.command.help false", "Alice: /compassgui").contains("[Alice] You do not have permission"));
    }

    @Test
    void trackMobTakesTheNearestMatchingMob() throws Exception {
        final StandInRun server = this.start(null);
        // Plain cow skips the baby at x 1 and takes the adult at x 3 over the one at x 10.
        String out = server.run("join Alice", "spawn cow 10 64 0", "spawn cow 3 64 0", "spawn cow 1 64 0 baby",
                "spawn zombie 20 64 0 name=Fred the Zombie", "Alice: /track mob cow", "tick 1", "inv Alice");
        assertTrue(out.contains("[Alice] Tracking Cow"), out);
        assertTrue(out.contains("0: COMPASS x1 {name=Tracker Compass, lodestone=3.0,64.0,0.0 (tracked), data={compassgui:active_player_tracker=1}}"), out);

        out = server.run("Alice: /compassgui track mob baby-cow", "Alice: /track mob \"Fred the Zombie\"");
        assertEquals("[Alice] Tracking Baby Cow\n[Alice] Tracking Fred the Zombie\n", out);

        // Each expected line answers one action in turn, while clear, give and perm print nothing.
        // An unmatched type is reported as Unknown Mob but a quoted name is echoed, a missing type
        // prints usage, the console is refused, and then the compass check and the permission
        // check follow.
        out = server.run("Alice: /track mob pig", "Alice: /track mob \"Nobody Here\"", "Alice: /track mob", "console: /track mob cow",
                "clear Alice", "Alice: /track mob cow", "give Alice compass", "perm Alice compassgui.command.track.mob false", "Alice: /track mob cow");
        assertEquals("[Alice] No Unknown Mob found.\n[Alice] No Nobody Here found.\n"
                + "[Alice] Usage: /track mob <type|baby-type|\"name\"> or /track player <name>\n"
                + "[CONSOLE] Only players can use this command.\n[Alice] You need a compass in your inventory.\n"
                + "[Alice] You do not have permission to do that.\n", out);
    }

    @Test
    void trackPlayerTakesOnlyAnotherOnlinePlayerByFullName() throws Exception {
        final StandInRun server = this.start(null);
        final String out = server.run("join Alice", "join Bob", "Alice: /track player ALICE", "Alice: /track player Bo",
                "Alice: /track player Carl", "Alice: /track player bob", "perm Alice compassgui.command.track.player false", "Alice: /track player Bob");

        // Matching ignores case but needs the whole name: the player's own name in capitals is
        // refused, a prefix matches nobody, and the other name in lower case still finds that
        // player.
        assertTrue(out.endsWith("[Alice] You cannot track yourself.\n[Alice] Bo is not online.\n[Alice] Carl is not online.\n[Alice] Tracking Bob\n"
                + "[Alice] You do not have permission to do that.\n"), out);
    }

    @Test
    void trackWithoutArgumentStopsTracking() throws Exception {
        final StandInRun server = this.start(null);
        final String out = server.run("join Alice", "join Bob", "Alice: /track player Bob", "Alice: /track", "inv Alice", "Alice: /track");

        // Stopping hands back a plain compass with no name or data, and a second /track finds
        // nothing to stop.
        assertTrue(out.endsWith("[Alice] Stopped tracking Bob\nAlice Inventory:\n  0: COMPASS x1\nAlice compass target: 0.0,64.0,0.0\n"
                + "[Alice] You are not tracking anything.\n"), out);
    }

    @Test
    void tabCompletionListsPermittedChoices() throws Exception {
        final StandInRun server = this.start(null);
        server.run("join Alice", "join Bob", "spawn cow 1 64 0", "spawn cow 2 64 0 baby", "spawn zombie 3 64 0 name=Fred");

        assertEquals("tab: help, track, tracker, version\n", server.run("tab Alice: /compassgui "));
        assertEquals("tab: mob, player\n", server.run("tab Alice: /track "));
        // Mob choices give the custom name in quotes, the baby- form and the type, and player
        // choices leave out the asker.
        assertEquals("tab: \"Fred\", baby-cow, cow\n", server.run("tab Alice: /compassgui track mob "));
        assertEquals("tab: Bob\n", server.run("tab Alice: /track player "));

        server.run("perm Alice compassgui.command.tracker false", "perm Alice compassgui.command.track.mob false");
        // Only the denied choices drop out; version and player stay.
        assertEquals("tab: help, track, version\n", server.run("tab Alice: /compassgui "));
        assertEquals("tab: player\n", server.run("tab Alice: /track "));
    }

    @Test
    void trackerInventoryPagesHeadsAndTracksTheClickedOne() throws Exception {
        final StandInRun server = this.start(null);
        String out = server.run("join Alice", "join Bob", "spawn cow 6 64 0", "spawn zombie 2 64 0", "spawn pig 3 64 0",
                "spawn sheep 4 64 0", "spawn creeper 5 64 0", "spawn bat 1 64 0", "use Alice lodestone", "inv Alice");
        // Using the compass on a lodestone must not open the tracker.
        assertFalse(out.contains("Compass Tracker"), "no tracker on a lodestone");

        // The stone stays in slot 1 after the shift-click. Slot 0 stops tracking, and after it
        // come the other player and then the mobs nearest first, starting with the bat at x 1.
        out = server.run("give Alice stone", "Alice: /tracker", "shift-click Alice 1", "inv Alice");
        assertTrue(out.contains("  1: STONE x1\nAlice Compass Tracker:\n  0: BARRIER x1 {name=Stop Tracking}\n  2: PLAYER_HEAD x1 {name=Bob, owner=Bob}\n"
                + "  3: PLAYER_HEAD x1 {name=Bat, profile=skin=http://textures.minecraft.net/texture/6681a72da7263ca9aef066542ecca7a180c40e328c0463fcb114cb3b83057552}\n"
                + "  4: ZOMBIE_HEAD x1 {name=Zombie}\n  5: PLAYER_HEAD x1 {name=Pig, "), out);
        assertTrue(out.contains("  8: PLAYER_HEAD x1 {name=Next Page, "), out);

        // Page two picks up at the creeper at x 5 and the cow at x 6, and as the last page it has
        // no slot 8.
        out = server.run("click Alice 8", "inv Alice");
        assertTrue(out.contains("Compass Tracker:\n  0: PLAYER_HEAD x1 {name=Previous Page, "), out);
        assertTrue(out.contains("  2: CREEPER_HEAD x1 {name=Creeper}\n  3: PLAYER_HEAD x1 {name=Cow, "), out);
        assertFalse(out.contains("  8: "), out);

        // Slot 0 on page two goes back, and slot 4 on page one takes the zombie and closes the
        // tracker. Using the compass reopens it, and there slot 0 stops tracking.
        out = server.run("click Alice 0", "click Alice 4", "inv Alice", "use Alice", "click Alice 0");
        assertTrue(out.startsWith("[Alice] Tracking Zombie\nAlice Inventory:\n  0: COMPASS x1 {name=Tracker Compass"), out);
        assertFalse(out.contains("Compass Tracker:"), "closed after the click");
        assertTrue(out.endsWith("[Alice] Stopped tracking Zombie\n"), out);
    }

    @Test
    void trackerInventoryShowsWhatConfigAndPermissionsAllow() throws Exception {
        final StandInRun server = this.start("player-tracker: false\n");
        String out = server.run("join Alice", "join Bob", "spawn cow 1 64 0", "Alice: /tracker", "inv Alice");
        assertTrue(out.contains("  2: PLAYER_HEAD x1 {name=Cow, ") && !out.contains("name=Bob"), out);

        // With players off and mob tracking denied there is nothing to list, so no tracker opens.
        out = server.run("join Carl", "perm Carl compassgui.mobtracking false", "Carl: /tracker", "inv Carl");
        assertFalse(out.contains("Compass Tracker"), out);

        // With mob tracking off, a player in the asker's world is listed before one moved to the
        // nether.
        out = this.start(new File(this.folder, "other"), "mob-tracker: false\n").run("join Alice", "join Bob", "join Carl",
                "spawn cow 1 64 0", "move Bob 0 64 0 nether", "Alice: /tracker", "inv Alice");
        assertTrue(out.endsWith("  2: PLAYER_HEAD x1 {name=Carl, owner=Carl}\n  3: PLAYER_HEAD x1 {name=Bob, owner=Bob}\n"), "players in another world last: " + out);
    }

    @Test
    void compassTaskFollowsTheTargetAndEndsWhenItIsGone() throws Exception {
        final StandInRun server = this.start(null);
        // Entity 2 is the cow. Updates fall one tick after tracking starts and then every 20
        // ticks: tick 1 aims at x 5, the cow moves, and ticks 2 to 20 change nothing.
        String out = server.run("join Alice", "spawn cow 5 64 0", "Alice: /track mob cow", "tick 1", "move 2 9 64 9", "tick 19", "inv Alice");
        assertTrue(out.contains("lodestone=5.0,64.0,0.0"), "updated only every compass-update ticks: " + out);

        // Tick 21 brings the next update, which points at the cow's new place.
        out = server.run("tick 1", "inv Alice");
        assertTrue(out.contains("lodestone=9.0,64.0,9.0"), out);

        // A despawned target is dropped at the next update, before the later /track runs.
        out = server.run("despawn 2", "tick 20", "Alice: /track");
        assertEquals("[Alice] Cow is gone.\n[Alice] Stopped tracking Cow\n[Alice] You are not tracking anything.\n", out);

        // Dollar signs and backslashes are special in java.util.regex replacement strings, so this
        // name checks that they reach the messages as typed.
        out = server.run("spawn zombie 1 64 0 name=Mr $5 \\o/", "Alice: /track mob \"Mr $5 \\o/\"", "despawn 3", "tick 20");
        assertTrue(out.endsWith("[Alice] Tracking Mr $5 \\o/\n[Alice] Mr $5 \\o/ is gone.\n[Alice] Stopped tracking Mr $5 \\o/\n"), out);
    }

    @Test
    void trackedMobThatDiesOrExplodesEndsTracking() throws Exception {
        final StandInRun server = this.start(null);
        server.run("join Alice", "join Bob", "spawn cow 5 64 0 baby", "spawn creeper 5 64 0 name=Boomer", "give Bob compass");

        // Every player tracking the killed mob is told, here both of them.
        String out = server.run("Alice: /track mob baby-cow", "Bob: /track mob baby-cow", "kill 3", "Alice: /track");
        assertTrue(out.contains("[Alice] Baby Cow has died.") && out.contains("[Bob] Baby Cow has died."), out);
        assertTrue(out.endsWith("[Alice] You are not tracking anything.\n"), out);

        out = server.run("Alice: /track mob \"Boomer\"", "explode 4", "Alice: /track");
        assertTrue(out.contains("[Alice] Boomer has died.") && out.endsWith("[Alice] You are not tracking anything.\n"), out);
    }

    @Test
    void playerEventsGiveKeepAndDropCompasses() throws Exception {
        StandInRun server = this.start(null);
        // The first player holds two compasses, one from the first join plus the one given, and
        // the tracked player quitting ends tracking.
        String out = server.run("join Alice", "join Bob", "give Alice compass", "Alice: /track player Bob", "quit Bob", "inv Alice");
        assertTrue(out.contains("  0: COMPASS x2\n"), "one compass on the first join: " + out);
        assertTrue(out.contains("[Alice] Stopped tracking Bob"), out);

        // Rejoining adds no compass. The first player dies holding two compasses and respawns with
        // one plain compass.
        out = server.run("join Bob", "inv Bob", "Bob: /track player Alice", "kill Alice", "inv Alice");
        assertTrue(out.contains("Bob Inventory:\n  0: COMPASS x1\n"), "no compass on a later join: " + out);
        assertTrue(out.contains("[Bob] Stopped tracking Alice"), out);
        assertTrue(out.endsWith("Alice Inventory:\n  0: COMPASS x1\nAlice compass target: 0.0,64.0,0.0\n"), "one compass kept: " + out);

        assertFalse(server.run("clear Alice", "kill Alice", "inv Alice").contains("COMPASS"));

        // This server gives no compass on first join and keeps none on death, yet
        // always-respawn-with-compass still gives one on respawn.
        server = this.start(new File(this.folder, "other"),
                "give-new-player-compass: false\nkeep-compass-on-death: false\nalways-respawn-with-compass: true\n");
        out = server.run("join Carl", "inv Carl", "give Carl compass 2", "kill Carl", "inv Carl");
        assertTrue(out.contains("Carl Inventory:\nCarl joined") || out.startsWith("Carl joined the game\nCarl Inventory:\nCarl died"), out);
        assertTrue(out.endsWith("Carl Inventory:\n  0: COMPASS x1\nCarl compass target: 0.0,64.0,0.0\n") || out.endsWith("Carl Inventory:\n  0: COMPASS x1\n"), out);
    }
}
