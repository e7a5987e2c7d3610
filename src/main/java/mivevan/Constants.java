/*
 * Shared compile-time constants: screen-state ids that BaseCanvas switches on, key codes it
 * compares after key translation, movement, player-animation and object ids, game limits, a store
 * name, and the texts for the sound and exit prompts and the about and help screens.
 */
package mivevan;

public class Constants {
    // StateDefinition
    public static final int STATE_LOGO = 0;
    /**
     * State ids must stay distinct, because BaseCanvas uses them as case labels in the same switch
     * statements, where duplicate labels would not compile.
     */
    public static final int STATE_SOUND_ONOFF = 1;
    public static final int STATE_SPLASH = 2;
    public static final int STATE_MENU = 3;

    /**
     * Placed out of sequence at 21; any new state needs a value not already taken by another state
     * id.
     */
    public static final int STATE_HighScore = 21;

    // menu states
    public static final int STATE_EXIT = 4;
    public static final int STATE_HELP = 5;
    public static final int STATE_ABOUT_US = 6;

    public static final int STATE_GAME = 7;
    public static final int STATE_LEVEL = 8;
    /**
     * None of BaseCanvas's switches names these later states, so painting in any of them shows
     * only the blank background.
     */
    public static final int STATE_GAME_OVER = 9;
    public static final int STATE_LEVELCOMP = 10;
    public static final int STATE_UPDATE = 11;
    public static final int STATE_DISPLAY = 12;
    public static final int STATE_DEAD = 13;

    // KeyCodes
    public static final int KEY_UP = -1;
    /**
     * Key codes are negative; BaseCanvas compares them after KeyCodeAdapter translation, with -6
     * and -7 serving as the left and right soft keys.
     */
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_SELECT = -5;
    public static final int KEY_LEFT_SOFT = -6;
    public static final int KEY_RIGHT_SOFT = -7;

    /**
     * Movement codes reuse the values -1 to -4 of the arrow key codes, so a direction and its key
     * compare equal as ints.
     */
    public static final int MOVE_UP = -1;
    public static final int MOVE_DOWN = -2;
    public static final int MOVE_LEFT = -3;
    public static final int MOVE_RIGHT = -4;

    /**
     * MOVE_LEFT_END to MOVE_DOWN_END equal KEY_SELECT, KEY_LEFT_SOFT and KEY_RIGHT_SOFT
     * numerically (-5 to -7), so an int holding one cannot be told apart from the other.
     */
    public static final int MOVE_LEFT_END = -5;
    public static final int MOVE_RIGHT_END = -6;
    public static final int MOVE_DOWN_END = -7;
    public static final int MOVE_DOWN_HACK = -8;
    public static final int MOVE_LEFT_STAND = -9;
    public static final int MOVE_RIGHT_STAND = -10;

    /**
     * Player animation ids run from 0 to 16 without gaps.
     */
    public static final int PLYR_STAND_FACE_FORWARD = 0;
    public static final int PLYR_STAND_FACE_BACKWARD = 1;
    public static final int PLYR_FALL_FACE_FORWARD = 2;
    public static final int PLYR_FALL_FACE_BACKWARD = 3;

    public static final int PLYR_FORWARD_FALL = 4;
    public static final int PLYR_BACKWARD_FALL = 5;

    public static final int PLYR_FORWARD_RUN = 6;
    public static final int PLYR_BACKWARD_RUN = 7;

    public static final int PLYR_FORWARD_JUMP_UP = 8;
    public static final int PLYR_FORWARD_JUMP_DOWN = 9;

    public static final int PLYR_BACKWARD_JUMP_UP = 10;
    public static final int PLYR_BACKWARD_JUMP_DOWN = 11;

    public static final int PLYR_JUMP_UP_FACE_FORWARD = 12;
    public static final int PLYR_JUMP_DOWN_FACE_FORWARD = 13;
    public static final int PLYR_JUMP_UP_FACE_BACKWARD = 14;
    public static final int PLYR_JUMP_DOWN_FACE_BACKWARD = 15;


    public static final int PLYR_DEAD = 16;


    /**
     * Object type ids start at 1, not 0.
     */
    public static final int OBJECT_YELLOW = 1;
    public static final int OBJECT_PINK = 2;
    public static final int OBJECT_RED = 3;
    public static final int OBJECT_WHITE = 4;
    public static final int OBJECT_BULLET = 5;
    public static final int OBJECT_BLAST_ANIM = 6;

    public static final int MAX_LIFE = 3;
    public static final int NO_OF_LEVEL = 100;

    public static final String GAME_RMS = "SweetGarden";

    /**
     * Screen texts, addressed by index: 0 is the sound prompt, 1 the exit question, 2 the about
     * text, 3 the help with keypad controls and 4 the help with drag controls. Entries 3 and 4
     * differ only in their control lines. The entries use \r between lines.
     */
    public static final String[] data = {
            "Do You want to\rEnable Sound?",
            "Do you really want\rto exit?",
            "Developed By:\rSample Studio Ltd, Example City\rApplication Name:\rJumping Tipsy \rVersion No.: 1.0",
            "Save Cute Character(Tipsy) from the top spike bar.\r" +
                    "When the character life runs out,\rthe game is over also if character is reached at the " +
                    "bottom of screen the game is over.\r" +
                    "You can replenish the life bar by jumping various foot boards,\r" +
                    "look out for spike foot board as it would drain out the life.\r" +
                    "Score more and more by jumping on various foot boards and collecting various " +
                    "gifts on the way.\r" +
                    "\r" +
                    "Game Controls:\r" +
                    "\r" +
                    "Press Key Left or Num Key 4 to Move character in Left Direction.\r" +
                    "\r" +
                    "Press Key Right or Num Key 6 to Move character in Right Direction.\r" +
                    "\r" +
                    "Press Key Down or Num Key 8 to Move character in Down Direction.",

            "Save Cute Character(Tipsy) from the top spike bar.\r" +
                    "When the character life runs out,\rthe game is over also if character is reached at the " +
                    "bottom of screen the game is over.\r" +
                    "You can replenish the life bar by jumping various foot boards,\r" +
                    "look out for spike foot board as it would drain out the life.\r" +
                    "Score more and more by jumping on various foot boards and collecting various " +
                    "gifts on the way.\r" +
                    "\r" +
                    "Game Controls:\r" +
                    "\r" +
                    "Drag Left to Move character in Left Direction.\r" +
                    "\r" +
                    "Drag Right to Move character in Right Direction.\r" +
                    "\r" +
                    "Drag Down to Move character in Down Direction."
    };
}
