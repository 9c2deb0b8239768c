/*
 * Plays one round through the real MIDlet: a menu tap opens the game, two direct hits score, then
 * the test waits out three misses and taps Game Over to reach the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ralraria.RalraRia;

public class GameScreenTest {

    @Test
    public void roundScoresTapsEndsOnTheThirdMissAndReturnsToTheMenu() throws InterruptedException {
        RalraRia midlet = Host.start();
        Host.tap(midlet, 150, 110);
        GameScreen game = midlet.game;
        assertNull(midlet.menu);

        for (int tap = 0; tap < 2; tap++) {
            // Holding the game's lock keeps advanceBunny from moving the bunny between reading its
            // position and tapping it.
            synchronized (game) {
                game.pointerReleased(game.bunny.getX() + 20, game.bunny.getY() + 20);
                // A tap beside the bunny scores nothing.
                game.pointerReleased(game.bunny.getX() + 41, game.bunny.getY() - 1);
            }
        }
        assertEquals(2, game.score);

        Host.waitFor(() -> game.over);
        assertEquals(3, game.misses);
        assertEquals(2, midlet.scores.getRecord(2).score);

        game.pointerReleased(0, 0);
        assertNull(midlet.game);
        assertEquals(4, midlet.menu.screenId);
    }
}
