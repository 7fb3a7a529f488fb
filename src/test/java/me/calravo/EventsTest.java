package me.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EventsTest extends ServerTest {
    void assertApi(Boolean... expected) throws Exception {
        assertEquals(Arrays.asList(expected),
                Arrays.asList(api("isPermNeeded"), api("isDamagerPermNeeded"), api("isKillerPermNeeded")));
    }

    @Test
    void joinAndLeaveRunTheirLists() throws Exception {
        start();
        assertApi(false, true, true);
        run("join Bob");
        String joined = run("join Alice");
        assertPrinted(joined, "[to Bob] Alice joined the server", "[to Alice] Alice joined the server",
                "CONSOLE issued server command: /say Welcome Alice", "[to Alice] §aWelcome, Alice!");
        assertFalse(joined.contains("[to Bob] §aWelcome"), joined);
        assertPrinted(run("quit Alice"), "[to Bob] Alice left the server",
                "CONSOLE issued server command: /say Goodbye Alice", "[to Alice] §cGoodbye, Alice!");
    }

    @Test
    void hitRunsItsListAndMessagesTheHitPlayer() throws Exception {
        start();
        run("join Alice", "join Bob");
        String hit = run("hit Bob Alice");
        assertPrinted(hit, "[to Alice] Bob hit Alice", "[to Bob] Bob hit Alice",
                "CONSOLE issued server command: /say Bob hit Alice", "[to Alice] §eYou were hit by Bob");
        assertFalse(hit.contains("[to Bob] §e"), hit);
    }

    @Test
    void killRunsDeathAndKillListsAndOtherDeathsOnlyDeath() throws Exception {
        start();
        run("join Alice", "join Bob");
        assertPrinted(run("kill Bob Alice"), "[to Bob] Alice died", "[to Alice] §cYou died, Alice.",
                "[to Bob] Bob killed Alice", "CONSOLE issued server command: /say Bob killed Alice",
                "[to Alice] You were killed by Bob");
        String died = run("die Bob");
        assertPrinted(died, "[to Alice] Bob died", "CONSOLE issued server command: /say Bob died");
        assertFalse(died.contains("killed"), died);
    }

    @Test
    void messagesGoToTheDamagerOrKillerForOtherTargetsAndAdminEditsStay() throws Exception {
        write("data.yml", "onhit:", "  - 'MESSAGE:&eYou hit %player%:DAMAGER'",
                "onkill:", "  - 'MESSAGE:You killed %victim%:KILLER'");
        start();
        run("join Alice", "join Bob");
        assertPrinted(run("hit Bob Alice"), "[to Bob] §eYou hit Alice");
        assertPrinted(run("kill Bob Alice"), "[to Bob] You killed Alice");
    }

    @Test
    void permissionCountsForTheHitPlayerAndVictim() throws Exception {
        write("config.yml", "permission: true", "onhit_perm: player", "onkill_perm: victim", "conf_ver: 2");
        start();
        assertApi(true, false, false);
        assertEquals("", run("join Alice", "die Alice"));
        assertPrinted(run("join Bob supremeevents.customize"), "[to Bob] Bob joined the server");
        assertPrinted(run("hit Alice Bob"), "[to Bob] Alice hit Bob");
        assertEquals("", run("hit Bob Alice"));
        assertPrinted(run("kill Alice Bob"), "[to Bob] Alice killed Bob");
        assertEquals("", run("kill Bob Alice"));
    }

    @Test
    void permissionCountsForTheDamagerAndKiller() throws Exception {
        write("config.yml", "permission: true", "onhit_perm: DAMAGER", "onkill_perm: Killer", "conf_ver: 2");
        start();
        assertApi(true, true, true);
        run("join Alice", "join Bob supremeevents.customize");
        assertPrinted(run("hit Bob Alice"), "[to Alice] Bob hit Alice");
        assertEquals("", run("hit Alice Bob"));
        assertPrinted(run("kill Bob Alice"), "[to Bob] Bob killed Alice");
        assertFalse(run("kill Alice Bob").contains("killed"));
        assertEquals("", run("quit Alice"));
    }
}
