// Stand-in for the camera SDK's definitions (com.velrevia, not served by any registry): the command structs the
// project builds, laid out little-endian as the camera reads them.
package com.velrevia.content;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VelreViaDefines {

    /** Header in front of each audio/video frame: codec flag, payload length, time stamp (ms), frame type (1 = key). */
    public static class HI_P2P_S_AVFrame {
        public static final int SIZE = 16;

        public static byte[] parseContent(int flag, int length, int pts, int frameType) {
            return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(flag).putInt(length).putInt(pts).putInt(frameType).array();
        }
    }

    /** Wi-Fi setting: enable, channel, mode, encryption type, SSID[32], key[64]. */
    public static class HI_P2P_S_WIFI_PARAM {
        public static final int SSID_SIZE = 32;
        public static final int KEY_SIZE = 64;

        public static byte[] parseContent(int enable, int channel, int mode, int encType, byte[] ssid, byte[] key) {
            ByteBuffer b = ByteBuffer.allocate(16 + SSID_SIZE + KEY_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(enable).putInt(channel).putInt(mode).putInt(encType);
            b.put(ssid, 0, Math.min(ssid.length, SSID_SIZE - 1)).position(16 + SSID_SIZE);
            b.put(key, 0, Math.min(key.length, KEY_SIZE - 1));
            return b.array();
        }
    }

    /** An access point that the camera saw in its Wi-Fi scan. */
    public static class SWifiAp {
        public byte[] strSSID = new byte[HI_P2P_S_WIFI_PARAM.SSID_SIZE];
        public byte Mode;
        public byte EncType;
    }

    /** Display settings of a camera picture. */
    public static class HI_P2P_S_DISPLAY {
    }
}
