// Stand-in for PRDownloader (com.downloader, not served): only the members the app calls.
package com.downloader;

/** Why a download failed: the server answered with an error status, or the connection or file failed. */
public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private Throwable connectionException;

    static Error server(int code, String message) {
        Error e = new Error();
        e.isServerError = true;
        e.serverErrorMessage = code + " " + message;
        return e;
    }

    static Error connection(Throwable cause) {
        Error e = new Error();
        e.isConnectionError = true;
        e.connectionException = cause;
        return e;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }
}
