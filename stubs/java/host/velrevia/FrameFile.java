// Host stand-in for the camera SDK's recording files (no library here): the simple frame file that the
// Robolectric shadows of the recording readers and of the MP4 writer read and write. Big-endian: six header
// ints (width, height, duration in ms, frame rate, audio type, video codec 4 = H.264 / 5 = H.265), then one
// record a frame: stream tag, frame type (1 = key), time stamp in ms, length, bytes.
package host.velrevia;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FrameFile {
    public static final int VIDEO = 1180063816, AUDIO = 1178687560, END = 1229346888;
    public final int[] info = new int[6];
    private final List<int[]> heads = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private int next;

    public static FrameFile read(String path) throws IOException {
        FrameFile f = new FrameFile();
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            for (int i = 0; i < 6; i++) f.info[i] = in.readInt();
            while (true) {
                int tag;
                try {
                    tag = in.readInt();
                } catch (EOFException e) {
                    return f;
                }
                int type = in.readInt(), pts = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                f.add(tag, type, pts, data, data.length);
            }
        }
    }

    public void add(int tag, int type, int pts, byte[] data, int len) {
        heads.add(new int[]{tag, type, pts});
        byte[] copy = new byte[len];
        System.arraycopy(data, 0, copy, 0, len);
        frames.add(copy);
    }

    /** Copies the next frame into data: buf[1] time stamp, buf[4] length, buf[5] tag, buf[6] type. False at the end. */
    public boolean next(byte[] data, int[] buf) {
        if (next >= frames.size()) return false;
        int[] h = heads.get(next);
        byte[] frame = frames.get(next++);
        System.arraycopy(frame, 0, data, 0, Math.min(frame.length, data.length));
        buf[0] = 0;
        buf[1] = h[2];
        buf[4] = frame.length;
        buf[5] = h[0];
        buf[6] = h[1];
        return true;
    }

    /** Moves to the first key video frame at or after the given second. */
    public void seek(int seconds) {
        for (next = 0; next < frames.size(); next++) {
            int[] h = heads.get(next);
            if (h[0] == VIDEO && h[1] == 1 && h[2] >= seconds * 1000) return;
        }
    }

    public int count(int tag) {
        int n = 0;
        for (int[] h : heads) if (h[0] == tag) n++;
        return n;
    }

    public int lastTime() {
        return heads.isEmpty() ? 0 : heads.get(heads.size() - 1)[2];
    }

    public void write(String path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            for (int v : info) out.writeInt(v);
            for (int i = 0; i < frames.size(); i++) {
                for (int v : heads.get(i)) out.writeInt(v);
                out.writeInt(frames.get(i).length);
                out.write(frames.get(i));
            }
        }
    }
}
