/*
 * Checks that a menu tap at x 220, 20 pixels above the bottom edge, makes the host drop the
 * MIDlet.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.ralraria.RalraRia;

public class ExitTest {

    @Test
    public void exitButtonEndsTheMidlet() throws InterruptedException {
        RalraRia midlet = Host.start();
        Host.tap(midlet, 220, 20);
        Host.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
