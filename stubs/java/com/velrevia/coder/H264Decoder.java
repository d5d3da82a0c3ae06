// Stand-in for the camera SDK's video decoder (com.velrevia, not served by any registry). Its natives have no
// library here: host.velrevia.ShadowH264Decoder does their work under Robolectric.
package com.velrevia.coder;

public class H264Decoder {
    /** codec: 4 H.264, 5 H.265. handle[0] gets the decoder. Returns a negative value on failure. */
    public native static int HIH264Dec_init(long[] handle, int hardware, int codec);

    /** Decodes one frame into a width x height YUV 4:2:0 picture. Returns 0 when a picture was made. */
    public native static int HIH264Dec_decoder(long handle, byte[] data, int len, int width, int height, byte[] yuv);

    public native static int HIH264Dec_uninit(long handle);
}
