/*
 * Checks SocketUtil's direct, proxied and TLS sockets, its reading of the http.proxy settings, and
 * MessagingSocketFactory, against servers that the test runs on system-chosen loopback ports. The
 * echo servers return every byte they receive. Each proxy accepts one client and records its
 * CONNECT head in proxyRequests, then either answers with a fixed reply and closes, or opens a
 * tunnel to the named target. Every server socket goes into servers, and after each test
 * closeServers closes them, which ends the daemon threads blocked in accept, and clears the proxy
 * system properties.
 */
package oracle.sdpinternal.messaging.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs SocketUtil against an echo server and a small HTTP CONNECT proxy, both on localhost. */
public class SocketUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so that closeServers can close every listener opened during a test.
     */
    private final List<ServerSocket> servers = new ArrayList<ServerSocket>();
    /**
     * Filled by the proxy threads and read by the test thread, in the order the proxies received
     * their requests; the adds are synchronized.
     */
    private final List<String> proxyRequests = new ArrayList<String>();

    @After
    public void closeServers() throws IOException {
        for (ServerSocket server : servers) {
            server.close();
        }
        // Clearing these undoes the putAll in socketsDirectAndThroughTheProxy, so other tests do
        // not route through a closed proxy.
        for (String key : new String[] {"http.proxySet", "http.proxyHost", "http.proxyPort", "http.proxyUser", "http.proxyPassword"}) {
            System.clearProperty(key);
        }
    }

    @Test
    public void socketsDirectAndThroughTheProxy() throws Exception {
        int echo = echoServer(new ServerSocket(0, 5, InetAddress.getLoopbackAddress()));
        // Empty properties mean no proxy, so this connects straight to the echo server.
        assertEcho(SocketUtil.createSocket("localhost", echo, new Properties()));

        Properties proxy = proxySettings(proxy(null));
        proxy.setProperty("http.proxyUser", "ums");
        proxy.setProperty("http.proxyPassword", "pässwort");
        assertEcho(SocketUtil.createSocket("localhost", echo, proxy));
        String request = proxyRequests.get(0);
        // The tunnel request names the target both in the request line and in the Host header.
        assertTrue(request, request.startsWith("CONNECT localhost:" + echo + " HTTP/1.1\r\nHost: localhost:" + echo + "\r\n"));
        // The password holds ä, so the Basic credentials are expected as the Base64 of the UTF-8
        // bytes of user:password.
        String credentials = Base64.getEncoder().encodeToString("ums:pässwort".getBytes(StandardCharsets.UTF_8));
        assertTrue(request, request.contains("\r\nProxy-Authorization: Basic " + credentials + "\r\n\r\n"));

        // TLS over the tunnel to a TLS echo server
        char[] password = "secret".toCharArray();
        // One key store supplies both the server key and the trust, since the generated
        // certificate is self-signed.
        KeyStore keys = keyStore(password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        int tlsEcho = echoServer(tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress()));
        SSLContext saved = SSLContext.getDefault();
        // Installing a default context that trusts the generated key lets createSSLSocket complete
        // its handshake with the TLS echo server. The previous default is restored in finally.
        SSLContext.setDefault(tls);
        try {
            Socket socket = SocketUtil.createSSLSocket("localhost", tlsEcho, proxySettings(proxy(null)));
            assertTrue(socket instanceof SSLSocket);
            assertEcho(socket);
            // Without proxy settings, the TLS socket connects straight and adds no proxy request.
            assertEcho(SocketUtil.createSSLSocket("localhost", tlsEcho, new Properties()));
            // the certificate names localhost, not 127.0.0.1
            try (Socket other = SocketUtil.createSSLSocket("127.0.0.1", tlsEcho, new Properties())) {
                ((SSLSocket) other).startHandshake();
                fail("certificate of another host accepted");
            } catch (SSLHandshakeException e) {
                // expected
            }
        } finally {
            SSLContext.setDefault(saved);
        }
        // The second recorded request is the TLS tunnel's, since the direct TLS connections and
        // the failed handshake did not go through a proxy.
        assertTrue(proxyRequests.get(1).startsWith("CONNECT localhost:" + tlsEcho + " "));

        // the socket factory reads the http.proxy* system properties
        System.getProperties().putAll(proxySettings(proxy(null)));
        assertEcho(new MessagingSocketFactory().createSocket("localhost", echo));
        // The third request shows that the factory tunnelled through the proxy named in the system
        // properties.
        assertEquals(3, proxyRequests.size());
    }

    @Test
    public void tunnelOpenedWithAnyReasonPhrase() throws Exception {
        int echo = echoServer(new ServerSocket(0, 5, InetAddress.getLoopbackAddress()));
        // A 200 status with the reason OK still opens the tunnel.
        assertEcho(SocketUtil.createSocket("localhost", echo, proxySettings(proxy(null, "HTTP/1.1 200 OK\r\n\r\n"))));
    }

    @Test
    public void refusedOrSilentTunnelFails() throws Exception {
        // Port 9 on the target is never contacted, because the proxy answers itself; the 407
        // status line is carried into the IOException message.
        Properties refusing = proxySettings(proxy("HTTP/1.1 407 Proxy Authentication Required\r\nContent-Length: 0\r\n\r\n"));
        try {
            SocketUtil.createSocket("localhost", 9, refusing);
            fail("tunnel refused by the proxy was used");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("407 Proxy Authentication Required"));
        }
        try {
            // An empty reply closes the socket with no status line, and this is reported as a
            // failed connection to the target.
            SocketUtil.createSocket("localhost", 9, proxySettings(proxy("")));
            fail("proxy closed without a reply");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Connection failed to remote host localhost:9"));
        }
    }

    @Test
    public void proxySettingRules() {
        Properties p = new Properties();
        // With no settings at all, no host uses the proxy.
        assertFalse(SocketUtil.isUseHTTPProxy("mail.example.com", p));
        p.setProperty("http.proxySet", "true");
        p.setProperty("http.proxyHost", "localhost");
        // A host without a port is not enough to turn the proxy on.
        assertFalse(SocketUtil.getHTTPProxyInfo("mail.example.com", p).useProxy); // no port
        p.setProperty("http.proxyPort", "3128");
        assertTrue(SocketUtil.isUseHTTPProxy("mail.example.com", p));
        assertEquals("localhost:3128", SocketUtil.getHTTPProxyInfo("mail.example.com", p).toString());
        // Non-proxy patterns are separated by |, may start with *, and match without regard to
        // case, since *.Example.com excludes mail.example.com.
        p.setProperty("http.nonProxyHosts", "*.Example.com|localhost");
        assertFalse(SocketUtil.isUseHTTPProxy("mail.example.com", p));
        assertFalse(SocketUtil.isUseHTTPProxy("localhost", p));
        assertTrue(SocketUtil.isUseHTTPProxy("mail.example.org", p));
        // Setting proxySet to false turns the proxy off even with a host and port set.
        p.setProperty("http.proxySet", "false");
        assertFalse(SocketUtil.isUseHTTPProxy("mail.example.org", p));
    }

    private static Properties proxySettings(int port) {
        Properties p = new Properties();
        p.setProperty("http.proxySet", "true");
        p.setProperty("http.proxyHost", "localhost");
        p.setProperty("http.proxyPort", Integer.toString(port));
        return p;
    }

    private static void assertEcho(Socket socket) throws IOException {
        try (Socket s = socket) {
            s.getOutputStream().write("ping\n".getBytes(StandardCharsets.US_ASCII));
            s.getOutputStream().flush();
            // readLine returns once the echo sends back the newline, and try-with-resources closes
            // the socket whether or not the assertion holds.
            assertEquals("ping", new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII)).readLine());
        }
    }

    private int echoServer(ServerSocket server) {
        servers.add(server);
        // Accepts in a loop until closeServers closes the listener, at which point accept throws
        // and daemon ends the thread; each connection gets its own echo thread.
        daemon(() -> {
            while (true) {
                Socket s = server.accept();
                daemon(() -> pipe(s.getInputStream(), s.getOutputStream()));
            }
        });
        return server.getLocalPort();
    }

    /** A CONNECT proxy: records each request, then opens the tunnel, or sends the reply given and closes. */
    private int proxy(String reply) throws IOException {
        return proxy(reply, "HTTP/1.1 200 Connection established\r\nProxy-Agent: test\r\n\r\n");
    }

    /** The same proxy, opening the tunnel with the reply given as opened. */
    private int proxy(String reply, String opened) throws IOException {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        servers.add(server);
        daemon(() -> {
            Socket client = server.accept();
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // The head is read one byte at a time up to the blank line that ends it, so no
            // tunnelled byte after it is consumed here.
            while (!head.toString("UTF-8").endsWith("\r\n\r\n")) {
                head.write(in.read());
            }
            String request = head.toString("UTF-8");
            synchronized (proxyRequests) {
                proxyRequests.add(request);
            }
            if (reply != null) {
                out.write(reply.getBytes("US-ASCII"));
                client.close();
                return;
            }
            // In the request line CONNECT host:port HTTP/1.1, host and port are the second
            // space-separated token, split at the colon.
            String[] target = request.split(" ")[1].split(":");
            Socket upstream = new Socket(target[0], Integer.parseInt(target[1]));
            // The success reply goes out only after the upstream connection is open, so the client
            // never writes into a tunnel with no far end.
            out.write(opened.getBytes("US-ASCII"));
            // Upstream-to-client copying runs on its own thread while this thread copies
            // client-to-upstream, so both directions flow at once.
            daemon(() -> pipe(upstream.getInputStream(), out));
            pipe(in, upstream.getOutputStream());
        });
        return server.getLocalPort();
    }

    private KeyStore keyStore(char[] password) throws Exception {
        File file = new File(tmp.getRoot(), "keys.p12");
        // keytool from the running JDK writes a 2048-bit RSA key with subject CN=localhost, valid
        // for two days, into a PKCS12 file under the temporary folder, using the same password
        // that the caller passes in.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A nonzero exit means there is no usable key store, so the test stops here.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        }
        return keys;
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        // Flushing each byte sends it on at once, so an echo or a tunnel never holds data back
        // while waiting for more.
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
            out.flush();
        }
    }

    /**
     * Lets the lambdas passed to daemon throw checked I/O exceptions.
     */
    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        // Any exception ends the thread quietly; for these servers it comes from a socket closed
        // by the test or by the other end.
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // socket closed
            }
        });
        // Daemon threads do not keep the JVM alive once the tests end, even while they are still
        // blocked in accept or read.
        t.setDaemon(true);
        t.start();
    }
}
