// Stand-in for the camera SDK's MP4 writer/reader (com.velrevia, not served by any registry). Its natives have no
// library here: host.velrevia.ShadowEncMp4 does their work under Robolectric.
package com.velrevia.coder;

public class EncMp4 {
    /** Opens outPath for writing; handle[0] gets the writer. Returns 0 on success. */
    public native static int HIEncMp4init(long[] handle, int width, int height, String outPath, int flags);

    /** type: 0 key video frame, 1 other video frame, 2 audio. */
    public native static int HIEncMp4write(long handle, byte[] data, int len, int type, int timeStamp);

    public native static int HIEncMp4deinit(long handle);

    /** info: width, height, duration (ms), frame rate, audio type, video codec (4 H.264, 5 H.265). */
    public native static int HIEncMp4CreateReader2(String path, int[] info);

    public native static int HIEncMp4DestroyReader2();

    public native static int HIEncMp4SeekFrame2(int seconds);

    /** buf: 0, time stamp, -, -, length, stream tag, frame type. Returns 0 while frames remain. */
    public native static int HIEncMp4Read2(byte[] data, int[] buf);
}
