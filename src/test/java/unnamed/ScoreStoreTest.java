/*
 * Checks that saveScore writes the high score only when it is strictly higher, that the score
 * screen reads it, and that the sound buttons paint, toggle and store the flag in record 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ralraria.RalraRia;

public class ScoreStoreTest {

    static RalraRia midlet;

    @BeforeClass
    public static void startMidlet() throws InterruptedException {
        midlet = Host.start();
    }

    @Test
    public void saveScoreKeepsOnlyAStrictlyHigherScoreAndTheScoreScreenReadsIt() throws Exception {
        assertEquals(0, midlet.scores.getRecord(2).score);
        midlet.saveScore(7);
        assertEquals(7, midlet.scores.getRecord(2).score);

        // RecordStore raises its version on every change, so an unchanged version shows the equal
        // and lower scores were never written.
        RecordStore store = RecordStore.openRecordStore("scores", false);
        int version = store.getVersion();
        midlet.saveScore(7);
        midlet.saveScore(3);
        assertEquals(version, store.getVersion());
        assertEquals(7, midlet.scores.getRecord(2).score);

        // The button at x 120 opens screen 3, whose own ScoreStore must read the saved 7.
        Host.tap(midlet, 120, 120);
        assertEquals(3, midlet.menu.screenId);
        assertEquals(7, midlet.menu.scores.getRecord(2).score);
    }

    @Test
    public void soundButtonsShowTheSettingOnFirstPaintAndToggleAndStoreIt() {
        assertTrue(midlet.soundEnabled);
        // Cyan at the upper sound button marks sound as on before any tap.
        assertEquals(0x00C8C8, pixelOfFreshMenu(200, 140));

        Host.tap(midlet, 200, 140);
        assertFalse(midlet.soundEnabled);
        assertEquals(0, midlet.scores.getRecord(1).score);
        assertEquals(0x808080, pixelOfFreshMenu(200, 170));
        // A fresh MIDlet must load the off flag from the store.
        RalraRia restarted = new RalraRia();
        restarted.splash.stop();
        assertFalse(restarted.soundEnabled);

        Host.tap(midlet, 200, 170);
        assertTrue(midlet.soundEnabled);
        assertEquals(1, midlet.scores.getRecord(1).score);
    }

    /**
     * Paints a new main-menu canvas into a 240-pixel-wide image and returns one pixel's RGB with
     * alpha masked off.
     */
    private static int pixelOfFreshMenu(int x, int yFromBottom) {
        MenuCanvas menu = new MenuCanvas(midlet, 4);
        Image image = Image.createImage(240, menu.getHeight());
        menu.paint(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, menu.getHeight() - yFromBottom, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }
}
