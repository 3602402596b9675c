/*
 * Stand-in for the downloader library's start listener (PRDownloader's OnStartOrResumeListener, named
 * l3.OnStartListener here); the app's listener declares no callback, so this has none.
 */
package l3;

public interface OnStartListener {
}
