// Stand-in for PRDownloader (com.downloader, not served): only the members the app calls.
// A download is an OkHttp GET run on a background thread; its events are posted to the main looper.
package com.downloader;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
