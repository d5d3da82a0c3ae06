package standin.iot;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IoT cloud's MQTT broker: a small MQTT 3.1.1 broker on loopback (connect with
 * the login the cloud accepts, subscribe with "+" and "#" filters, publish at QoS 0 or 1, ping).
 * Messages go on to subscribers at QoS 0.
 */
public class MqttBroker {
    private final ServerSocket server;
    private final IotCloud cloud;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    public MqttBroker(IotCloud cloud) throws IOException {
        this.cloud = cloud;
        cloud.areas.broker = this;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Client c = new Client(server.accept());
                    clients.add(c);
                    new Thread(c, "mqtt-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mqtt-broker");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
        for (Client c : clients) c.close();
    }

    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) return false;
        }
        return f.length == t.length;
    }

    void route(String topic, byte[] payload) {
        for (Client c : clients) {
            for (String filter : c.filters) {
                if (matches(filter, topic)) {
                    c.publish(topic, payload);
                    break;
                }
            }
        }
    }

    class Client implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        final Set<String> filters = ConcurrentHashMap.newKeySet();

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        synchronized void send(int header, byte[] body) {
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(header);
                int len = body.length;
                do {
                    int digit = len % 128;
                    len /= 128;
                    b.write(len > 0 ? digit | 0x80 : digit);
                } while (len > 0);
                b.write(body);
                out.write(b.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void publish(String topic, byte[] payload) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            writeString(b, topic);
            b.write(payload, 0, payload.length);
            send(0x30, b.toByteArray());
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int header = in.readUnsignedByte();
                    int len = 0;
                    int mul = 1;
                    int digit;
                    do {
                        digit = in.readUnsignedByte();
                        len += (digit & 0x7f) * mul;
                        mul *= 128;
                    } while ((digit & 0x80) != 0);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    if (!handle(header, new DataInputStream(new java.io.ByteArrayInputStream(body)), len)) break;
                }
            } catch (IOException e) {
                // client gone
            } finally {
                clients.remove(this);
                close();
            }
        }

        private boolean handle(int header, DataInputStream in, int len) throws IOException {
            switch (header >> 4) {
                case 1: {
                    readString(in);
                    in.readUnsignedByte();
                    int flags = in.readUnsignedByte();
                    in.readUnsignedShort();
                    readString(in);
                    if ((flags & 0x04) != 0) {
                        readString(in);
                        readString(in);
                    }
                    String user = (flags & 0x80) != 0 ? readString(in) : "";
                    String pass = (flags & 0x40) != 0 ? readString(in) : "";
                    boolean ok;
                    try {
                        ok = cloud.mqttLoginOk(user, pass);
                    } catch (Exception e) {
                        ok = false;
                    }
                    send(0x20, new byte[]{0, (byte) (ok ? 0 : 4)});
                    return ok;
                }
                case 3: {
                    int qos = (header >> 1) & 3;
                    String topic = readString(in);
                    int used = 2 + topic.getBytes(StandardCharsets.UTF_8).length;
                    int id = 0;
                    if (qos > 0) {
                        id = in.readUnsignedShort();
                        used += 2;
                    }
                    byte[] payload = new byte[len - used];
                    in.readFully(payload);
                    if (qos > 0) send(0x40, new byte[]{(byte) (id >> 8), (byte) id});
                    route(topic, payload);
                    return true;
                }
                case 8:
                case 10: {
                    int id = in.readUnsignedShort();
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(id >> 8);
                    ack.write(id);
                    while (in.available() > 0) {
                        String filter = readString(in);
                        if (header >> 4 == 8) {
                            in.readUnsignedByte();
                            filters.add(filter);
                            ack.write(0);
                        } else {
                            filters.remove(filter);
                        }
                    }
                    send(header >> 4 == 8 ? 0x90 : 0xB0, ack.toByteArray());
                    return true;
                }
                case 12:
                    send(0xD0, new byte[0]);
                    return true;
                case 14:
                    return false;
                default:
                    return true;
            }
        }
    }

    static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readUnsignedShort()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    static void writeString(ByteArrayOutputStream b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        b.write(bytes.length >> 8);
        b.write(bytes.length);
        b.write(bytes, 0, bytes.length);
    }
}
