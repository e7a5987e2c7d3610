package mivevan;

/**
 * Moves the game on by one step for each tick of the canvas's own loop; it has no thread of its
 * own.
 */
public class UIThread {
    BaseCanvas m_pCanvas;
    UIModel mUIModel = new UIModel();

    public UIThread(BaseCanvas canvas) {
        m_pCanvas = canvas;
    }

    /**
     * A new game: Tipsy on a plain board in the middle of the screen, and drawn boards below it
     * down to the bottom.
     */
    public void start() {
        UIModel m = mUIModel;
        m.reset();
        int y = m_pCanvas.height / 2;
        // After reset every slot is free, so this board goes in slot 0 and Tipsy stands on it.
        m.mStandOn = m.addBoard((m_pCanvas.width - UIModel.BOARD_W) / 2, y, Constants.OBJECT_YELLOW, false);
        m.mPlayerY = y - UIModel.PLAYER_H;
        m.mPlayerX = (m_pCanvas.width - UIModel.PLAYER_W) / 2;
        for (y += UIModel.SPACING; y <= m_pCanvas.height; y += UIModel.SPACING) {
            newBoard(y);
        }
        // This is the rise already made since the last board laid. Example: height 220, boards at
        // 110, 150 and 190; the loop ends at 230 and the count is 220 - 190 = 30, so the next
        // board comes 10 px of rise later, 40 below the last.
        m.mRiseCount = m_pCanvas.height - (y - UIModel.SPACING);
    }

    /**
     * A board at height y, at a place and of a kind drawn from the canvas's random numbers; a
     * gift lies on one in four of the boards that are not spiked.
     */
    void newBoard(int y) {
        int kind = m_pCanvas.random.next(Constants.OBJECT_YELLOW, Constants.OBJECT_WHITE);
        mUIModel.addBoard(m_pCanvas.random.next(0, m_pCanvas.width - UIModel.BOARD_W), y, kind,
                kind != Constants.OBJECT_RED && m_pCanvas.random.next(0, 3) == 0);
    }

    public void run() {
        UIModel m = mUIModel;
        int rise = m.riseSpeed();
        for (int i = 0; i < UIModel.MAX_BOARDS; i++) {
            if (m.mBoardKind[i] != 0) {
                m.mBoardY[i] -= rise;
                // A board is freed once it lies wholly above the bottom of the spike bar.
                if (m.mBoardY[i] + UIModel.BOARD_H < UIModel.SPIKE_H) {
                    m.mBoardKind[i] = 0;
                }
            }
        }
        m.mRiseCount += rise;
        if (m.mRiseCount >= UIModel.SPACING) {
            // SPACING is taken off rather than zeroing, so extra rise carries over: at rise 2, a
            // count of 41 leaves 1.
            m.mRiseCount -= UIModel.SPACING;
            newBoard(m_pCanvas.height);
            m.boardAdded();
            // On the tick that wins, Tipsy does not move.
            if (m.mGameStatus != UIModel.STATUS_PLAY) {
                return;
            }
        }

        if (m.mMove == Constants.MOVE_LEFT) {
            m.mPlayerX = Math.max(0, m.mPlayerX - UIModel.RUN_STEP);
        } else if (m.mMove == Constants.MOVE_RIGHT) {
            m.mPlayerX = Math.min(m_pCanvas.width - UIModel.PLAYER_W, m.mPlayerX + UIModel.RUN_STEP);
        }

        int s = m.mStandOn;
        if (s >= 0) {
            // A standing Tipsy is carried up with its board.
            m.mPlayerY = m.mBoardY[s] - UIModel.PLAYER_H;
            if (m.mPlayerX + UIModel.PLAYER_W < m.mBoardX[s] || m.mPlayerX > m.mBoardX[s] + UIModel.BOARD_W) {
                m.mStandOn = -1; // ran off the board's end
            } else if (m.mPlayerY <= UIModel.SPIKE_H) {
                // Hurt may end the game; Tipsy is dropped either way.
                m.hurt();
                m.drop();
            } else if (m.mGift[s] && m_pCanvas.rectCollide(m.mPlayerX, m.mPlayerY,
                    m.mPlayerX + UIModel.PLAYER_W, m.mPlayerY + UIModel.PLAYER_H,
                    giftX(s), m.mBoardY[s] - UIModel.GIFT_SIZE, giftX(s) + UIModel.GIFT_SIZE, m.mBoardY[s])) {
                m.collectGift(s);
            }
        } else {
            m.mPlayerY += UIModel.FALL_STEP;
            for (int i = 0; i < UIModel.MAX_BOARDS; i++) {
                // TOP_SIDE: the feet crossed the board's top since the last step, as both moved.
                if (m.mBoardKind[i] != 0 && m_pCanvas.getCollideSide(m.mPlayerX, m.mPlayerY,
                        UIModel.PLAYER_W, UIModel.PLAYER_H, m.mBoardX[i], m.mBoardY[i], UIModel.BOARD_W,
                        UIModel.BOARD_H, UIModel.FALL_STEP + rise) == BaseCanvas.TOP_SIDE) {
                    m.land(i);
                    // Tipsy lands on the first matching board by slot order.
                    break;
                }
            }
        }
        // The bottom ends the game whatever life is left.
        if (m.mPlayerY + UIModel.PLAYER_H >= m_pCanvas.height) {
            m.over(false);
        }
    }

    int giftX(int i) {
        // This centres the gift: (40 - 10) / 2 = 15 px in from the board's left.
        return mUIModel.mBoardX[i] + (UIModel.BOARD_W - UIModel.GIFT_SIZE) / 2;
    }
}
