// Stand-in for a camera that the camera SDK's HiCamera talks to (a device, not rebuilt): one camera on loopback
// with a UID, a user and a password, speaking HiCamera's messages (command, result, length, bytes; command 0 logs
// in). It keeps its Wi-Fi setting: a new one (16644, the HI_P2P_S_WIFI_PARAM struct) is answered, then applied by
// dropping off the network and joining it again on the same port. Every other command is answered with -1.
package host.velrevia;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CameraStandIn {
    public static final int SET_WIFI_PARAM = 16644;
    private final String login;
    private volatile ServerSocket server;
    private volatile boolean running = true;
    private int port;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    public volatile String ssid = "";
    public volatile String wifiKey = "";

    public CameraStandIn(String uid, String user, String password) {
        login = uid + "\n" + user + "\n" + password;
    }

    /** Listens on a free loopback port and returns the address for the setting "velrevia.camera.address". */
    public String start() throws IOException {
        listen();
        new Thread(this::serve, "camera-stand-in").start();
        return "127.0.0.1:" + port;
    }

    private void listen() throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        port = s.getLocalPort();
        server = s;
    }

    public void stop() throws IOException {
        running = false;
        server.close();
        for (Socket c : clients) c.close();
    }

    private void serve() {
        while (running) {
            try {
                Socket client = server.accept();
                clients.add(client);
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                pause(50); // off the network, or the stand-in stops
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            if (session(c)) {
                synchronized (this) { // off the network while it joins the new Wi-Fi
                    server.close();
                    for (Socket other : clients) other.close();
                    pause(300);
                    listen();
                }
            }
        } catch (IOException e) {
            // the client went away
        }
        clients.remove(client);
    }

    private static void pause(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Serves one client; true when a new Wi-Fi setting must be applied. */
    private boolean session(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        DataOutputStream out = new DataOutputStream(client.getOutputStream());
        while (true) {
            int command = in.readInt();
            in.readInt();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            int result = -1;
            if (command == 0) {
                result = login.equals(new String(data, StandardCharsets.UTF_8)) ? 0 : -1;
            } else if (command == SET_WIFI_PARAM && data.length >= 112) {
                ssid = text(Arrays.copyOfRange(data, 16, 48));
                wifiKey = text(Arrays.copyOfRange(data, 48, 112));
                result = 0;
            }
            out.writeInt(command);
            out.writeInt(result);
            out.writeInt(0);
            out.flush();
            if (command == SET_WIFI_PARAM && result == 0) return true;
            if (command == 0 && result != 0) return false;
        }
    }

    private static String text(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.UTF_8);
    }
}
