// Stand-in for PRDownloader (com.downloader, not served): only the members the app calls.
package com.downloader;

/** Bytes received so far and the total (-1 when the server does not send a length). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + '}';
    }
}
