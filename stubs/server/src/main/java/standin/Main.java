// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): runs it alone.
package standin;

/** Starts the server on 127.0.0.1:443 and keeps it running until the process is stopped. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws InterruptedException {
        HrServer.start();
        System.err.println("standin: listening on https://127.0.0.1:443 (erp.example)");
        Thread.currentThread().join();
    }
}
