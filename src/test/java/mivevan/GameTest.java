package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Play and the rules of play, driven by the canvas's keys and pointer and gameView.run(). */
public class GameTest {

    /** Play from the main menu, with the boards drawn from a seeded canvas.random. */
    static BaseCanvas play() {
        BaseCanvas c = Phone.mainMenu();
        // The seed is set before the game lays its boards, so the boards are the same each run;
        // the score range in fallOffTheBottomEndsTheGame depends on it.
        c.random.setSeed(5);
        c.keyReleased(-5);
        assertEquals(Constants.STATE_GAME, c.mState);
        return c;
    }

    static UIModel model(BaseCanvas c) {
        return c.gameView.mUIThread.mUIModel;
    }

    /** Runs until Tipsy stands on a board again, or the game ends. */
    static void untilLanded(BaseCanvas c) {
        // The loop is bounded at 100 ticks so a test cannot hang.
        for (int i = 0; i < 100 && model(c).mStandOn < 0 && model(c).mGameStatus == UIModel.STATUS_PLAY; i++) {
            c.gameView.run();
        }
    }

    /** Lines every board up under Tipsy, gives the ones below it this kind, and drops Tipsy onto the next. */
    static void landOn(BaseCanvas c, int kind) {
        UIModel m = model(c);
        for (int i = 0; i < UIModel.MAX_BOARDS; i++) {
            // A 40-wide board from x - 10 to x + 30 holds the 16-wide Tipsy.
            m.mBoardX[i] = m.mPlayerX - 10;
            // Only boards below the feet get the new kind; the one Tipsy stands on keeps its kind.
            if (m.mBoardKind[i] != 0 && m.mBoardY[i] > m.mPlayerY + UIModel.PLAYER_H) {
                m.mBoardKind[i] = kind;
            }
        }
        c.keyPressed(-2);
        untilLanded(c);
    }

    @Test
    public void tipsyRunsDropsAndLands() {
        BaseCanvas c = play();
        UIModel m = model(c);
        assertEquals(Constants.MAX_LIFE, m.mLife);
        assertEquals(1, m.mLevel);
        int x = m.mPlayerX;
        c.keyPressed('4');
        c.gameView.run();
        c.gameView.run();
        // There are two steps of 3 px: 6 px left.
        assertEquals(x - 2 * UIModel.RUN_STEP, m.mPlayerX);
        c.keyReleased('4');
        c.gameView.run();
        // The key is released, so this tick does not move Tipsy.
        assertEquals(x - 2 * UIModel.RUN_STEP, m.mPlayerX);
        c.keyPressed(-4);
        c.gameView.run();
        c.keyReleased(-4);
        // One step the other way leaves Tipsy 3 px left of where it began.
        assertEquals(x - UIModel.RUN_STEP, m.mPlayerX);
        assertEquals(7, c.midlet.soundcheck);

        int board = m.mStandOn;
        c.keyPressed('8');
        c.gameView.run();
        assertEquals(-1, m.mStandOn);
        untilLanded(c);
        assertTrue(m.mStandOn != board && m.mStandOn >= 0);
        // The feet rest exactly on the board's top.
        assertEquals(m.mBoardY[m.mStandOn], m.mPlayerY + UIModel.PLAYER_H);
        assertTrue(m.mScore >= UIModel.BOARD_SCORE);
    }

    /** A drag left runs Tipsy, letting go stops it, a drag down takes it off its board. */
    @Test
    public void dragsMoveTipsy() {
        BaseCanvas c = play();
        UIModel m = model(c);
        int x = m.mPlayerX;
        c.pointerPressed(100, 120);
        // dx = -20 and dy = 2, so the drag runs Tipsy left; one tick runs before the release.
        c.pointerDragged(80, 122);
        c.gameView.run();
        c.pointerReleased(80, 122);
        c.gameView.run();
        assertEquals(x - UIModel.RUN_STEP, m.mPlayerX);
        c.pointerPressed(100, 120);
        // dy = 20 passes DRAG_STEP and |dx| = 0, so Tipsy drops at once, with no tick.
        c.pointerDragged(100, 140);
        assertEquals(-1, m.mStandOn);
    }

    /** Dropping from board to board until the bottom ends the game; the score goes in the table; reset starts anew. */
    @Test
    public void fallOffTheBottomEndsTheGame() {
        BaseCanvas c = play();
        UIModel m = model(c);
        c.savedata.highscores = new int[] {100, 40, 25, 20, 10};
        // Tipsy drops on every tick; 2000 bounds the loop.
        for (int i = 0; i < 2000 && m.mGameStatus == UIModel.STATUS_PLAY; i++) {
            c.keyPressed(-2);
            c.gameView.run();
        }
        assertEquals(UIModel.STATUS_OVER, m.mGameStatus);
        // Life is left, so the bottom ended the game, not the spikes.
        assertTrue(m.mLife > 0);
        assertTrue(m.mPlayerY + UIModel.PLAYER_H >= c.height);
        assertEquals(9, c.midlet.soundcheck);
        int score = m.mScore;
        // This range holds for seed 5.
        assertTrue(score > 25 && score < 40);
        // The score goes in third and 10 drops off.
        assertArrayEquals(new int[] {100, 40, score, 25, 20}, c.savedata.highscores);
        assertEquals(100, c.savedata.maxscore);
        assertArrayEquals(c.savedata.highscores, new GameRMS().highscores);

        int y = m.mPlayerY;
        c.gameView.run();
        // After game over, a tick moves nothing.
        assertEquals(y, m.mPlayerY);
        Phone.paint(c);
        c.keyPressed(-7);
        c.keyReleased(-7);
        assertEquals(Constants.STATE_GAME, c.mState);
        assertEquals(UIModel.STATUS_PLAY, m.mGameStatus);
        assertEquals(0, m.mScore);
        assertEquals(Constants.MAX_LIFE, m.mLife);
    }

    /** Menu and Back open the pause menu; Resume goes on where the game was, New Game starts anew. */
    @Test
    public void pauseMenuResumesOrStartsAnew() {
        BaseCanvas c = play();
        UIModel m = model(c);
        c.keyPressed(-2);
        untilLanded(c);
        int score = m.mScore;
        int y = m.mPlayerY;
        c.keyPressed(-6);
        c.keyReleased(-6);
        assertEquals(Constants.STATE_MENU, c.mState);
        assertEquals(MenuClass.state_continue, c.m_pMenuClass.menu_state);
        assertTrue(c.background != null);
        c.gameView.run();
        assertEquals(y, m.mPlayerY);
        c.keyReleased(-5);
        assertEquals(Constants.STATE_GAME, c.mState);
        assertEquals(score, m.mScore);
        c.gameView.run();
        // One tick at rise 1 carries Tipsy up 1 px, which shows play goes on.
        assertEquals(y - 1, m.mPlayerY);

        c.keyPressed(-7);
        assertEquals(Constants.STATE_MENU, c.mState);
        c.keyReleased(-2);
        c.keyReleased(-5);
        assertEquals(Constants.STATE_GAME, c.mState);
        assertEquals(0, m.mScore);
        assertTrue(c.gameView.mythread);
    }

    /** A spiked board and the spike bar drain life, other boards replenish it up to MAX_LIFE, none left ends it. */
    @Test
    public void lifeRules() {
        BaseCanvas c = play();
        UIModel m = model(c);
        landOn(c, Constants.OBJECT_RED);
        assertEquals(Constants.MAX_LIFE - 1, m.mLife);
        landOn(c, Constants.OBJECT_PINK);
        assertEquals(Constants.MAX_LIFE, m.mLife);
        landOn(c, Constants.OBJECT_WHITE);
        assertEquals(Constants.MAX_LIFE, m.mLife);
        // There were three landings at BOARD_SCORE each; the white board at full life adds none.
        assertEquals(3 * UIModel.BOARD_SCORE, m.mScore);

        // Tipsy stands until its board carries it to the spike bar.
        for (int i = 0; i < 300 && m.mStandOn >= 0; i++) {
            c.gameView.run();
        }
        assertEquals(Constants.MAX_LIFE - 1, m.mLife);
        // The limit is SPIKE_H + 1 because drop moves the feet down 1 px.
        assertTrue(m.mPlayerY <= UIModel.SPIKE_H + 1);

        m.mLife = 1;
        landOn(c, Constants.OBJECT_RED);
        assertEquals(UIModel.STATUS_OVER, m.mGameStatus);
        assertEquals(Constants.PLYR_DEAD, m.playerFrame());
    }

    @Test
    public void giftOnTheBoardScores() {
        BaseCanvas c = play();
        UIModel m = model(c);
        // The gift lies 15 px in from the board's left, so running right reaches it within a few
        // ticks.
        m.mGift[m.mStandOn] = true;
        c.keyPressed(-4);
        for (int i = 0; i < 10 && m.mGift[m.mStandOn]; i++) {
            c.gameView.run();
        }
        assertFalse(m.mGift[m.mStandOn]);
        assertEquals(UIModel.GIFT_SCORE, m.mScore);
    }

    /** The level rises with the boards, and they rise faster; the last level wins. */
    @Test
    public void levelsRiseAndTheLastWins() {
        BaseCanvas c = play();
        UIModel m = model(c);
        // With one board and one pixel short, the next tick adds a board, the 10th, and the level
        // becomes 26.
        m.mLevel = 25;
        m.mBoardCount = UIModel.BOARDS_PER_LEVEL - 1;
        m.mRiseCount = UIModel.SPACING - 1;
        c.gameView.run();
        assertEquals(26, m.mLevel);
        int y = m.mBoardY[m.mStandOn];
        c.gameView.run();
        // At level 26 the boards rise 2 px a tick.
        assertEquals(y - 2, m.mBoardY[m.mStandOn]);

        m.mLevel = Constants.NO_OF_LEVEL - 1;
        m.mBoardCount = UIModel.BOARDS_PER_LEVEL - 1;
        m.mRiseCount = UIModel.SPACING - 1;
        // A score of 1000 goes to the top row, so maxlevel[0] holds this game's level.
        m.mScore = 1000;
        c.gameView.run();
        assertEquals(UIModel.STATUS_OVER, m.mGameStatus);
        assertTrue(m.mWon);
        assertEquals(10, c.midlet.soundcheck);
        assertEquals(Constants.NO_OF_LEVEL, c.savedata.maxlevel[0]);
    }

    /** A score that does not beat one of the five best leaves the table as it was. */
    @Test
    public void lowScoreLeavesTheTable() {
        BaseCanvas c = play();
        UIModel m = model(c);
        int[] table = {50, 40, 30, 20, 10};
        c.savedata.highscores = (int[]) table.clone();
        // The score ties the last row, 10; the strict test leaves it out.
        m.mScore = 10;
        m.mStandOn = -1;
        // Tipsy falls from here, so its feet pass the bottom on this tick.
        m.mPlayerY = c.height - UIModel.PLAYER_H;
        c.gameView.run();
        assertEquals(UIModel.STATUS_OVER, m.mGameStatus);
        assertArrayEquals(table, c.savedata.highscores);
    }
}
