// Stand-in for the camera SDK's audio player (com.velrevia, not served by any registry): expands G.711 A-law
// frames to 16-bit PCM and plays them on an 8 kHz mono AudioTrack.
package com.velrevia.data;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class HiAudioPlay {
    private AudioTrack track;

    /** Returns false when the recording has no audio (a negative type). */
    public boolean init(int audioType) {
        if (audioType < 0) return false;
        int size = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1280), AudioTrack.MODE_STREAM);
        track.play();
        return true;
    }

    public void uninit() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    /** Decodes len bytes to PCM (little-endian), plays them if asked, and returns the PCM. */
    public byte[] audioPlay(byte[] data, int len, boolean play) {
        byte[] pcm = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            int s = alaw(data[i]);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        if (play && track != null) track.write(pcm, 0, pcm.length);
        return pcm;
    }

    private static int alaw(byte b) {
        int a = (b ^ 0x55) & 0xff;
        int t = (a & 0x0f) << 4;
        int seg = (a & 0x70) >> 4;
        t += seg == 0 ? 8 : 0x108;
        if (seg > 1) t <<= seg - 1;
        return (a & 0x80) != 0 ? t : -t;
    }
}
