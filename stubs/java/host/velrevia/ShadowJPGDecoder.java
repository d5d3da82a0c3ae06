// Host stand-in (Robolectric shadow) for the natives of com.velrevia.coder.JPGDecoder, which have no library here:
// the framework's BitmapFactory decodes the JPEG file's bytes, which is then turned into YUV 4:2:0 (I420, BT.601) and
// rescaled by nearest neighbour.
package host.velrevia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velrevia.coder.JPGDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Init always hands out handle 1 and uninit ignores its handle, so 0 is the only handle that
 * decoding refuses.
 */
@Implements(JPGDecoder.class)
public class ShadowJPGDecoder {

    @Implementation
    protected static int HIJPGDec_init(long[] handle) {
        handle[0] = 1;
        return 0;
    }

    @Implementation
    protected static int HIJPGDec_decoder(long handle, String path, int[] size, byte[] yuv) {
        byte[] out = HIJPGDec_decoder2(handle, path, size);
        if (out == null || out.length > yuv.length) return -1;
        System.arraycopy(out, 0, yuv, 0, out.length);
        return 0;
    }

    /** size gets the width and the height. */
    @Implementation
    protected static byte[] HIJPGDec_decoder2(long handle, String path, int[] size) {
        Bitmap bmp = null;
        try {
            byte[] jpg = Files.readAllBytes(Paths.get(path));
            if (handle != 0) bmp = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        } catch (IOException e) {
            return null;
        }
        if (bmp == null) return null;
        // Odd sizes drop their last column or row, so the chroma planes divide evenly: 641 by 481
        // becomes 640 by 480.
        int w = bmp.getWidth() & ~1, h = bmp.getHeight() & ~1;
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma comes from the top-left pixel of each 2x2 block, not from an average of
                // the block.
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = (y / 2) * (w / 2) + x / 2;
                    yuv[w * h + i] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[w * h * 5 / 4 + i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        size[0] = w;
        size[1] = h;
        return yuv;
    }

    /** size gets the new width and height. */
    @Implementation
    protected static byte[] HIJPGDec_swsscaleYUV(byte[] yuv, int sw, int sh, int dw, int dh, int[] size) {
        if (sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0 || yuv.length < sw * sh * 3 / 2) return null;
        byte[] out = new byte[dw * dh * 3 / 2];
        scale(yuv, 0, sw, sh, out, 0, dw, dh);
        scale(yuv, sw * sh, sw / 2, sh / 2, out, dw * dh, dw / 2, dh / 2);
        scale(yuv, sw * sh * 5 / 4, sw / 2, sh / 2, out, dw * dh * 5 / 4, dw / 2, dh / 2);
        size[0] = dw;
        size[1] = dh;
        return out;
    }

    private static void scale(byte[] src, int so, int sw, int sh, byte[] dst, int dOff, int dw, int dh) {
        for (int y = 0; y < dh; y++)
            for (int x = 0; x < dw; x++)
                dst[dOff + y * dw + x] = src[so + (y * sh / dh) * sw + x * sw / dw];
    }

    @Implementation
    protected static int HIJPGDec_uninit(long handle) {
        return 0;
    }
}
