/*
 * Stand-in for the downloader library's pause listener (PRDownloader's OnPauseListener, named
 * l3.OnPauseListener here).
 */
package l3;

public interface OnPauseListener {
    void onPause();
}
