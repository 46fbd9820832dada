package net.lanlatra.mc.CompassGUI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.standin.Main;
import org.bukkit.standin.StandInServer;

/** The stand-in server with the built plug-in jar in its plugins folder, driven by host actions as from the console. */
public class StandInRun {
    public final File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Main console;

    public StandInRun(final File folder) throws Exception {
        this.folder = folder;
        final File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        // Files.copy without REPLACE_EXISTING throws if the jar is already there, so each instance
        // needs a fresh folder.
        Files.copy(new File("target/CompassGUI.jar").toPath(), new File(plugins, "CompassGUI.jar").toPath());

        // Autoflush, so everything printed is in the buffer when run reads it.
        final StandInServer server = new StandInServer(folder, new PrintStream(this.output, true, StandardCharsets.UTF_8));
        server.loadPlugins();
        this.console = new Main(server);
    }

    /** Carries out the actions and returns what the server printed meanwhile. */
    public String run(final String... actions) {
        // Cleared first, so the result holds only this call's output.
        this.output.reset();

        for (final String action : actions)
            this.console.action(action);

        return this.output.toString(StandardCharsets.UTF_8);
    }

    public String file(final String path) throws IOException {
        return Files.readString(new File(this.folder, path).toPath());
    }
}
