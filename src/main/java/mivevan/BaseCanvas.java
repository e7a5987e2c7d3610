/*
 * Full-screen MIDP canvas that drives the whole game. mState holds the current screen, and paint,
 * key, pointer and timer events are routed by it to the splash, menu, data-form or game view
 * objects. The constructor caps the drawing area at 176x220, builds those helpers and loads shared
 * button and background images. run reschedules itself with Display.callSerially and, once 50 ms
 * have passed, advances the active screen and repaints. hideNotify and showNotify toggle
 * threadFlag and appPaused to stop and resume that work. Helpers for clipped strip drawing,
 * rectangle and line tests, collision sides and bounded random numbers are also provided.
 */
package mivevan;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so it can queue itself on the display's serial queue, and CommandListener
 * for the Back command that is added only on touch devices.
 */
public class BaseCanvas extends Canvas
        implements Runnable, CommandListener {

    /**
     * Owning MIDlet; used to reach the display's serial queue and to stop sound when the canvas is
     * hidden.
     */
    public JumpingTipsy midlet;
    Thread thread;
    /**
     * Set by showNotify and cleared by hideNotify; run only ticks and repaints while it is true,
     * and otherwise waits on this object's monitor.
     */
    boolean threadFlag = false;
    /**
     * True between hideNotify and the next showNotify; while set, run skips all work but still
     * queues itself again.
     */
    boolean appPaused;
    AgileBuddyView gameView;
    /**
     * Tick timing: startTime is the moment of the last tick and timeDiff the minimum gap in
     * milliseconds (50, set in inIt).
     */
    long currentTime;
    long startTime;
    long timeDiff;
    /**
     * Cleared at each pointer press; the soft-key hit tests only act while it is false.
     */
    boolean pointDragged = false;
    /**
     * Cached result of isTouchDevice(), filled in inIt; every pointer handler returns at once when
     * it is false.
     */
    boolean isTouchDevice = false;

    /**
     * A device counts as touch only if it reports both pointer press and pointer motion events;
     * press-only devices are treated as key-driven.
     */
    public boolean isTouchDevice() {
        if (hasPointerEvents() && hasPointerMotionEvents()) {
            return true;
        }
        return false;
    }

    /**
     * Runs when the canvas becomes visible: it clears the pause, re-enables ticking, starts the
     * worker thread once, and wakes a run call blocked in wait.
     */
    public void showNotify() {
        if (appPaused) {
            appPaused = false;
        }
        threadFlag = true;
        // The thread is created only on the first show; after that the loop keeps itself alive
        // through callSerially.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();

        }
        // notify must hold this object's monitor, matching the synchronized wait in run.
        synchronized (this) {
            notify();
        }
    }

    /**
     * Runs when the canvas is hidden: both flags stop run's tick work, and sound is stopped
     * through the MIDlet.
     */
    public void hideNotify() {
        appPaused = true;
        threadFlag = false;
        midlet.sound_stop();
    }

    /**
     * Created only on touch devices; commandAction compares against it by reference.
     */
    private Command backCommand;

    /**
     * Order matters here. Full-screen mode is set before inIt reads the canvas size. inIt must
     * also run before setCommnadListner, because it fills isTouchDevice, which decides whether a
     * Back command exists.
     */
    public BaseCanvas(JumpingTipsy midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        inIt();
        gameView = new AgileBuddyView(this);
        setCommnadListner(this);
        random = new RandomNum(this);
        SFont.initFont();
        savedata = new GameRMS();
        m_pSplash = new Splash(this);
        m_pSplash.loadImage();
        m_pMenuClass = new MenuClass(this);
        m_pDataForm = new DataForm(this);
        loadImages();
    }

    /**
     * Adds a Back command and registers this canvas as listener only on touch devices; on key
     * devices the right soft key arrives through keyPressed and keyReleased instead.
     */
    public void setCommnadListner(BaseCanvas m_pBase) {
        if (isTouchDevice) {
            backCommand = new Command("Back", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(m_pBase);
        }
    }

    /**
     * The Back command is turned into the right soft key. Outside the game it takes the
     * key-release path, so the current screen reacts as it would to a physical release. In the
     * game it goes straight to gameView.keyPressed.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            if (mState != Constants.STATE_GAME) {
                keyReleased(Constants.KEY_RIGHT_SOFT);// Keyback
            } else {
                gameView.keyPressed(Constants.KEY_RIGHT_SOFT);// Keyback
            }
        }
    }

    /**
     * Shared button, background and title images; any of them may be null if its load failed or
     * after nullImage, and the draw code tolerates that.
     */
    Image selectNor, btn_reset_nor, btn_reset_click, selectClk, menuBackGround, backNor, backClk, background, btnSelect, btnUnSelect,
            name, menuClick, menu_button;
    /**
     * nameX/nameY place the title image; selectX/selectY are the soft-key centre offsets from the
     * side edges and from the bottom.
     */
    int nameX, nameY, selectX, selectY;
    /**
     * Pressed-state flags for the left and right soft keys; they are set on press and cleared on
     * every release, so the pressed images show only while a key is held.
     */
    boolean select = false, back = false;
    /**
     * Current screen, one of the Constants.STATE_ ids; every dispatch switch in this class keys on
     * it.
     */
    int mState;
    /**
     * Layout uses these clamped sizes rather than getWidth/getHeight, so on screens larger than
     * 176x220 the rest of the canvas gets no content.
     */
    int width;
    int height;
    int incrementY;
    int stopY;
    /**
     * Height left over beyond 208 pixels; it is negative on screens shorter than 208, which moves
     * the title up.
     */
    int DIFF_Y;
    RandomNum random;
    Splash m_pSplash;
    MenuClass m_pMenuClass;
    DataForm m_pDataForm;
    GameRMS savedata;

    /**
     * Loads each image only while its field is null, so calling this again after nullImage reloads
     * just the released ones. Each load has its own try, so a missing resource leaves only that
     * field null.
     */
    public void loadImages() {
        try {
            if (menuClick == null)
                menuClick = Image.createImage("/btn_menu_click.png");
        } catch (Exception e) {
        }

        try {
            if (menu_button == null)
                menu_button = Image.createImage("/btn_menu_nor.png");
        } catch (Exception e) {
        }
        try {
            if (selectNor == null)
                selectNor = Image.createImage("/btn_selction_nor.png");
        } catch (Exception e) {
        }
        try {
            if (selectClk == null)
                selectClk = Image.createImage("/btn_selction_click.png");
        } catch (Exception e) {
        }
        try {
            if (backNor == null)
                backNor = Image.createImage("/btn_back_nor.png");
        } catch (Exception e) {
        }
        try {
            if (backClk == null)
                backClk = Image.createImage("/btn_back_click.png");
        } catch (Exception e) {
        }
        try {
            if (btn_reset_click == null)
                btn_reset_click = Image.createImage("/btn_reset_click.png");
        } catch (Exception e) {
        }
        try {
            if (btn_reset_nor == null)
                btn_reset_nor = Image.createImage("/btn_reset_nor.png");
        } catch (Exception e) {
        }
        try {
            if (btnSelect == null)
                btnSelect = Image.createImage("/button_select.png");
        } catch (Exception e) {
        }

        try {
            if (btnUnSelect == null)
                btnUnSelect = Image.createImage("/button_unselect.png");
        } catch (Exception e) {
        }

        // background and menuBackGround are read from the same resource but held as separate Image
        // objects.
        try {
            if (background == null)
                background = Image.createImage("/menuback.jpg");
        } catch (Exception e) {
        }

        // These two loads share one try: if menuBackGround throws, name is not attempted on this
        // call.
        try {
            if (menuBackGround == null)
                menuBackGround = Image.createImage("/menuback.jpg");
            if (name == null)
                name = Image.createImage("/name.png");
        } catch (Exception e) {
        }
    }


    /**
     * Drops the references to the five larger images and requests garbage collection; the soft-key
     * images are kept. loadImages restores the dropped ones later, because each of its loads
     * checks for null.
     */
    public void nullImage() {
        background = null;
        btnSelect = null;
        menuBackGround = null;
        btnUnSelect = null;
        name = null;
        System.gc();
    }

    /**
     * Computes the layout from the canvas size and resets timing and state; because it reads the
     * size, it must follow setFullScreenMode.
     */
    public void inIt() {
        incrementY = 0;
        width = getWidth();
        height = getHeight();
        // Clamping keeps the layout within the 176x220 design size; a 240x320 screen, for example,
        // gives width 176 and height 220.
        if (width > 176) {
            width = 176;
        }
        if (height > 220) {
            height = 220;
        }
        // 208 is required to draw in canvas.
        DIFF_Y = height - 208;
        nameX = width / 2;
        // Example: height 220 gives DIFF_Y 12 and nameY 30 + 3 = 33, while height 160 gives DIFF_Y
        // -48 and nameY 30 - 12 = 18.
        nameY = 30 + (DIFF_Y / 4);

        // Soft keys are centred 14 px in from the side and 13 px above the bottom: the left one at
        // (14, height-13), the right one at (width-14, height-13).
        selectX = 14;
        selectY = 13;
        SFont.CFONT_HEIGHT = 12;
        // A tick fires in run only after at least 50 ms have passed since the previous one.
        timeDiff = 50;
        startTime = System.currentTimeMillis();
        currentTime = startTime;
        isTouchDevice = isTouchDevice();
        mState = Constants.STATE_LOGO;
    }

    /**
     * Draws nothing at all when background is null, even in the menu state that uses
     * menuBackGround instead; the title image is overlaid when present.
     */
    public void drawBackGround(Graphics g) {
        if (background != null) {
            if (mState == Constants.STATE_MENU) {
                g.drawImage(menuBackGround, width / 2, height / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            } else {
                g.drawImage(background, width / 2, height / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            }
            if (name != null) {
                g.drawImage(name, nameX, nameY, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Draws the left and right soft-key images, pressed or normal according to select and back; a
     * null label draws nothing on that side.
     */
    public void drawSoftKeys(Graphics g, String left, String right) {
        try {
            // Labels are compared with ==, which matches here because the callers pass string
            // literals and Java interns them; an equal string built at runtime would not match.
            if (left == "Menu") {
                if (select) {
                    g.drawImage(menuClick, selectX, height - selectY,
                            Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(menu_button, selectX, height - selectY,
                            Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        } catch (Exception e) {
        }
        // Each side has its own try, so a null image, on which drawImage throws
        // NullPointerException, skips only that key.
        try {
            if (left == "Select") {
                if (select) {
                    g.drawImage(selectClk, selectX, height - selectY,
                            Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(selectNor, selectX, height - selectY,
                            Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (right == "Back") {
                if (mState == Constants.STATE_GAME) {
                    // At game over the right soft key shows the reset image instead of Back.
                    if (gameView.mUIThread.mUIModel.mGameStatus == UIModel.STATUS_OVER) {
                        if (back) {
                            g.drawImage(btn_reset_click, width - selectX,
                                    height - selectY, Graphics.HCENTER | Graphics.VCENTER);
                        } else {
                            g.drawImage(btn_reset_nor, width - selectX, height
                                    - selectY, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    } else if (back) {
                        g.drawImage(backClk, width - selectX, height - selectY,
                                Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(backNor, width - selectX, height - selectY,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                } else {
                    if (back) {
                        g.drawImage(backClk, width - selectX, height - selectY,
                                Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(backNor, width - selectX, height - selectY,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Redraws the whole frame: a background fill, then the active screen's content chosen by
     * mState. States not listed here draw only the blank fill.
     */
    public void paint(Graphics g) {
        // The full canvas is first cleared to near-black, then only the clamped width x height
        // area is whitened, so on larger screens the unused margin stays dark.
        g.setColor(2, 2, 2);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);
        switch (mState) {
            case Constants.STATE_LOGO:
            case Constants.STATE_SPLASH:
                m_pSplash.paint(g);
                break;
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_EXIT:
                drawBackGround(g);
                drawSoftKeys(g, "Select", "Back"); // drawBackground and soft
                m_pDataForm.paint(g);
                break;
            case Constants.STATE_MENU:
                drawBackGround(g);
                // Touch devices get no left Select key on the menu, because items there are chosen
                // by touch.
                if (!isTouchDevice) {
                    drawSoftKeys(g, "Select", "Back"); // drawBackground and soft
                } else {
                    drawSoftKeys(g, null, "Back"); // drawBackground and soft
                }
                m_pMenuClass.paint(g);
                break;
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
            case Constants.STATE_HighScore:
                drawBackGround(g);
                drawSoftKeys(g, null, "Back"); // drawBackground and soft
                m_pDataForm.paint(g);
                break;
            // The game view paints first so the soft keys sit on top of it.
            case Constants.STATE_GAME:
                gameView.paint(g);
                drawSoftKeys(g, "Menu", "Back");
                break;
            case Constants.STATE_LEVEL:
                drawBackGround(g);
                if (!isTouchDevice) {
                    drawSoftKeys(g, "Select", "Back"); // drawBackground and soft
                } else {
                    drawSoftKeys(g, null, "Back"); // drawBackground and soft
                }
                break;
            default:
                break;
        }
    }

    int rectWidth = 200;
    int rectHeight = 100;

    // directions to collide
    public static final int TOP_SIDE = 1;
    public static final int RIGHT_SIDE = 2;
    public static final int BOTTOM_SIDE = 3;
    public static final int LEFT_SIDE = 4;

    /**
     * Translates the key code through KeyCodeAdapter when an instance exists, then sets the
     * pressed flags. Only the game state is forwarded here; the other screens act on release.
     */
    public void keyPressed(int keyCode) {
        KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
        if (ka != null) {
            keyCode = ka.adoptKeyCode(keyCode);
        }
        switch (keyCode) {
            case Constants.KEY_RIGHT_SOFT:
                back = true;
                break;
            case Constants.KEY_LEFT_SOFT:
                select = true;
                break;
            case Constants.KEY_SELECT:
                select = true;
                break;
            default:
                break;
        }
        switch (mState) {
            case Constants.STATE_GAME:
                // In the game the centre select key does not light the Menu button, only the left
                // soft key does, so select is cleared again before forwarding.
                if (keyCode == Constants.KEY_SELECT) {
                    select = false;
                }
                gameView.keyPressed(keyCode);
                break;

            default:
                break;
        }
    }

    /**
     * Clears both pressed flags first, then hands the translated code to the current screen; the
     * logo, splash and level states ignore key releases.
     */
    public void keyReleased(int keyCode) {
        KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
        if (ka != null) {
            keyCode = ka.adoptKeyCode(keyCode);
        }
        select = false;
        back = false;
        switch (mState) {
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_EXIT:
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
            case Constants.STATE_HighScore:
                m_pDataForm.keyReleased(keyCode);
                break;
            case Constants.STATE_MENU:
                m_pMenuClass.keyReleased(keyCode);
                break;
            case Constants.STATE_GAME:
                gameView.keyRe(keyCode);
                break;
            default:
                break;
        }
    }

    /**
     * Pointer input is ignored on non-touch devices. A press first lets softKeyPressed light a
     * soft key, and then the current screen receives the same point.
     */
    public void pointerPressed(int x, int y) {
        if (!isTouchDevice) {
            return;
        }
        pointDragged = false;
        softKeyPressed(x, y);

        switch (mState) {
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_EXIT:
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
            case Constants.STATE_HighScore:
                m_pDataForm.pointerPressed(x, y);
                break;
            case Constants.STATE_MENU:
                m_pMenuClass.pointerPressed(x, y);
                break;
            case Constants.STATE_GAME:
                gameView.pointerPressed(x, y);
                break;

            default:
                break;
        }
    }

    /**
     * Drags are forwarded unchanged to the current screen; pointDragged is not changed here.
     */
    public void pointerDragged(int x, int y) {
        if (!isTouchDevice) {
            return;
        }
        switch (mState) {
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_EXIT:
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
            case Constants.STATE_HighScore:
                m_pDataForm.pointerDragged(x, y);
                break;
            case Constants.STATE_MENU:
                m_pMenuClass.pointerDragged(x, y);
                break;
            case Constants.STATE_GAME:
                gameView.pointerDragged(x, y);
                break;
            default:
                break;
        }
    }

    public void pointerReleased(int x, int y) {
        if (!isTouchDevice) {
            return;
        }
        // softKeyReleased both fires the soft-key release and reports whether the touch landed on
        // a soft key. In the form and menu states such a touch is not passed on, while the game
        // view always receives it.
        boolean soft = softKeyReleased(x, y);
        select = false;
        back = false;
        switch (mState) {
            case Constants.STATE_SOUND_ONOFF:
            case Constants.STATE_EXIT:
            case Constants.STATE_HELP:
            case Constants.STATE_ABOUT_US:
            case Constants.STATE_HighScore:
                if (!soft) {
                    m_pDataForm.pointerReleased(x, y);
                }
                break;
            case Constants.STATE_MENU:
                if (!soft) {
                    m_pMenuClass.pointerReleased(x, y);
                }
                break;
            case Constants.STATE_GAME:
                gameView.pointerReleased(x, y);
                break;

            default:
                break;
        }
    }

    /**
     * Hit boxes are 28 px wide and 42 px tall (selectX*2 by selectX*3) in the bottom corners. With
     * width 176 and height 220, the left box is x 0-28, y 178-220 and the right box is x 148-176,
     * y 178-220. The left box only acts in the exit, sound and game states; the right box always
     * sends the right soft key.
     */
    public void softKeyPressed(int x, int y) {
        if (!pointDragged && x >= 0 && x <= selectX * 2 && y >= height - (selectX * 3) && y <= height) {
            if (mState == Constants.STATE_EXIT || mState == Constants.STATE_SOUND_ONOFF || mState == Constants.STATE_GAME) {
                keyPressed(Constants.KEY_SELECT);
            }
        } else if (!pointDragged && x >= width - (selectX * 2) && x <= width && y >= height - (selectX * 3)
                && y <= height) {
            keyPressed(Constants.KEY_RIGHT_SOFT);
        }
    }

    /**
     * Uses the same boxes as softKeyPressed and returns true when the release was consumed as a
     * soft key. A left-box release in any other state returns false, so the screen handles it as
     * an ordinary touch.
     */
    public boolean softKeyReleased(int x, int y) {
        if (!pointDragged && x >= 0 && x <= selectX * 2 && y >= height - (selectX * 3) && y <= height) {
            if (mState == Constants.STATE_EXIT || mState == Constants.STATE_SOUND_ONOFF || mState == Constants.STATE_GAME) {
                // The game receives the left soft key, while the dialogs receive the select key.
                if (mState == Constants.STATE_GAME) {
                    keyReleased(Constants.KEY_LEFT_SOFT);
                } else {
                    keyReleased(Constants.KEY_SELECT);
                }
                return true;
            }
        } else if (!pointDragged && x >= width - (selectX * 2) && x <= width && y >= height - (selectX * 3)
                && y <= height) {
            keyReleased(Constants.KEY_RIGHT_SOFT);
            return true;
        }
        return false;
    }

    /**
     * Each call first queues itself again with callSerially, so the loop continues even on calls
     * that do no work. Work happens only when not paused and at least timeDiff ms have passed.
     * Even then it runs only while threadFlag is set; otherwise the call waits on this object
     * until showNotify notifies it.
     */
    public void run() {
        midlet.getDisplay().callSerially(this);
        if (!appPaused) {
            currentTime = System.currentTimeMillis();
            if ((currentTime - startTime) >= timeDiff) {
                startTime = currentTime;
                if (threadFlag) {
                    switch (mState) {
                        case Constants.STATE_LOGO:
                        case Constants.STATE_SPLASH:
                            m_pSplash.run();
                            break;
                        case Constants.STATE_MENU:
                            m_pMenuClass.run();
                            break;
                        case Constants.STATE_GAME:
                            gameView.run();
                            break;

                        case Constants.STATE_EXIT:
                        case Constants.STATE_HELP:
                        case Constants.STATE_ABOUT_US:
                        case Constants.STATE_HighScore:
                            m_pDataForm.run();
                            break;
                        case Constants.STATE_LEVEL:

                            break;
                        // The sound-prompt state and other unlisted states get no tick call but
                        // are still repainted below.
                        default:
                            break;
                    }
                    // A repaint is requested on every tick that ran, whatever the state.
                    repaint();
                } else {
                    try {
                        synchronized (this) {
                            wait(0);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /*
     * cropImage is use to clip the image and make the part visible to draw on the graphics
     * @param Graphics g, for drawing
     * @param Image img , image as strip
     * @param width, height of cut part of image
     * @param xPos, yPos of cropped image
     * @param cx, cy of clip actipn
     *
     */
    public void cropImage(Graphics g, Image img, int width, int height, int xPos, int yPos, int cx, int cy) {
        // Draws the width x height window whose top-left is at (cx, cy) inside img, placing it at
        // (xPos, yPos). It does this by shifting the image left and up by cx, cy under a clip;
        // with frames 16 px wide, cx 32 shows the third frame. The clip is then reset to the full
        // canvas, so any clip the caller had set is not kept.
        g.setClip(xPos, yPos, width, height);
        g.drawImage(img, xPos - cx, yPos - cy, 0);
        g.setClip(0, 0, getWidth(), getHeight());
    }

    /**
     * Inclusive overlap test of two rectangles, each given by opposite corners; edges that only
     * touch count as overlapping. Passing the same point twice as the first rectangle turns it
     * into a point-in-rectangle test, as getCollideSide does.
     */
    public boolean rectCollide(int imagex1, int imagey1, int imagex2, int imagey2, int objx1, int objy1, int objx2,
                               int objy2) {
        if (objy1 > imagey2 || imagey1 > objy2 || objx1 > imagex2 || imagex1 > objx2) { // No collide with base platform
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns which side of the second (o) rectangle the first one hits, or -1 when no case
     * applies. A corner counts when it lies inside the other rectangle now but not after being
     * moved mY pixels back into its own rectangle.
     */
    public int getCollideSide(int x, int y, int w, int h, int ox, int oy, int ow, int oh, int mY) {
        int X = -1;
        int Y = -1;
        int W = -1;
        int H = -1;
        int oX = -1;
        int oY = -1;
        int oW = -1;
        int oH = -1;
        int collideSide = -1;

        // The narrower rectangle becomes the probe (X, Y, W, H) whose corners are tested; with
        // equal widths the first one stays the probe. When the two are swapped, each result is
        // mirrored so it still names a side of the o rectangle.
        if (w > ow) {
            X = ox;
            Y = oy;
            W = ow;
            H = oh;
            oX = x;
            oY = y;
            oW = w;
            oH = h;
        } else {
            X = x;
            Y = y;
            W = w;
            H = h;
            oX = ox;
            oY = oy;
            oW = ow;
            oH = oh;
        }

        // checks each corner of the narrower rect against the wider one
        //top-left corner
        if (rectCollide(X, Y, X, Y, oX, oY, oX + oW, oY + oH) && !rectCollide(X, Y + mY, X, Y + mY, oX, oY, oX + oW, oY + oH)) {
            // Example: first (0,0,10,10), o (5,8,20,10), mY 3, so no swap. The top corners lie
            // above y 8 and the bottom-left corner is left of x 5. Bottom-right (10,10) is inside
            // while (10,7) is not, so the bottom-right branch returns TOP_SIDE.
            collideSide = (w > ow) ? TOP_SIDE : BOTTOM_SIDE;
        } else if (rectCollide(X, Y + H, X, Y + H, oX, oY, oX + oW, oY + oH) && !rectCollide(X, Y + H - mY, X, Y + H - mY, oX, oY, oX + oW, oY + oH)) {
            //bottom-left corner
            collideSide = (w > ow) ? BOTTOM_SIDE : TOP_SIDE;
        } else if (rectCollide(X + W, Y, X + W, Y, oX, oY, oX + oW, oY + oH) && !rectCollide(X + W, Y + mY, X + W, Y + mY, oX, oY, oX + oW, oY + oH)) {
            //top-right corner
            collideSide = (w > ow) ? TOP_SIDE : BOTTOM_SIDE;
        } else if (rectCollide(X + W, Y + H, X + W, Y + H, oX, oY, oX + oW, oY + oH) && !rectCollide(X + W, Y + H - mY, X + W, Y + H - mY, oX, oY, oX + oW, oY + oH)) {
            //bottom-right corner
            collideSide = (w > ow) ? BOTTOM_SIDE : TOP_SIDE;
        } else if (X < oX && X + W > oX) {// For Multiple Collide on Moving
            // Reached when no corner test matched but the probe straddles the o rectangle's left
            // edge; without a vertical match it falls back to LEFT_SIDE, or RIGHT_SIDE when
            // swapped.
            if (rectCollide(X + W, Y + H, X + W, Y + H, oX, oY, oX + oW, oY + oH) && !rectCollide(X + W, Y + H - mY, X + W, Y + H - mY, oX, oY, oX + oW, oY + oH)) {
                collideSide = (w > ow) ? BOTTOM_SIDE : TOP_SIDE;
            } else if (rectCollide(X + W, Y, X + W, Y, oX, oY, oX + oW, oY + oH) && !rectCollide(X + W, Y + mY, X + W, Y + mY, oX, oY, oX + oW, oY + oH)) {
                collideSide = (w > ow) ? TOP_SIDE : BOTTOM_SIDE;
            } else {
                collideSide = (w > ow) ? RIGHT_SIDE : LEFT_SIDE;
            }
        } else if (X < oX + oW && X + W > oX + oW) {// For Multiple Collide on Moving
            // Mirror of the previous case, for a probe straddling the o rectangle's right edge.
            if (rectCollide(X, Y + H, X, Y + H, oX, oY, oX + oW, oY + oH) && !rectCollide(X, Y + H - mY, X, Y + H - mY, oX, oY, oX + oW, oY + oH)) {
                collideSide = (w > ow) ? BOTTOM_SIDE : TOP_SIDE;
            } else if (rectCollide(X, Y, X, Y, oX, oY, oX + oW, oY + oH) && !rectCollide(X, Y + mY, X, Y + mY, oX, oY, oX + oW, oY + oH)) {
                collideSide = (w > ow) ? TOP_SIDE : BOTTOM_SIDE;
            } else
                collideSide = (w > ow) ? LEFT_SIDE : RIGHT_SIDE;
        }
        return collideSide;
    }

    /**
     * Tests whether segments (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) meet. It computes where their
     * infinite lines cross with the determinant formula, then checks that this point lies within
     * both segments' x and y ranges. Example: (0,2)-(4,2) and (2,0)-(2,4) give denominator 16 and
     * point (2,2), so the result is true.
     */
    boolean lineIntersect(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        try {
            // Integer division truncates the crossing point toward zero, so the range checks use
            // an approximate point. Parallel or collinear lines make the denominator zero, and the
            // resulting ArithmeticException is caught below and reported as no intersection.
            int x = ((((x1 * y2) - (y1 * x2)) * (x3 - x4)) - ((x1 - x2) * ((x3 * y4) - (y3 * x4)))) /
                    ((((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4))));
            int y = ((((x1 * y2) - (y1 * x2)) * (y3 - y4)) - ((y1 - y2) * ((x3 * y4) - (y3 * x4)))) /
                    ((((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4))));

            // A crossing point with x or y equal to 0 is reported as no intersection.
            if ((x == 0) || (y == 0))
                return false;

            // Each of these four range checks accepts the endpoints in either order.
            if ((x1 >= x2 && !(x2 <= x && x <= x1)) || (x1 < x2 && !(x1 <= x && x <= x2)))
                return false;

            if ((y1 >= y2 && !(y2 <= y && y <= y1)) || (y1 < y2 && !(y1 <= y && y <= y2)))
                return false;

            if ((x3 >= x4 && !(x4 <= x && x <= x3)) || (x3 < x4 && !(x3 <= x && x <= x4)))
                return false;

            if ((y3 >= y4 && !(y4 <= y && y <= y3)) || (y3 < y4 && !(y3 <= y && y <= y4)))
                return false;
        } catch (Exception e) //lines are parallel
        {
            return false;
        }
        return true;
    }

    /**
     * Random subclass that adds a range-limited draw; the owner canvas is only stored.
     */
    static class RandomNum extends Random {
        private final BaseCanvas owner;

        public RandomNum(BaseCanvas canvas) {
            owner = canvas;
        }

        /**
         * Draws 7-bit values (0 to 127) from Random.next and retries until one falls within
         * lowerLimit..upperLimit inclusive; next(10, 20), for example, loops until it gets 10 to
         * 20. The range must overlap 0 to 127, or the loop never ends; within the overlap the
         * result is uniform.
         */
        public int next(int lowerLimit, int upperLimit) {
            int number;
            number = super.next(7);
            while (number < lowerLimit || number > upperLimit) {
                number = super.next(7);
            }
            return number;
        }
    }
}
