// Host stand-in (Robolectric shadow) for the natives of com.velrevia.coder.EncMp4, which have no library here:
// the writer keeps the frames it is given and writes them as the simple frame file of FrameFile when closed;
// the reader reads that file back.
package host.velrevia;

import com.velrevia.coder.EncMp4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each writer is kept under its handle until deinit, which stamps the duration and frame rate
 * before writing the file. There is only one reader, held in a static field, so creating a second
 * reader replaces the first.
 */
@Implements(EncMp4.class)
public class ShadowEncMp4 {
    private static final Map<Long, FrameFile> writers = new ConcurrentHashMap<>();
    private static final Map<Long, String> paths = new ConcurrentHashMap<>();
    private static long lastHandle;
    private static FrameFile reader;

    @Implementation
    protected static synchronized int HIEncMp4init(long[] handle, int width, int height, String outPath, int flags) {
        if (width <= 0 || height <= 0 || outPath == null) return -1;
        FrameFile f = new FrameFile();
        f.info[0] = width;
        f.info[1] = height;
        f.info[4] = -1;
        f.info[5] = 4;
        handle[0] = ++lastHandle;
        writers.put(handle[0], f);
        paths.put(handle[0], outPath);
        return 0;
    }

    @Implementation
    protected static int HIEncMp4write(long handle, byte[] data, int len, int type, int timeStamp) {
        FrameFile f = writers.get(handle);
        if (f == null || len > data.length) return -1;
        if (type == 2) {
            f.info[4] = 3;
            f.add(FrameFile.AUDIO, 0, timeStamp, data, len);
            return 0;
        }
        if (type == 0 && f.count(FrameFile.VIDEO) == 0 && len > 4) {
            int nal = data[4] & 0x1f; // an H.264 key frame opens with an IDR picture or a sequence parameter set
            f.info[5] = nal == 5 || nal == 7 ? 4 : 5;
        }
        f.add(FrameFile.VIDEO, type == 0 ? 1 : 2, timeStamp, data, len);
        return 0;
    }

    @Implementation
    protected static int HIEncMp4deinit(long handle) {
        FrameFile f = writers.remove(handle);
        String path = paths.remove(handle);
        if (f == null) return -1;
        int frames = f.count(FrameFile.VIDEO);
        f.info[2] = f.lastTime();
        // The frame rate is video frames per second of the last time stamp of either stream: 50
        // video frames ending at 2000 ms give 25.
        f.info[3] = f.info[2] > 0 ? frames * 1000 / f.info[2] : frames;
        try {
            f.write(path);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int HIEncMp4CreateReader2(String path, int[] info) {
        reader = ShadowPlayLocal.open(path);
        if (reader == null) return -1;
        System.arraycopy(reader.info, 0, info, 0, 6);
        return 0;
    }

    @Implementation
    protected static int HIEncMp4DestroyReader2() {
        reader = null;
        return 0;
    }

    @Implementation
    protected static int HIEncMp4SeekFrame2(int seconds) {
        if (reader != null) reader.seek(seconds);
        return 0;
    }

    @Implementation
    protected static int HIEncMp4Read2(byte[] data, int[] buf) {
        return reader != null && reader.next(data, buf) && buf[5] != FrameFile.END ? 0 : -1;
    }
}
