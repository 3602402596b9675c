/*
 * Stand-in for the downloader library's completion value (named l3.DownloadResult here): handed to
 * OnCompleteListener when a download has been saved; the app reads nothing from it.
 */
package l3;

public class DownloadResult {
}
