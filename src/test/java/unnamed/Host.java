package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.ralraria.RalraRia;

/** Starts the real MIDlet in MicroEmulator's headless host, once per JVM, and waits for the main menu. */
final class Host {

    static RalraRia start() throws InterruptedException {
        // Records are kept in memory, so each JVM starts from an empty store.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "com.ralraria.RalraRia"});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof RalraRia);
        RalraRia midlet = (RalraRia) MIDletBridge.getCurrentMIDlet();
        // The splash hands over to the main menu; taps need it.
        waitFor(() -> midlet.menu != null);
        return midlet;
    }

    /** Taps the menu that is on screen now. */
    static void tap(RalraRia midlet, int x, int yFromBottom) {
        MenuCanvas menu = midlet.menu;
        // Measured from the bottom so tap spots do not depend on screen height.
        menu.pointerReleased(x, menu.getHeight() - yFromBottom);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 × 50 ms, about 10 s; the assert below fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
