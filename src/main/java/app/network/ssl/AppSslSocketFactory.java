/*
 * The trust managers and the TLS context are built once, in the constructor. Every createSocket
 * overload hands its arguments to the delegate and passes the new socket through enableTls12
 * before returning it. Cipher suite queries go to the delegate unchanged.
 */
package app.network.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The socket factory ApiClient gives OkHttp: a TLS context with the platform's default trust
 * managers, whose sockets have TLS 1.2 turned on where the platform supports it but leaves it off
 * by default (Android 4.1 to 4.4).
 */
public class AppSslSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public AppSslSocketFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            tmf.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            // With no key managers, no client certificate is offered. A null random source lets
            // the provider pick its default.
            context.init(null, tmf.getTrustManagers(), null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Any setup failure is rethrown unchecked, so no instance exists without a delegate.
            throw new IllegalStateException(e);
        }
    }

    private Socket enableTls12(Socket socket) {
        // Plain sockets come back untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            List<String> enabled = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
            // TLSv1.2 is appended only when the socket supports it and does not already have it
            // enabled. For example, enabled TLSv1 and TLSv1.1 with TLSv1.2 supported become all
            // three. Otherwise the socket keeps its list.
            if (!enabled.contains("TLSv1.2") && Arrays.asList(ssl.getSupportedProtocols()).contains("TLSv1.2")) {
                enabled.add("TLSv1.2");
                ssl.setEnabledProtocols(enabled.toArray(new String[0]));
            }
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over the already connected socket s. autoClose is passed on, so when it is true,
     * closing the TLS socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
}
