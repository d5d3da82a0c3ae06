// Host stand-in (Robolectric shadow) for the natives of com.velrevia.tools.HiLitosSDK, which have no library here:
// an HTTP GET to ip:port with retries (the Wi-Fi provisioning request adds ssid and pwd to the query), a TCP
// server on loopback whose text lines go back as server messages, and UTF-8 / GBK text checks. Results reach the
// SDK through its litoscallback methods, as the library would call them.
package host.velrevia;

import com.velrevia.tools.HiLitosSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(HiLitosSDK.class)
public class ShadowHiLitosSDK {
    @RealObject
    private HiLitosSDK sdk;
    private volatile ServerSocket server;

    private void callback(Object... args) {
        Class<?>[] types = args.length == 3 ? new Class<?>[]{String.class, int.class, String.class}
                : new Class<?>[]{String.class, int.class, int.class, int.class, String.class};
        try {
            Method m = HiLitosSDK.class.getDeclaredMethod("litoscallback", types);
            m.setAccessible(true);
            m.invoke(sdk, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** timeout in seconds a try; recount tries at least once. Reports the body, or null after the last failed try. */
    @Implementation
    protected int Request(String ip, int port, String param, int timeout, int recount) {
        for (int i = 0; i < Math.max(recount, 1); i++) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(ip, port), timeout * 1000);
                s.setSoTimeout(timeout * 1000);
                s.getOutputStream().write(("GET " + param + " HTTP/1.0\r\nHost: " + ip + ":" + port
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                byte[] reply = readReply(s.getInputStream());
                String head = new String(reply, StandardCharsets.ISO_8859_1);
                int body = head.indexOf("\r\n\r\n") + 4;
                if (head.matches("HTTP/1\\.[01] 200[\\s\\S]*") && body > 3) {
                    int n = reply.length - body;
                    String text = new String(reply, body, n, StandardCharsets.UTF_8);
                    callback(text, 0, n, n, ip);
                    return 0;
                }
            } catch (IOException e) {
                // the next try
            }
        }
        callback(null, -1, 0, 0, ip);
        return -1;
    }

    @Implementation
    protected int RequestExt(String ip, int port, String param, byte[] ssid, byte[] pwd, int timeout, int recount) {
        String query = "ssid=" + encode(ssid) + "&pwd=" + encode(pwd);
        return Request(ip, port, param + (param.contains("?") ? "&" : "?") + query, timeout, recount);
    }

    /** Serves until stopServerSocket: returns 0 then, -1 when the port cannot be bound. */
    @Implementation
    protected int createServerSocket(int port) {
        boolean bound = false;
        try (ServerSocket s = new ServerSocket()) {
            s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            server = s;
            bound = true;
            while (!s.isClosed()) {
                Socket client = s.accept();
                new Thread(() -> serve(client)).start();
            }
        } catch (IOException e) {
            // closed by stopServerSocket, or never bound
        }
        return bound ? 0 : -1;
    }

    private void serve(Socket client) {
        try (Socket c = client; BufferedReader in = new BufferedReader(
                new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                callback(line, 0, c.getInetAddress().getHostAddress());
            }
        } catch (IOException e) {
            // the device went away
        }
    }

    @Implementation
    protected void stopServerSocket() {
        ServerSocket s = server;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** 1 when the bytes are well-formed UTF-8, else 0. */
    @Implementation
    protected int IsTextUTF8(byte[] str, int length) {
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(str, 0, Math.min(length, str.length)));
            return 1;
        } catch (CharacterCodingException e) {
            return 0;
        }
    }

    /** The number of characters of the zero-ended text read as UTF-8. */
    @Implementation
    protected int GetUTF8Count(byte[] param) {
        return count(param, StandardCharsets.UTF_8);
    }

    @Implementation
    protected int GetGBKCount(byte[] param) {
        return count(param, Charset.forName("GBK"));
    }

    private static int count(byte[] b, Charset cs) {
        String s = new String(b, 0, cString(b).length, cs);
        return s.codePointCount(0, s.length());
    }

    private static byte[] cString(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        byte[] out = new byte[n];
        System.arraycopy(b, 0, out, 0, n);
        return out;
    }

    private static String encode(byte[] b) {
        try {
            return URLEncoder.encode(new String(cString(b), StandardCharsets.ISO_8859_1), "ISO-8859-1");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply up to its end: as long as its Content-Length says, else until the device closes. */
    private static byte[] readReply(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
            String head = out.toString("ISO-8859-1");
            int body = head.indexOf("\r\n\r\n") + 4;
            Matcher m = Pattern.compile("(?i)\r\ncontent-length: *(\\d+)").matcher(head);
            if (body > 3 && m.find() && m.start() < body && out.size() >= body + Integer.parseInt(m.group(1))) break;
        }
        return out.toByteArray();
    }
}
