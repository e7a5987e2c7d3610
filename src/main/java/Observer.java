/**
 * Single-method callback contract: implementers receive an int and a byte and answer with a
 * boolean.
 */
public interface Observer {
    boolean notifyScore(int x, byte y);
}
