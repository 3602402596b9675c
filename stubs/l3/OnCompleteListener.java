/*
 * Stand-in for the downloader library's completion listener (PRDownloader's OnDownloadListener, named
 * l3.OnCompleteListener here): called on the main thread once the file is saved.
 */
package l3;

public interface OnCompleteListener {
    void onComplete(DownloadResult downloadResult);
}
