// Host stand-in (Robolectric shadow) for the natives of com.velrevia.sdk.PlayLocal, which have no library here:
// its AVI and H.264 recording readers read the simple frame file of FrameFile.
package host.velrevia;

import com.velrevia.sdk.PlayLocal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(PlayLocal.class)
public class ShadowPlayLocal {
    private static FrameFile avi;
    private static FrameFile h264;

    static FrameFile open(String path) {
        try {
            return FrameFile.read(path);
        } catch (IOException e) {
            return null;
        }
    }

    /** Info as the readers report it: the duration in seconds. */
    static int info(FrameFile f, int[] buf) {
        if (f == null) return -1;
        System.arraycopy(f.info, 0, buf, 0, 6);
        buf[2] = f.info[2] / 1000;
        return 0;
    }

    @Implementation
    protected static int AVICreateReader(String filename) {
        avi = open(filename);
        return avi == null ? -1 : 0;
    }

    @Implementation
    protected static int AVIGetInfo(String filename, int[] buf) {
        return info(avi, buf);
    }

    /** AVI streams are numbered: buf[5] is 1 for video and 2 for audio. */
    @Implementation
    protected static int AVIRead(byte[] data, int[] buf) {
        if (avi == null || !avi.next(data, buf) || buf[5] == FrameFile.END) return -1;
        buf[5] = buf[5] == FrameFile.VIDEO ? 1 : 2;
        return 0;
    }

    @Implementation
    protected static int AVIDestroyReader() {
        avi = null;
        return 0;
    }

    @Implementation
    protected static int AVISeek(int seconds) {
        if (avi != null) avi.seek(seconds);
        return 0;
    }

    @Implementation
    protected static int H264CreateReader(String filename) {
        h264 = open(filename);
        return h264 == null ? -1 : 0;
    }

    @Implementation
    protected static int H264GetInfo(String filename, int[] buf) {
        return info(h264, buf);
    }

    @Implementation
    protected static int H264Read(byte[] data, int[] buf) {
        return h264 != null && h264.next(data, buf) ? 0 : -1;
    }

    @Implementation
    protected static int H264DestroyReader() {
        h264 = null;
        return 0;
    }

    @Implementation
    protected static int H264Seek(int seconds) {
        if (h264 != null) h264.seek(seconds);
        return 0;
    }
}
