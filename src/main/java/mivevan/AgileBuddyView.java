package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game screen: takes the canvas's ticks, keys and pointer, draws the game, and leaves for the
 * pause menu. mUIThread steps the game and mUIModel holds it.
 */
public class AgileBuddyView {
    /** Pixels a drag must pass before it runs or drops Tipsy. */
    static final int DRAG_STEP = 8;

    BaseCanvas m_pCanvas;
    UIThread mUIThread;
    /** The game moves on only while this is set. */
    boolean mythread;
    Image tipsy, gift, spike;
    /** Board image per OBJECT_* kind, 1 to 4. */
    Image[] foot = new Image[Constants.OBJECT_WHITE + 1];
    int pressX, pressY;

    /**
     * The canvas's ticks, keys and pointer reach this view only through the calls below; it has no
     * thread of its own.
     */
    public AgileBuddyView(BaseCanvas canvas) {
        m_pCanvas = canvas;
        mUIThread = new UIThread(canvas);
    }

    /**
     * Frees the large menu images and loads the game's own, once.
     */
    public void initRes() {
        m_pCanvas.nullImage();
        try {
            if (tipsy == null) {
                tipsy = Image.createImage("/tipsy.png");
                gift = Image.createImage("/gift.png");
                spike = Image.createImage("/spike.png");
                // The index is the board kind itself, so paint can use foot[mBoardKind[i]]
                // directly; slots below OBJECT_YELLOW stay null.
                for (int i = Constants.OBJECT_YELLOW; i < foot.length; i++) {
                    foot[i] = Image.createImage("/foot" + i + ".png");
                }
            }
        } catch (Exception e) {
        }
    }

    public void restartGame() {
        // The model is reset and its boards laid before mythread lets run step it.
        mUIThread.start();
        mythread = true;
    }

    public void run() {
        UIModel m = mUIThread.mUIModel;
        // Once the game is over this returns at once, so the score below is saved only once per
        // game and Tipsy stays where it ended.
        if (!mythread || m.mGameStatus != UIModel.STATUS_PLAY) {
            return;
        }
        // Sound 7 plays on every tick of play.
        m_pCanvas.midlet.sound_play(7);
        mUIThread.run();
        if (m.mGameStatus == UIModel.STATUS_OVER) {
            saveScore(m.mScore, m.mLevel);
            m_pCanvas.midlet.sound_play(m.mWon ? 10 : 9);
        }
    }

    /**
     * Puts the score in the five best, highest first, when it beats one of them, and stores the
     * table.
     */
    void saveScore(int score, int level) {
        GameRMS data = m_pCanvas.savedata;
        for (int i = 0; i < data.highscores.length; i++) {
            // The test is strict: a score equal to a row goes below it, and one equal to the last
            // row is not kept.
            if (score > data.highscores[i]) {
                // The move runs from the bottom up so each row is copied before it is overwritten;
                // the last row drops off. Example: {100, 40, 25, 20, 10} with 30 gives {100, 40,
                // 30, 25, 20}.
                for (int j = data.highscores.length - 1; j > i; j--) {
                    data.highscores[j] = data.highscores[j - 1];
                    data.maxlevel[j] = data.maxlevel[j - 1];
                }
                data.highscores[i] = score;
                data.maxlevel[i] = level;
                break;
            }
        }
        // These mirror the top row and are stored even when the table did not change.
        data.maxscore = data.highscores[0];
        data.maxlevel1 = data.maxlevel[0];
        data.saveParamsToDB();
    }

    /** Leaves for the pause menu; Resume goes on from here. */
    void pause() {
        // Cleared first, so the view's run stops stepping while the menu shows.
        mythread = false;
        // This reloads the menu images that initRes freed.
        m_pCanvas.loadImages();
        m_pCanvas.m_pMenuClass.menu_state = MenuClass.state_continue;
        m_pCanvas.m_pMenuClass.init();
        m_pCanvas.mState = Constants.STATE_MENU;
    }

    void stop() {
        UIModel m = mUIThread.mUIModel;
        // Only a running move becomes a stand, and it keeps the way Tipsy faces; a stand is left
        // as it is.
        if (m.mMove == Constants.MOVE_LEFT) {
            m.mMove = Constants.MOVE_LEFT_STAND;
        } else if (m.mMove == Constants.MOVE_RIGHT) {
            m.mMove = Constants.MOVE_RIGHT_STAND;
        }
    }

    /**
     * Back acts on the press: at game over it starts a new game, else it pauses.
     */
    public void keyPressed(int keyCode) {
        UIModel m = mUIThread.mUIModel;
        switch (keyCode) {
            case Constants.KEY_RIGHT_SOFT:
                if (m.mGameStatus == UIModel.STATUS_OVER) {
                    restartGame();
                } else {
                    pause();
                }
                break;
            case Constants.KEY_LEFT:
                // The move holds until the key is let go (see keyRe).
                m.mMove = Constants.MOVE_LEFT;
                break;
            case Constants.KEY_RIGHT:
                m.mMove = Constants.MOVE_RIGHT;
                break;
            case Constants.KEY_DOWN:
                m.drop();
                break;
            default:
                break;
        }
    }

    /**
     * Menu acts on the release of the left soft key; letting go of left or right stops Tipsy.
     */
    public void keyRe(int keyCode) {
        switch (keyCode) {
            case Constants.KEY_LEFT_SOFT:
                pause();
                break;
            case Constants.KEY_LEFT:
            case Constants.KEY_RIGHT:
                stop();
                break;
            default:
                break;
        }
    }

    public void pointerPressed(int x, int y) {
        pressX = x;
        pressY = y;
    }

    /**
     * A drag down takes Tipsy off its board; a drag left or right runs it that way.
     */
    public void pointerDragged(int x, int y) {
        UIModel m = mUIThread.mUIModel;
        int dx = x - pressX;
        int dy = y - pressY;
        // Down wins only when it is steeper than it is sideways. Example: press at (100, 120),
        // drag to (80, 122): dx = -20, dy = 2, so Tipsy runs left.
        if (dy > DRAG_STEP && dy > Math.abs(dx)) {
            // Only pressY moves on, so each further 8 px down drops again, while dx keeps counting
            // from the press.
            pressY = y;
            m.drop();
        } else if (dx < -DRAG_STEP) {
            m.mMove = Constants.MOVE_LEFT;
        } else if (dx > DRAG_STEP) {
            m.mMove = Constants.MOVE_RIGHT;
        }
    }

    public void pointerReleased(int x, int y) {
        stop();
    }

    public void paint(Graphics g) {
        UIModel m = mUIThread.mUIModel;
        int w = m_pCanvas.width;
        g.setColor(24, 24, 56);
        g.fillRect(0, 0, w, m_pCanvas.height);
        // The spike bar lies over the top SPIKE_H rows, which boards leave once they have passed
        // the bar.
        g.drawImage(spike, 0, 0, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < UIModel.MAX_BOARDS; i++) {
            // Kind 0 is a free slot, and foot[0] is null.
            if (m.mBoardKind[i] != 0) {
                g.drawImage(foot[m.mBoardKind[i]], m.mBoardX[i], m.mBoardY[i], Graphics.TOP | Graphics.LEFT);
                if (m.mGift[i]) {
                    g.drawImage(gift, mUIThread.giftX(i), m.mBoardY[i], Graphics.BOTTOM | Graphics.LEFT);
                }
            }
        }
        // The frame number times PLAYER_W picks the column in Tipsy's sprite strip.
        m_pCanvas.cropImage(g, tipsy, UIModel.PLAYER_W, UIModel.PLAYER_H, m.mPlayerX, m.mPlayerY,
                m.playerFrame() * UIModel.PLAYER_W, 0);
        // The status line sits just under the spike bar.
        int y = UIModel.SPIKE_H + 2;
        SFont.drawString(g, "Life " + m.mLife, 2, y, Graphics.TOP | Graphics.LEFT, SFont.CFONT_HEIGHT, 3);
        SFont.drawString(g, "Level " + m.mLevel, w / 2, y, Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT, 3);
        SFont.drawString(g, "" + m.mScore, w - 2, y, Graphics.TOP | Graphics.RIGHT, SFont.CFONT_HEIGHT, 3);
        if (m.mGameStatus == UIModel.STATUS_OVER) {
            SFont.drawString(g, m.mWon ? "You Win" : "Game Over", w / 2, m_pCanvas.height / 2 - SFont.CFONT_HEIGHT * 2,
                    Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT, 5);
            SFont.drawString(g, "Score " + m.mScore, w / 2, m_pCanvas.height / 2,
                    Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT, 5);
        }
    }
}
