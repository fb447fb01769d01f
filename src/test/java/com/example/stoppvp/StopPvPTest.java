package com.example.stoppvp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

class StopPvPTest {
    /**
     * Every test shares this server and its static player list, and lookup takes the first name
     * that matches, so each test uses names no other test uses.
     */
    static final MinecraftServer server = new MinecraftServer();
    static final String END = " action bar] Режим боя окончен\n", UNKNOWN = "Unknown or incomplete command: ";

    static void console(String expected, String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, UTF_8));
        for (String line : lines) {
            server.console(line);
        }
        System.setOut(console);
        assertEquals(expected, out.toString(UTF_8));
    }

    @Test
    void hitTagsBothAndRefills() {
        // The self-hit prints nothing, so it tags nobody; 300 of 600 ticks leaves 0.5, the return
        // hit refills both to 1.0 (tick 0 only prints the bars), and 601 ticks end both.
        console("a: 0.5\nb: 0.5\na: 1.0\nb: 1.0\n[a" + END + "[b" + END,
                "join a", "join b", "attack a a", "tick 1", "attack a b", "tick 300", "attack b a", "tick 0", "tick 601");
    }

    @Test
    void countdownLowersBarThenEnds() {
        // After 300 ticks both bars show 0.5; 301 more ticks pass 600 in total, so both tags end
        // and no bar lines print.
        console("c: 0.5\nd: 0.5\n[c" + END + "[d" + END, "join c", "join d", "attack c d", "tick 300", "tick 301");
    }

    @Test
    void leavingInCombatKills() {
        // Leaving out of combat prints nothing; leaving while tagged kills e and broadcasts a
        // message, so later only f's tag ends.
        console("e was killed\nИгрок e позорно покинул бой и был наказан!\n[f" + END,
                "join e", "leave e", "join e", "join f", "attack e f", "leave e", "tick 601");
    }

    @Test
    void pvpTimeSetsLaterTags() {
        // The 10-second length applies to the next hit: 100 of 200 ticks gives 0.5, and 201 ticks
        // in total end both tags. 0 fails the range check, and i, joined at level 0, gets the
        // unknown-command error.
        console("[h] ⏱ Время PvP установлено: 10 сек.\nh: 1.0\ni: 1.0\nh: 0.5\ni: 0.5\n0 is not between 1 and 600\n"
                + UNKNOWN + "pvp_time 5\n[h] ⏱ Время PvP установлено: 30 сек.\n[h" + END + "[i" + END,
                "join h 2", "join i", "attack h i", "h /pvp_time 10", "tick 1", "attack h i", "tick 100",
                "h /pvp_time 0", "i /pvp_time 5", "h /pvp_time 30", "tick 101");
    }

    @Test
    void pvpTagTagsSenderOrNamedPlayer() {
        // An unknown target prints only the lookup error, which is just the name.
        console("[j] Вы принудительно вошли в режим боя\n[j] Игрок k отправлен в бой!\nzed\nj: 1.0\nk: 1.0\n[j" + END + "[k" + END,
                "join j 2", "join k", "j /pvp_tag", "j /pvp_tag k", "j /pvp_tag zed", "tick 0", "tick 601");
    }

    @Test
    void blockedCommandsRefusedInCombat() {
        // Out of combat /spawn reaches the dispatcher; in combat, /SPAWN with an argument is
        // refused, while /list is not.
        console(UNKNOWN + "spawn\n[m] Вы находитесь в пвп, сейчас вы не можете так делать\n" + UNKNOWN + "list\n[m" + END + "[n" + END,
                "join m", "join n", "m /spawn", "attack m n", "m /SPAWN now", "m /list", "tick 601");
    }
}
