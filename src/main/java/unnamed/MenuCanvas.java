/*
 * Shows the main menu or one of its info, about and high-score screens, chosen by screenId, and
 * turns touch releases into navigation. A tap on a button drops the midlet's screen references and
 * asks it for another screen, so each switch builds a fresh canvas that reloads its images. On the
 * main menu, tapping a sound image flips the midlet's sound flag and stores it, and paint picks
 * which sound image to show from that flag. The high-score screen reads the stored best score each
 * time it paints.
 */
package unnamed;

import com.ralraria.RalraRia;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends Canvas {

    RalraRia midlet;
    /**
     * Holds a single back button, shared by the three sub-screens.
     */
    private Sprite[] backButtons = new Sprite[1];

    Image menuBackground;

    Image infoScreen;
    Image aboutScreen;
    Image stripImage;

    /**
     * Decides what paint draws and which taps count: 1 info, 2 about, 3 high score, 4 main menu.
     */
    int screenId;

    private Sprite playButton;
    private Sprite scoreButton;
    private Sprite aboutButton;
    private Sprite infoButton;
    private Sprite exitButton;

    private Sprite[] soundButtons = new Sprite[2];
    /**
     * Both flags are recomputed from midlet.soundEnabled on every main-menu paint, so exactly one
     * sound image shows.
     */
    boolean soundOffVisible;
    boolean soundOnVisible;
    /**
     * A separate ScoreStore from the midlet's: paint reads record 2 from it and the sound taps
     * write record 1.
     */
    ScoreStore scores;

    /**
     * Loads and scales all images up front; an IOException stops at the failing image and leaves
     * it and every later image field null. Positions are offsets from the bottom, so the buttons
     * follow the screen height.
     */
    public MenuCanvas(RalraRia _pkHuntr, int screenId) {
        this.screenId = screenId;
        midlet = _pkHuntr;

        this.setFullScreenMode(true);

        scores = new ScoreStore();

        try {
            menuBackground = midlet.scaleImage(Image.createImage("/manu_screen.png"), getWidth(), getHeight());
            infoScreen = midlet.scaleImage(Image.createImage("/Info_scr.png"), getWidth(), getHeight());
            aboutScreen = midlet.scaleImage(Image.createImage("/about_screen text.png"), getWidth(), getHeight());

            stripImage = Image.createImage("/strip.png");

            playButton = new Sprite(Image.createImage("/Play.png"));
            // Play sits at x 140, 130 px above the bottom, so its tap box spans x 140 to 165 and
            // from 140 to 80 px above the bottom.
            playButton.setPosition(140, getHeight() - 130);

            scoreButton = new Sprite(Image.createImage("/score.png"));
            scoreButton.setPosition(110, getHeight() - 145);

            aboutButton = new Sprite(Image.createImage("/About.png"));
            aboutButton.setPosition(80, getHeight() - 145);

            infoButton = new Sprite(Image.createImage("/Info.png"));
            infoButton.setPosition(50, getHeight() - 145);

            exitButton = new Sprite(Image.createImage("/Exit.png"));
            exitButton.setPosition(210, getHeight() -40);

            soundButtons[0] = new Sprite(Image.createImage("/sound off.png"));
            soundButtons[0].setPosition(190, getHeight() -180);
            soundButtons[0].setVisible(true);

            soundButtons[1] = new Sprite(Image.createImage("/sound on.png"));
            soundButtons[1].setPosition(190, getHeight() -150);
            soundButtons[1].setVisible(true);

            backButtons[0] = new Sprite(Image.createImage("/back_btn.png"));
            backButtons[0].setPosition(210, getHeight() -40);

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Taps act on release only; pressing does nothing.
     */
    protected void pointerPressed(int x, int y) 
    {
	}

	/**
	 * The back box is 40 by 40 from the sprite's top-left. The tests do not return after a match,
	 * so later boxes are still checked with the same point.
	 */
	protected void pointerReleased(int x, int y) 
	{
		if(	
			x>=backButtons[0].getX() 
			&& x<=backButtons[0].getX()+40 
			&& y >= backButtons[0].getY() 
			&& y<=backButtons[0].getY()+40)
		{
			// releaseScreens must come first, because showScreen does nothing while the midlet
			// still holds this menu.
			midlet.releaseScreens();
			midlet.showScreen(4);
		}
		
             	// The menu buttons and sound areas are only hit-tested on the main menu, matching where
             	// they are painted.
             	if(screenId == 4){
			// Each menu box spans 25 px right of the sprite and from 10 px above to 50 px below
			// its top.
			if(
		x>=playButton.getX() && x<=playButton.getX()+25 &&
		y >= playButton.getY()-10 && y<=playButton.getY()+50)
		{
			midlet.releaseScreens();
			midlet.startGame();
		}

		if(
		x>=scoreButton.getX() && x<=scoreButton.getX()+25 &&
		y >= scoreButton.getY()-10 && y<=scoreButton.getY()+50)
		{
			midlet.releaseScreens();
			midlet.showScreen(3);
		}

		if(
		x>=infoButton.getX() && x<=infoButton.getX()+25 &&
		y >= infoButton.getY()-10 && y<=infoButton.getY()+50)
		{
			midlet.releaseScreens();
			midlet.showScreen(1);
		}
		if(
		x>=aboutButton.getX() && x<=aboutButton.getX()+25 &&
		y >= aboutButton.getY()-10 && y<=aboutButton.getY()+50)
		{
			midlet.releaseScreens();
			midlet.showScreen(2);
		}
       
		if(
	        x>=exitButton.getX() && x<=exitButton.getX()+25 &&
		y >= exitButton.getY()-10 && y<=exitButton.getY()+50)
		{
			midlet.releaseScreens();
			midlet.exitGame();
		}

		// Sound boxes use strict bounds, 40 wide and 100 tall. The sound-off image turns sound on
		// and the sound-on image turns it off; the choice goes to record 1 so the next launch
		// restores it, then a new main menu paints the other image.
		if(	x>soundButtons[0].getX() 
			&& x<soundButtons[0].getX()+40
			&& y > soundButtons[0].getY() 
			&& y<soundButtons[0].getY()+100)
		{
			midlet.setSoundEnabled(true);
			scores.saveRecord("sound", "1", 1 );
			midlet.releaseScreens();
			midlet.showScreen(4);
		}

		if(	x>soundButtons[1].getX() 
			&& x<soundButtons[1].getX()+40 
			&& y > soundButtons[1].getY() 
			&& y<soundButtons[1].getY()+100)
		{
			midlet.setSoundEnabled(false);
			scores.saveRecord("sound", "0", 1 );
			midlet.releaseScreens();
			midlet.showScreen(4);
		}
	}

    }

    /**
     * Always draws the background first, then the layer for screenId on top.
     */
    protected void paint(Graphics g) {
        g.drawImage(menuBackground, 0, 0, 0);

        if(screenId == 1) {
            g.drawImage(infoScreen, 0, 0, 0);
        }

        if(screenId == 2) {
            g.drawImage(aboutScreen, 0, 0, 0);
        }

       	if(screenId == 3){
          g.drawImage(menuBackground, 0, 0, 0);
            int highScore = scores.getRecord(2).score;
            // The score text is drawn onto an off-screen 130x20 strip, then copied rotated 90
            // degrees.
            Image img = Image.createImage(130, 20);
            // A mutable image starts white; the strip is drawn over it and the text goes at its
            // top-left in dark red.
            Graphics t = img.getGraphics();
            t.drawImage(stripImage, 0, 0, 0);
            t.setColor(87,0,0);
            t.drawString("High Score:"+highScore, 0, 0, 0);
            // After the quarter turn the 130x20 strip is 20 wide and 130 tall, with its top-left
            // at x 160 and 40 px above mid-height.
            g.drawRegion(img, 0, 0, 130, 20, Sprite.TRANS_ROT90, 160, getHeight() / 2 - 40, 0);
        }

        if(screenId == 4){
            playButton.paint(g);
            scoreButton.paint(g);
            aboutButton.paint(g);
            infoButton.paint(g);
            exitButton.paint(g);
            // The sound-on image shows while sound is enabled and the sound-off image while it is
            // disabled.
            if(midlet.soundEnabled)
            {
                soundOnVisible = true;
                soundOffVisible = false;
            }
            if(midlet.soundEnabled == false)
            {
                soundOffVisible = true;
                soundOnVisible = false;
            }
            if(soundOnVisible)
            {
                soundOffVisible = false;
                soundButtons[1].paint(g);
            }
            if(soundOffVisible)
            {
                soundOnVisible = false;
                soundButtons[0].paint(g);
            }
        }

        // The back button shows on all three sub-screens, at the same spot as the exit button.
        if(screenId == 1 || screenId == 2 || screenId== 3){
            for(int i=0; i<1;i++)
            {
                backButtons[i].paint(g);
            }
        }
    }

}
