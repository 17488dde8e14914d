/*
 * Runs the game-mode plug-in end to end: each test hands Server.run a script of console lines and
 * checks the text printed to System.out. Lines are join NAME WORLD PERMISSION..., world NAME
 * WORLD, as NAME COMMAND, stop, or a console command.
 */
package org.cybetec.gamemodepro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server, which loads the plug-in from plugin.yml, and reads what it prints. */
class GameModeProTest {

    private static final Path CONFIG = Path.of("plugins/GameModePro/GameModePro.yml");

    private static String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // An empty script ends at once because readLine returns null, so the plug-in is
            // enabled and then disabled; stop is only needed to end early.
            new Server().run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restoring in finally keeps a thrown exception from leaving later output captured.
            System.setOut(console);
        }
        return printed.toString();
    }

    @Test
    void enableCreatesConfigAndDisableWritesItBack() throws Exception {
        Files.deleteIfExists(CONFIG);
        assertTrue(run().startsWith("[GameModePro] Enabled"));
        assertTrue(Files.exists(CONFIG));
        Files.writeString(CONFIG, "greeting: [unclosed\n");
        assertTrue(run().startsWith("[GameModePro] Enabled"));
        // Extra spaces after the colon let the last check show the file was dumped again, with one
        // space.
        Files.writeString(CONFIG, "greeting:   hello\n");
        String out = run("gm reload", "stop");
        assertTrue(out.contains("to CONSOLE: Reloaded\n[GameModePro] CONSOLE: /gm reload"));
        assertTrue(out.endsWith("[GameModePro] Disabled\n"));
        assertEquals("greeting: hello\n", Files.readString(CONFIG));
    }

    @Test
    void reloadNeedsAdmin() throws Exception {
        // Alex joins with no permission nodes after the world, so hasPermission fails for each
        // one.
        String out = run("join Alex world", "as Alex gm reload");
        assertTrue(out.contains("to Alex: You need gamemode.admin to do that!\n[GameModePro][deny] Alex: /gm reload"));
    }

    @Test
    void ownModeSetsAndToggles() throws Exception {
        // Players start in survival, so gm c sets creative, bare gm toggles to survival and gm t
        // toggles back to creative; the console's bare gm has nobody to act on.
        String out = run("join Alex world gamemode.mode.creative gamemode.mode.survival", "as Alex gm c", "as Alex gm", "as Alex gm t", "gm");
        assertTrue(out.contains("[GameModePro] world/Alex set self to creative\nto Alex: Setting Alex to creative mode\n"
                + "[GameModePro] world/Alex set self to survival\nto Alex: Setting Alex to survival mode\n"
                + "[GameModePro] world/Alex set self to creative\n"));
        assertTrue(out.contains("to CONSOLE: You need to be a player or use a player argument."));
    }

    @Test
    void ownToggleNeedsPermissionOfTheModeItSets() throws Exception {
        // Alex is in survival, so the toggle aims at creative, a mode Alex may not set, and no
        // mode changes.
        String out = run("join Alex world gamemode.mode.survival", "as Alex gm");
        assertTrue(out.contains("to Alex: You need gamemode.mode.creative to do that!\n[GameModePro][deny] world/Alex set self to creative"));
        assertFalse(out.contains("Setting"));
    }

    @Test
    void otherPlayerModeIsSetToggledAndChecked() throws Exception {
        // Traced: gm Alex toggles survival to creative, k logs check and prints CREATIVE, 0 sets
        // survival, s x has an extra word, Bob never joined, and x is logged as none.
        String out = run("join Alex world", "gm Alex", "gm Alex k", "gm Alex 0", "gm Alex s x", "gm Bob c", "gm Alex x");
        assertTrue(out.contains("to CONSOLE: Setting Alex to creative mode\n[GameModePro] CONSOLE set world/Alex to check\n"
                + "to CONSOLE: CREATIVE\n[GameModePro] CONSOLE set world/Alex to survival\nto CONSOLE: Setting Alex to survival mode\n"
                + "to CONSOLE: Too many arguments!\nto CONSOLE: Does Bob exist?\n"));
        assertTrue(out.contains("to CONSOLE: Undefined action!\n[GameModePro][deny] CONSOLE set world/Alex to none\n"));
    }

    @Test
    void eachMissingPermissionIsToldAndNotifiedAsDenied() throws Exception {
        // Alex misses three nodes and is told each before one deny line; Nora, holding only
        // gamemode.notify in another world, gets the deny and, with an empty tag, the console's
        // change.
        String out = run("join Nora lobby gamemode.notify", "join Alex world", "join Bob nether", "as Alex gm Bob c", "gm Bob c");
        assertTrue(out.contains("to Alex: You need gamemode.other to do that!\nto Alex: You need gamemode.crossworld to do that!\n"
                + "to Alex: You need gamemode.mode.creative to do that!\n[GameModePro][deny] world/Alex set nether/Bob to creative\n"
                + "to Nora: [deny] world/Alex set nether/Bob to creative\n"));
        assertTrue(out.contains("to Nora:  CONSOLE set nether/Bob to creative\nto CONSOLE: Setting Bob to creative mode"));
    }

    @Test
    void joinAndWorldChangeSetTheDefaultMode() throws Exception {
        // Alex's default is creative, so joining and entering nether both set creative despite gm
        // s; Bob's two defaults are applied creative then survival; Carl lacks the mode
        // permission, so his join is denied.
        String out = run("join Alex world gamemode.default.creative gamemode.mode.creative gamemode.mode.survival",
                "as Alex gm s", "world Alex nether",
                "join Bob world gamemode.default.creative gamemode.default.survival gamemode.mode.creative gamemode.mode.survival",
                "join Carl world gamemode.default.creative");
        assertTrue(out.contains("[GameModePro] world/Alex set self to creative\nto Alex: Setting Alex to creative mode"));
        assertTrue(out.contains("[GameModePro] nether/Alex set self to creative\nto Alex: Setting Alex to creative mode"));
        assertTrue(out.contains("to Bob: Setting Bob to creative mode\n[GameModePro] world/Bob set self to survival\nto Bob: Setting Bob to survival mode"));
        assertTrue(out.contains("to Carl: You need gamemode.mode.creative to do that!\n[GameModePro][deny] world/Carl set self to creative"));
    }
}
