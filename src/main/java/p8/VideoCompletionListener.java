package p8;

/**
 * Implemented by the screen that hosts a video player; the player calls addPoints() when a video
 * has played to its end.
 */
public interface VideoCompletionListener {

    void addPoints();
}
