/*
 * Stand-in for the downloader library's progress value (PRDownloader's Progress, named
 * l3.DownloadProgress here): bytes received so far and the total (-1 when the server names none).
 */
package l3;

public class DownloadProgress {
    public long currentBytes;
    public long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
