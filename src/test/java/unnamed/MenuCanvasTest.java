/*
 * Drives the menu with Host taps, given as x and height above the bottom edge, and checks screenId
 * after each.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ralraria.RalraRia;

public class MenuCanvasTest {

    static RalraRia midlet;

    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        midlet = Host.start();
    }

    @Test
    public void splashHandsOverToTheMainMenu() {
        // After startup the splash is released and screen 4, the main menu, is showing.
        assertEquals(4, midlet.menu.screenId);
        assertNull(midlet.splash);
    }

    @Test
    public void infoAboutAndScoreOpenTheirScreensIgnoreHiddenButtonsAndBackReturns() {
        // Each pair is a button's x at 120 above the bottom and the screenId it opens.
        int[][] buttons = {{60, 1}, {90, 2}, {120, 3}};
        for (int i = 0; i < buttons.length; i++) {
            Host.tap(midlet, buttons[i][0], 120);
            assertEquals(buttons[i][1], midlet.menu.screenId);
            // Where Play and the sound areas lie on the menu, nothing is painted here.
            Host.tap(midlet, 150, 120);
            Host.tap(midlet, 200, 120);
            assertEquals(buttons[i][1], midlet.menu.screenId);
            // The tap at x 200 must leave sound unchanged on these screens.
            assertTrue(midlet.soundEnabled);
            Host.tap(midlet, 220, 20);
            assertEquals(4, midlet.menu.screenId);
        }
    }
}
