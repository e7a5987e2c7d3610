/*
 * Entry point of the MIDlet. The constructor creates the BaseCanvas and makes it the current
 * screen. The lifecycle callbacks flag a pause on the canvas, or save data and stop sound on
 * destroy. sound_play and sound_stop share one Player and the bSound and soundPlaying flags.
 * soundcheck remembers the last requested track, so asking for a different track first stops the
 * one that is playing.
 */
package mivevan;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class JumpingTipsy extends MIDlet {
	BaseCanvas canvas;
	Player player;
	/**
	 * bSound is the user's sound setting, toggled by the menu. soundPlaying is set only after
	 * start() succeeds and cleared by sound_stop, and both sound methods are gated on it.
	 */
	boolean bSound = false, soundPlaying = false, sooundState, soundOnTouchOff = false;
	Thread thread;
	/**
	 * Last track number passed to sound_play; it starts at 0, so the first call runs sound_stop,
	 * which does nothing while player is null.
	 */
	int soundcheck;
	Display display;

	public JumpingTipsy() {
		sooundState = false;

		display = Display.getDisplay(this);
		canvas = new BaseCanvas(this);

		/* set displayable for active canvas */
		display.setCurrent(canvas);
	}

	public Display getDisplay() {
		return display;
	}

	public void startApp() {
	}

	public void pauseApp() {
		canvas.appPaused = true;
	}

	/**
	 * savedata is saved before it is nulled; sound is stopped before notifyDestroyed ends the
	 * MIDlet.
	 */
	public void destroyApp(boolean unconditional) {
		canvas.savedata.saveParamsToDB();
		canvas.savedata = null;
		sound_stop();
		notifyDestroyed();
	}

	public void sound_play(int trackNo) {

		// A different track stops the current player, which clears soundPlaying so the new track
		// can load; repeating the same track while it plays does nothing.
		if (soundcheck != trackNo) {
			sound_stop();
			soundcheck = trackNo;
		}

		if (bSound && !soundPlaying) {
			// Tracks 2 to 6 and 8 share the menu music and 7 uses the gameplay music, both looping
			// forever; 9 and 10 play once. Any other number keeps the existing player. Creation
			// errors are swallowed.
			switch (trackNo) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 8:
				try {
					player = Manager.createPlayer(new DataInputStream(
							getClass().getResourceAsStream("/menu.mid")),
							"audio/midi");
					player.setLoopCount(-1);
				} catch (IOException ex) {
				} catch (MediaException ex) {
				}
				break;
			case 7:
				try {
					player = Manager.createPlayer(new DataInputStream(
							getClass().getResourceAsStream("/gamePlay.mid")),
							"audio/midi");
					player.setLoopCount(-1);
				} catch (IOException ex) {
				} catch (MediaException ex) {
				}
				break;
			case 9:
				try {
					player = Manager.createPlayer(new DataInputStream(
							getClass().getResourceAsStream("/loss.mid")),
							"audio/midi");
				} catch (IOException ex) {
				} catch (MediaException ex) {
				}
				break;

			case 10:
				try {
					player = Manager.createPlayer(new DataInputStream(
							getClass().getResourceAsStream("/win.mid")),
							"audio/midi");
				} catch (IOException ex) {
				} catch (MediaException ex) {
				}
				break;
			}

			try {
				if (player != null) {
					// The 750 ms delay blocks the calling thread before playback starts.
					Thread.sleep(750);
					player.start();
					soundPlaying = true;
				}
			} catch (InterruptedException ex) {

			} catch (MediaException ex) {
			}
		}
	}

	public void sound_stop() {
		// All three must hold; after a non-looping track ends, soundPlaying stays true until this
		// runs, so the same track is not replayed.
		if ((player != null) && bSound && soundPlaying) {
			soundPlaying = false;
			try {
				player.stop();
				player.deallocate();
				player.close();
				player = null;
			} catch (MediaException ex) {
				Alert a = new Alert("sorry for intrruption", " in stopSound",
						null, null);
				a.setTimeout(Alert.FOREVER);
				System.out.println("error" + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}
}
