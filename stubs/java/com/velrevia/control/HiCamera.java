// Stand-in for the camera SDK's camera session (com.velrevia, not served by any registry). Instead of the P2P
// network it reaches the camera at the address of the setting "velrevia.camera.address" (host:port; a stand-in
// on loopback here). Messages both ways are big-endian: command, result, length, bytes. Command 0 logs in with
// "uid\nuser\npassword". States: 0 disconnected, 1 connecting, 2 connected, 3 wrong password, 4 logged in. A
// dropped session is joined again until disconnect().
package com.velrevia.control;

import com.velrevia.callback.ICameraIOSessionCallback;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiCamera implements Serializable {
    private final String uid;
    private final String username;
    private final String password;
    private transient volatile List<ICameraIOSessionCallback> listeners;
    private transient volatile int connectState;
    private transient volatile boolean wanted;
    private transient volatile Socket socket;
    private transient DataOutputStream out;

    public HiCamera(String uid, String username, String password) {
        this.uid = uid;
        this.username = username;
        this.password = password;
    }

    private List<ICameraIOSessionCallback> listeners() {
        if (listeners == null) listeners = new CopyOnWriteArrayList<>();
        return listeners;
    }

    public void registerIOSessionListener(ICameraIOSessionCallback listener) {
        if (!listeners().contains(listener)) listeners().add(listener);
    }

    public void unregisterIOSessionListener(ICameraIOSessionCallback listener) {
        listeners().remove(listener);
    }

    public int getConnectState() {
        return connectState;
    }

    private void setState(int state) {
        connectState = state;
        for (ICameraIOSessionCallback l : listeners()) l.receiveSessionState(this, state);
    }

    public synchronized void connect() {
        if (wanted) return;
        wanted = true;
        new Thread(this::session, "HiCamera-" + uid).start();
    }

    public void disconnect() {
        wanted = false;
        close();
    }

    private void session() {
        String address = System.getProperty("velrevia.camera.address", "");
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            wanted = false;
            setState(0);
            return;
        }
        int port = Integer.parseInt(address.substring(colon + 1));
        while (wanted) {
            setState(1);
            try (Socket s = new Socket(address.substring(0, colon), port)) {
                socket = s;
                DataInputStream in = new DataInputStream(s.getInputStream());
                synchronized (this) {
                    out = new DataOutputStream(s.getOutputStream());
                }
                setState(2);
                send(0, (uid + "\n" + username + "\n" + password).getBytes(StandardCharsets.UTF_8));
                while (true) {
                    int command = in.readInt(), result = in.readInt();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    if (command == 0 && result != 0) {
                        wanted = false;
                        setState(3);
                        break;
                    } else if (command == 0) {
                        setState(4);
                    } else {
                        for (ICameraIOSessionCallback l : listeners()) l.receiveIOCtrlData(this, command, data, result);
                    }
                }
            } catch (IOException e) {
                // dropped or unreachable: join again while wanted
            }
            close();
            if (connectState != 3) setState(0);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized void close() {
        out = null;
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private synchronized boolean send(int command, byte[] data) {
        if (out == null) return false;
        try {
            out.writeInt(command);
            out.writeInt(0);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sends an IO command; without a logged-in session the listeners get result -1 at once. */
    public void sendIOCtrl(int command, byte[] data) {
        if (connectState != 4 || !send(command, data)) {
            for (ICameraIOSessionCallback l : listeners()) l.receiveIOCtrlData(this, command, new byte[0], -1);
        }
    }
}
