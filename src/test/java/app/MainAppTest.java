/*
 * Boots the real MIDlet headless in MicroEmulator and checks its life cycle: start shows
 * MainApp.game, pauseApp sets all three pause flags, startApp clears them and shows the canvas
 * again, and destroyApp ends the MIDlet. The tests share one emulator and the static flags, so
 * each depends on the state the one before left behind.
 */
package app;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.MainCanvas;

// The emulator's life cycle in order; exit comes last, as it ends the MIDlet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainAppTest {

    /** Boots the real MIDlet once in MicroEmulator, with record stores kept in memory. */
    public static void boot() {
        // Other test classes call boot too, so this check starts the emulator only once per JVM.
        if (MainApp.instance == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "app.MainApp"});
        }
    }

    @BeforeClass
    public static void setUp() {
        boot();
    }

    private static void assertShownAndRunning() throws InterruptedException {
        Display display = Display.getDisplay(MainApp.instance);
        // Polls at most 100 times, 50 ms apart, waiting about five seconds before the assertion
        // below fails.
        for (int i = 0; i < 100 && display.getCurrent() != MainApp.game; i++) {
            Thread.sleep(50); // setCurrent is asynchronous
        }
        assertSame(MainApp.game, display.getCurrent());
        assertFalse(MainCanvas.paused || MainCanvas.hiddenFlag || MainApp.paused);
    }

    @Test
    public void test1StartShowsCanvas() throws Exception {
        assertNotNull(MainApp.game);
        assertShownAndRunning();
    }

    @Test
    public void test2PauseSetsFlags() {
        MainApp.instance.pauseApp();
        assertTrue(MainCanvas.paused && MainCanvas.hiddenFlag && MainApp.paused);
    }

    @Test
    public void test3ResumeShowsCanvasAgain() throws Exception {
        // Pausing first means startApp runs on a paused MIDlet and has to take the resume path.
        MainApp.instance.pauseApp();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output so the assertion below can read what startApp printed.
        System.setOut(new PrintStream(printed, true));
        try {
            MainApp.instance.startApp();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("M.start"));
        assertShownAndRunning();
    }

    @Test
    public void test4ExitEndsMidlet() {
        // The MIDlet context exists before exit and is gone afterwards.
        assertNotNull(MIDletBridge.getMIDletContext(MainApp.instance));
        MainApp.instance.destroyApp(true);
        assertNull(MIDletBridge.getMIDletContext(MainApp.instance));
    }
}
