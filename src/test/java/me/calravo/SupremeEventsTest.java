package me.calravo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class SupremeEventsTest extends ServerTest {
    @Test
    void startsWithItsFilesAndStops() throws Exception {
        String started = start();
        assertPrinted(started, "§aLoaded §9Supreme§5Events v1.0");
        assertFalse(started.contains("outdated"), started);
        assertTrue(Files.exists(Paths.get("plugins/SupremeEvents/config.yml")));
        assertTrue(Files.exists(Paths.get("plugins/SupremeEvents/data.yml")));
        assertTrue(Files.exists(Paths.get("plugins/SupremeEvents/messages.yml")));
        server.stop();
        assertPrinted(output(), "§cUnloaded §9Supreme§5Events v1.0");
    }

    @Test
    void warnsAboutAnOutdatedConfig() throws Exception {
        write("config.yml", "conf_ver: 1");
        assertPrinted(start(), "§9Supreme§5Events§f: §cConfig is outdated!");
    }

    @Test
    void commandShowsTheVersionToTheConsoleAndAdminsOnly() throws Exception {
        write("messages.yml", "nopermission: '&cAdmins only.'");
        start();
        assertPrinted(run("supremeevents"), "§9Supreme§5Events v1.0");
        run("join Alice", "join Bob supremeevents.admin");
        assertPrinted(run("as Alice supremeevents"), "[to Alice] §cAdmins only.");
        assertPrinted(run("as Bob supremeevents"), "[to Bob] §9Supreme§5Events v1.0");
    }
}
