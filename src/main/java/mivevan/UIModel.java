package mivevan;

/**
 * State of one game and the rules that change it: life, score, level, Tipsy and the foot boards.
 */
public class UIModel {
    public static final int STATUS_PLAY = 1;
    /** The game is over, lost or won; nothing moves until a new game starts. */
    public static final int STATUS_OVER = 2;

    public static final int PLAYER_W = 16;
    public static final int PLAYER_H = 20;
    public static final int BOARD_W = 40;
    /** Taller than the fall step plus the fastest rise, so a falling Tipsy cannot pass a board. */
    public static final int BOARD_H = 10;
    public static final int GIFT_SIZE = 10;
    public static final int SPIKE_H = 10;
    /** Height that the boards rise between two new boards. */
    public static final int SPACING = 40;
    public static final int MAX_BOARDS = 8;
    public static final int RUN_STEP = 3;
    public static final int FALL_STEP = 5;
    public static final int BOARDS_PER_LEVEL = 10;
    public static final int BOARD_SCORE = 10;
    public static final int GIFT_SCORE = 50;

    public int mGameStatus;
    boolean mWon;
    int mLife, mScore, mLevel, mBoardCount, mRiseCount;

    int mPlayerX, mPlayerY;
    /** Index of the board Tipsy stands on, or -1 while it falls. */
    int mStandOn;
    /** MOVE_LEFT or MOVE_RIGHT while a key or drag runs it, MOVE_LEFT_STAND or MOVE_RIGHT_STAND after. */
    int mMove;

    /** Board kind per slot, OBJECT_YELLOW..OBJECT_WHITE; 0 is a free slot. OBJECT_RED is spiked. */
    int[] mBoardKind = new int[MAX_BOARDS];
    int[] mBoardX = new int[MAX_BOARDS];
    int[] mBoardY = new int[MAX_BOARDS];
    boolean[] mGift = new boolean[MAX_BOARDS];

    public void reset() {
        mGameStatus = STATUS_PLAY;
        mWon = false;
        mLife = Constants.MAX_LIFE;
        mScore = 0;
        mLevel = 1;
        mBoardCount = 0;
        mRiseCount = 0;
        mStandOn = -1;
        mMove = Constants.MOVE_RIGHT_STAND;
        // Only the kinds are cleared; addBoard writes all four arrays of a slot before it is used.
        for (int i = 0; i < MAX_BOARDS; i++) {
            mBoardKind[i] = 0;
        }
    }

    /**
     * Puts a board in a free slot and returns the slot, or -1 when all are taken.
     */
    public int addBoard(int x, int y, int kind, boolean gift) {
        // The first free slot is taken. newBoard ignores the result, so when all slots are full no
        // board is added.
        for (int i = 0; i < MAX_BOARDS; i++) {
            if (mBoardKind[i] == 0) {
                mBoardKind[i] = kind;
                mBoardX[i] = x;
                mBoardY[i] = y;
                mGift[i] = gift;
                return i;
            }
        }
        return -1;
    }

    /** Pixels the boards rise each tick: 1 at level 1, one more every 25 levels. */
    public int riseSpeed() {
        // Integer division: level 25 gives 1 + 24/25 = 1, and level 26 gives 1 + 25/25 = 2.
        return 1 + (mLevel - 1) / 25;
    }

    /**
     * Tipsy lands on board i: score for the board, then a spiked board drains life and any other
     * replenishes it, never past MAX_LIFE.
     */
    public void land(int i) {
        mStandOn = i;
        // The feet are set exactly on the board's top.
        mPlayerY = mBoardY[i] - PLAYER_H;
        // The score counts even when the spike takes the last life.
        mScore += BOARD_SCORE;
        if (mBoardKind[i] == Constants.OBJECT_RED) {
            hurt();
        } else if (mLife < Constants.MAX_LIFE) {
            mLife++;
        }
    }

    public void hurt() {
        mLife--;
        // Life drops one at a time, so the game ends as it reaches 0.
        if (mLife <= 0) {
            over(false);
        }
    }

    public void collectGift(int i) {
        mGift[i] = false;
        mScore += GIFT_SCORE;
    }

    /** Each new board counts toward the next level; reaching NO_OF_LEVEL wins. */
    public void boardAdded() {
        mBoardCount++;
        // The level rises on every 10th board: a count of 9 becomes 10, and the level goes up.
        if (mBoardCount % BOARDS_PER_LEVEL == 0) {
            mLevel++;
            if (mLevel >= Constants.NO_OF_LEVEL) {
                over(true);
            }
        }
    }

    /** Takes Tipsy down off its board: its feet go just below the board's top, so it falls on. */
    public void drop() {
        // Nothing happens while Tipsy falls, so repeated presses do not push it down a pixel each.
        if (mStandOn >= 0) {
            mStandOn = -1;
            mPlayerY++;
        }
    }

    public void over(boolean won) {
        mWon = won;
        // Only the state changes here; AgileBuddyView.run saves the score.
        mGameStatus = STATUS_OVER;
    }

    /** The PLYR_* frame for what Tipsy is doing and the way it faces. */
    public int playerFrame() {
        boolean back = mMove == Constants.MOVE_LEFT || mMove == Constants.MOVE_LEFT_STAND;
        // Only a lost game shows the dead frame; a won game keeps the usual frames.
        if (mGameStatus == STATUS_OVER && !mWon) {
            return Constants.PLYR_DEAD;
        }
        if (mStandOn < 0) {
            return back ? Constants.PLYR_FALL_FACE_BACKWARD : Constants.PLYR_FALL_FACE_FORWARD;
        }
        if (mMove == Constants.MOVE_LEFT) {
            return Constants.PLYR_BACKWARD_RUN;
        }
        if (mMove == Constants.MOVE_RIGHT) {
            return Constants.PLYR_FORWARD_RUN;
        }
        return back ? Constants.PLYR_STAND_FACE_BACKWARD : Constants.PLYR_STAND_FACE_FORWARD;
    }
}
