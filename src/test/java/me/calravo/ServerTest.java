package me.calravo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the stand-in server in the test working directory and loads the plug-in from the test
 * classpath as the server loads a jar, on a fresh plugins/ folder each test.
 */
abstract class ServerTest {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    StandInServer server;
    JavaPlugin plugin;

    @BeforeEach
    void deletePlugins() throws Exception {
        if (Files.exists(Paths.get("plugins"))) {
            try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
    }

    /** Writes a file into the plug-in's data folder before it starts. */
    static void write(String name, String... lines) throws Exception {
        Path file = Paths.get("plugins/SupremeEvents", name);
        Files.createDirectories(file.getParent());
        Files.write(file, Arrays.asList(lines));
    }

    /** Starts the server with the plug-in and returns what the console printed. */
    String start() throws Exception {
        server = new StandInServer(new PrintStream(console, true, "UTF-8"));
        plugin = server.load(SupremeEvents.class.getProtectionDomain().getCodeSource().getLocation());
        return output();
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) throws Exception {
        for (String line : lines) {
            server.line(line);
        }
        return output();
    }

    String output() throws Exception {
        String printed = console.toString("UTF-8");
        console.reset();
        return printed;
    }

    /** Calls one of the static API methods on the plug-in's loaded copy. */
    boolean api(String call) throws Exception {
        return (Boolean) plugin.getClass().getClassLoader().loadClass("me.calravo.utils.API").getMethod(call).invoke(null);
    }

    static void assertPrinted(String output, String... lines) {
        List<String> printed = Arrays.asList(output.split("\\R"));
        for (String line : lines) {
            assertTrue(printed.contains(line), () -> "'" + line + "' not in:\n" + output);
        }
    }
}
