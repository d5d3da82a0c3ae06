// Host stand-in (Robolectric shadow) for the natives of com.velrevia.coder.H264Decoder, which have no library
// here. It does not decode pixels: it finds the frame's picture unit for the codec it was opened with and
// yields a picture of the stated size whose luma is the unit's first payload byte (chroma grey).
package host.velrevia;

import com.velrevia.coder.H264Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(H264Decoder.class)
public class ShadowH264Decoder {
    private static final Map<Long, Integer> codecs = new ConcurrentHashMap<>();
    private static long lastHandle;

    @Implementation
    protected static synchronized int HIH264Dec_init(long[] handle, int hardware, int codec) {
        if (codec != 4 && codec != 5) return -1;
        handle[0] = ++lastHandle;
        codecs.put(handle[0], codec);
        return 0;
    }

    @Implementation
    protected static int HIH264Dec_decoder(long handle, byte[] data, int len, int width, int height, byte[] yuv) {
        Integer codec = codecs.get(handle);
        int luma = codec == null ? -1 : picture(data, Math.min(len, data.length), codec);
        if (luma < 0 || width <= 0 || height <= 0 || yuv.length < width * height * 3 / 2) return -1;
        Arrays.fill(yuv, 0, width * height, (byte) luma);
        Arrays.fill(yuv, width * height, width * height * 3 / 2, (byte) 128);
        return 0;
    }

    /** The first payload byte of the first picture unit after a 00 00 01 start code, or -1 if there is none. */
    private static int picture(byte[] d, int len, int codec) {
        for (int i = 0; i + 3 < len; i++) {
            if (d[i] != 0 || d[i + 1] != 0 || d[i + 2] != 1) continue;
            int h = d[i + 3] & 0xff;
            boolean pic = codec == 4 ? (h & 0x1f) == 1 || (h & 0x1f) == 5
                    : (h & 0x80) == 0 && ((h >> 1) <= 9 || ((h >> 1) >= 16 && (h >> 1) <= 21));
            int at = i + 3 + (codec == 4 ? 1 : 2);
            if (pic && at < len) return d[at] & 0xff;
        }
        return -1;
    }

    @Implementation
    protected static int HIH264Dec_uninit(long handle) {
        return codecs.remove(handle) == null ? -1 : 0;
    }
}
