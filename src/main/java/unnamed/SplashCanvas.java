/*
 * Plays a timed intro on its own thread: a centred logo, then a full-screen splash image, then a
 * hand-over to the main menu. The thread draws a frame about every 30 ms and advances a step every
 * fourth frame; at step 20 it stops itself, clears the midlet's screens and asks for screen 4.
 */
package unnamed;

import com.ralraria.RalraRia;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashCanvas extends GameCanvas implements Runnable {

    int frameCounter = 0;
    int tick;
    /**
     * stepCount rises once every 4 frames.
     */
    int ticksPerFrame = 4; 

    private int stepCount;

    private Sprite[] splashSprites = new Sprite[2];
    Thread loopThread;
    private Display display;
    private RalraRia midlet;
    boolean stopped;
    private Image logoImage = null;

    public SplashCanvas(Display display, RalraRia _pkHuntr) 
    {
         // Passing true suppresses key events, so this canvas only draws.
         super(true);

        this.display = display;

        midlet = _pkHuntr;

        this.setFullScreenMode(true);

        stepCount = 0;

        try {
            logoImage = Image.createImage("/New_logo8.png");
                    splashSprites[0] = midlet.createScaledSprite
                    (Image.createImage("/splash.png"), getWidth(), getHeight());
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Steps 0 to 10 show the centred logo and later steps the full-screen splash; flushGraphics
     * pushes the GameCanvas off-screen buffer to the display.
     */
    protected void drawFrame(Graphics g)
    {
        if (stepCount <= 10) 
        {
            g.setColor(0xFFFFFF);
            if (logoImage != null) 
            {
                g.setColor(0x00FFFFFF);    
                g.drawImage(logoImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
        else if (stepCount >= 11) 
        {
            splashSprites[0].paint(g);
        }
        flushGraphics();
    }

    public void start() {
        display.setCurrent(this);
        stopped = false;
        loopThread = new Thread(this);
        loopThread.start();
    }

    /**
     * Nulls the midlet's screens, which clears menu so that the following showScreen(4) builds a
     * new menu.
     */
    public void stop() {
        stopped = true;
        midlet.releaseScreens();
    }

    /**
     * Each frame waits 30 ms; stepCount reaches 11 at frame 44 and 20 at frame 80, about 2.4 s
     * plus drawing time. The loop ends at its next check after stop().
     */
    public void run() 
    {
        Graphics g = getGraphics();
        while (!stopped) 
        {
            frameCounter++;
            tick = frameCounter % ticksPerFrame;
            if (tick == 0) 
            {
                stepCount++;
            }
            drawFrame(g);

            advanceIfDone();

            try 
            {
                Thread.sleep(30);
            } catch (InterruptedException e) 
            {
            }
        }
    }

    private void advanceIfDone() 
    {
        if (stepCount >= 20) 
        {
            stop();
            midlet.showScreen(4);
        }
    }

}
