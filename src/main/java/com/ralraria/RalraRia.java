/*
 * Runs the application as a MIDlet: it owns the Display, switches among the splash, menu and game
 * screens, drives three sound players and scales images for those screens. Each screen field works
 * as a single slot, since showScreen and startGame create nothing while their field is set, so
 * screens call releaseScreens() before asking for the next one. The sound setting and the high
 * score are kept in a ScoreStore, and playSound and stopSound share one player field per sound
 * type. The two scaling helpers copy pixels by nearest-neighbour sampling.
 */
package com.ralraria;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.MenuCanvas;
import unnamed.ScoreStore;
import unnamed.SplashCanvas;

/**
 * RalraRia MIDlet central controller.
 */
public class RalraRia extends MIDlet implements CommandListener {

    /** Active splash screen (cleared when done). */
    public SplashCanvas splash;

    /** Active menu/info canvas (null when not displayed). */
    public MenuCanvas menu;

    /** Active game screen (null when not running). */
    public GameScreen game;

    /** Midlet display handle. */
    public Display display;

    /** Whether background music / SFX are enabled. */
    public boolean soundEnabled = true;

    /** Game-over sound player. */
    private Player gameOverPlayer;

	/**
	 * Plays the congratulation MIDI; it is null until playSound(5) builds it and again after
	 * stopSound(5), and playSound(5) does nothing while it is set.
	 */
	private Player congratsPlayer;

	/**
	 * Record 1 holds the sound setting that the menu saves as "1" or "0", and record 2 holds the
	 * high score.
	 */
	public ScoreStore scores = new ScoreStore();

	/**
	 * Restores the sound setting from record 1 before any sound can play, then shows the splash,
	 * whose start() sets it current again and launches its timing thread.
	 */
	public RalraRia()
	{
		display = Display.getDisplay(this);
		soundEnabled = scores.getRecord(1).score == 1;
		splash = new SplashCanvas(display, this);
		splash.setFullScreenMode(true);
		display.setCurrent(splash);
		splash.start();
	}

	/**
	 * Does nothing while a menu is still referenced, so callers run releaseScreens() first;
	 * MenuCanvas paints id 1 as info, 2 as about, 3 as high score and 4 as the main menu.
	 */
	public void showScreen(int screenId)
	{
		if(menu == null)
		{
			menu = new MenuCanvas(this, screenId);
			display.setCurrent(menu);
		}
	}

	/**
	 * Uses the same guard as showScreen, so a second call while game is set builds no new screen.
	 */
	public void startGame()
	{
		if(game == null)
		{
			game = new GameScreen(display, this);
			display.setCurrent(game);
			game.start();
		}
	}

	/**
	 * destroyApp is empty here, so exiting only tells the application manager through
	 * notifyDestroyed().
	 */
	public void exitGame()
	{
		destroyApp(false);
		notifyDestroyed();
	}

	public void setSoundEnabled(boolean soundEnabled)  //implement function to turn ON / OFF sound
	{
		this.soundEnabled = soundEnabled;
	}

	/**
	 * Writes only when the new score is strictly higher than record 2; for example, with 120
	 * stored a score of 120 is dropped and 121 is saved under the fixed name.
	 */
	public void saveScore(int newScore)  //implement function to save the user's score in case it is the highest
	{
		String userName = "pk";
		String scoreAsString = Integer.toString(newScore);

		int ind = 2;
		int highScore = scores.getRecord(ind).score;
		if(highScore < newScore)
		{
			scores.saveRecord(userName, scoreAsString, ind);
		}
	}

	/**
	 * Only drops the references; the screen now on display stays there until another one is set
	 * current.
	 */
	public void releaseScreens()
	{
		splash = null;
		menu = null;
		game = null;
	}

	protected void pauseApp() {
	}

	protected void startApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command command, Displayable displayable) {
	}

	private Player bgPlayer;

	/**
	 * Type 1 loops the background MP3, type 3 plays the game-over MP3 once and type 5 loops the
	 * congratulation MIDI; other types, or sound turned off, do nothing.
	 */
	public void playSound(int type)    //implement function to play Sound when it is turned ON
	{
		try
		{
			if(soundEnabled)
			{
				switch(type)
				{
				case 1:
				{
					if(bgPlayer == null)
					{
						InputStream inputStream = this.getClass().getResourceAsStream("/bgSound.mp3");
						DataInputStream raw = new DataInputStream(inputStream);
						bgPlayer = Manager.createPlayer(raw, "audio/mpeg");
					}    
					// setLoopCount throws IllegalStateException on a started player, so looping is
					// set only when it is not already playing; the same player is reused across
					// calls.
					if(bgPlayer.getState()!=Player.STARTED){
					    bgPlayer.setLoopCount(-1);
					bgPlayer.prefetch();
					bgPlayer.realize();
					bgPlayer.start();
					}
					break;
				}
	             case 3:
					// Created and started only once; later calls do nothing until stopSound(3)
					// clears the field.
					if(gameOverPlayer == null)
					{
					InputStream inputStream = this.getClass().getResourceAsStream("/buny_gameOver.mp3");
					DataInputStream raw = new DataInputStream(inputStream);
					gameOverPlayer = Manager.createPlayer(raw, "audio/mpeg");
					gameOverPlayer.prefetch();
					gameOverPlayer.realize();
					gameOverPlayer.start();
					}
					break;
		
				case 5:   //implementaion for game congratulation sound
					if(this.congratsPlayer != null) return;
					InputStream inputStream = this.getClass().getResourceAsStream("/congrats.mid");
					DataInputStream raw = new DataInputStream(inputStream);
					congratsPlayer = Manager.createPlayer(raw, "audio/midi");
					congratsPlayer.setLoopCount(-1);
					congratsPlayer.prefetch();
					congratsPlayer.realize();
					congratsPlayer.start();
					break;
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, such as createPlayer throwing for a missing resource, is printed and
			// leaves that sound silent.
			System.out.println("eeeeee-----"+e);
		}
	}
	/**
	 * Stops, deallocates and closes the player, then nulls its field so the next playSound of that
	 * type builds a fresh one; a null player returns at once and errors are ignored.
	 */
	public void stopSound(int type)    //implement function to stop Sound
	{
		try
		        {
			        switch (type) {
			case 1:{
				if (bgPlayer == null) return;
				bgPlayer.stop();
				bgPlayer.deallocate();
				bgPlayer.close();
				bgPlayer = null;
				System.gc();
				break;
			}case 3:{
				if(gameOverPlayer == null) return;
				gameOverPlayer.stop();
				gameOverPlayer.deallocate();
				gameOverPlayer.close();
				gameOverPlayer = null;
				System.gc();
				break;
				
					}
				
			case 5:{
				if(this.congratsPlayer == null) return;
				congratsPlayer.stop();
				congratsPlayer.deallocate();
				congratsPlayer.close();
				congratsPlayer = null;
				System.gc();
				break;				
			}
		  }
		}
		catch (Exception e) {}
	}

	/**
	 * Each destination pixel copies the source pixel at x*srcWidth/dstWidth,
	 * y*srcHeight/dstHeight, and flooring keeps indices in range; for example, a 100-wide source
	 * scaled to 240 maps x=239 to 99.
	 */
	public Sprite createScaledSprite(Image srcImage, int dstWidth, int dstHeight) 
    {  

         int srcWidth = srcImage.getWidth();  
         int srcHeight = srcImage.getHeight();  
         int[] srcPixels = new int[srcImage.getWidth() * srcImage.getHeight()];  
         int[] dstPixels = new int[dstWidth * dstHeight];  
   
        srcImage.getRGB(srcPixels, 0, srcWidth, 0, 0, srcImage.getWidth(), srcImage.getHeight());
  
         for (int y = 0; y < dstHeight; y++) 
       
   { 
  
                // Row offset into the flat ARGB array; for example, srcHeight 160, dstHeight 320
                // and y=5 give source row 2.
                int ymap = (y * srcHeight / dstHeight) * srcWidth;  
   
                 for (int x = 0; x < dstWidth; x++) 
                
               {  
                   int xmap = x * srcImage.getWidth() / dstWidth;  
   
                   dstPixels[(y * dstWidth) + x] = srcPixels[ymap + xmap];  
               }  
         }  
   
         // Passing true keeps the alpha read by getRGB; a zero or negative destination size makes
         // createRGBImage throw IllegalArgumentException.
         Image image = Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);  
   
         return new Sprite(image);
   
    }
	/**
	 * Uses the same sampling as createScaledSprite but returns the Image itself, which the menu
	 * uses for its full-screen backgrounds.
	 */
	public Image scaleImage(Image srcImage, int dstWidth, int dstHeight) 
    {  

         int srcWidth = srcImage.getWidth();  
         int srcHeight = srcImage.getHeight();  
         int[] srcPixels = new int[srcImage.getWidth() * srcImage.getHeight()];  
         int[] dstPixels = new int[dstWidth * dstHeight];  
   
        srcImage.getRGB(srcPixels, 0, srcWidth, 0, 0, srcImage.getWidth(), srcImage.getHeight());
  
         for (int y = 0; y < dstHeight; y++) 
         { 
  
                int ymap = (y * srcHeight / dstHeight) * srcWidth;  
   
                 for (int x = 0; x < dstWidth; x++) 
                 {  
                   int xmap = x * srcImage.getWidth() / dstWidth;  
   
                   dstPixels[(y * dstWidth) + x] = srcPixels[ymap + xmap];  
               }  
         }  
   
         return Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
    }

}
