package unnamed;

import com.ralraria.RalraRia;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * One round: the bunny shows at a random place for framesPerBunny loop passes (about a second),
 * then moves on. A tap on it scores a point; the third bunny that gets away ends the round, and
 * a tap on "Game Over" returns to the main menu.
 */
public class GameScreen extends GameCanvas implements Runnable {

    /**
     * With the 30 ms sleep per pass, 33 passes is about a second (33 × 30 = 990 ms plus drawing).
     */
    int framesPerBunny = 33;
    int framesShown;
    int score;
    int misses;
    boolean over;
    int endSound;

    Sprite bunny;
    private Random random = new Random();
    Thread loopThread;
    private Display display;
    private RalraRia midlet;
    boolean stopped;

    public GameScreen(Display display, RalraRia _pkHuntr)
    {
        super(true);

        this.display = display;

        midlet = _pkHuntr;

        this.setFullScreenMode(true);

        try {
            bunny = new Sprite(Image.createImage("/bunny.png"));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    protected void drawFrame(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        if (over)
        {
            g.drawString("Game Over", getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("Score: " + score, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.TOP);
        }
        else
        {
            bunny.paint(g);
            g.drawString("Score: " + score, 0, 0, 0);
        }
        flushGraphics();
    }

    public void start() {
        display.setCurrent(this);
        stopped = false;
        // Placed before the loop starts so the first pass has a position and a reset counter.
        moveBunny();
        midlet.playSound(1);
        loopThread = new Thread(this);
        loopThread.start();
    }

    /**
     * Ends the loop after its current pass and clears the midlet's game reference.
     */
    public void stop() {
        // The loop sees this at its next check; this method does not wait for the thread to end.
        stopped = true;
        midlet.releaseScreens();
    }

    public void run()
    {
        Graphics g = getGraphics();
        while (!stopped)
        {
            advanceBunny();
            drawFrame(g);

            try
            {
                // An interrupt only shortens this pause; the loop ends only through stopped.
                Thread.sleep(30);
            } catch (InterruptedException e)
            {
            }
        }
    }

    private void moveBunny()
    {
        // The +1 lets the bunny touch the right or bottom edge; e.g. 240 wide, 40-pixel sprite
        // gives x 0..200. A sprite larger than the screen makes nextInt throw.
        bunny.setPosition(random.nextInt(getWidth() - bunny.getWidth() + 1),
                random.nextInt(getHeight() - bunny.getHeight() + 1));
        framesShown = 0;
    }

    /**
     * A bunny left untapped for framesPerBunny passes is a miss; the third miss ends the round.
     */
    private synchronized void advanceBunny()
    {
        // Each bunny lasts framesPerBunny passes; once over, nothing more is counted.
        if (over || ++framesShown < framesPerBunny)
        {
            return;
        }
        misses++;
        if (misses < 3)
        {
            moveBunny();
            return;
        }
        midlet.stopSound(1);
        // Compared before saveScore overwrites slot 2.
        endSound = score > midlet.scores.getRecord(2).score ? 5 : 3;
        midlet.playSound(endSound);
        midlet.saveScore(score);
        // Set last, so the frame drawn after this shows the final score.
        over = true;
    }

    /**
     * Synchronized with advanceBunny, so a tap and a timeout never both act on the same bunny.
     */
    protected synchronized void pointerReleased(int x, int y)
    {
        // After the end, a tap anywhere leaves the round.
        if (over)
        {
            midlet.stopSound(endSound);
            stop();
            midlet.showScreen(4);
        }
        else if (x >= bunny.getX() && x <= bunny.getX() + bunny.getWidth()
                && y >= bunny.getY() && y <= bunny.getY() + bunny.getHeight())
        {
            score++;
            moveBunny();
        }
    }

}
