package com.tuya.smart.common;

import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import io.netty.buffer.ByteBuf;
import java.util.Arrays;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * LAN framing: prefix 0x000055AA, sequence, type, length of the rest, return code, payload, then
 * (new protocol only) a CRC32 of everything before it, and the suffix 0x0000AA55. All numbers are
 * 4 byte big endian.
 */
public class FrameCodec {
    public static final int PREFIX = 0x000055AA;
    public static final int SUFFIX = 0x0000AA55;
    public static final int HEADER = 16;

    public static byte[] encodeNewProtocol(TuyaFrame frame) {
        return encode(frame, true);
    }

    public static byte[] encodeLegacy(TuyaFrame frame) {
        return encode(frame, false);
    }

    private static byte[] encode(TuyaFrame frame, boolean crc) {
        byte[] data = frame.getData() == null ? new byte[0] : frame.getData();
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(HEADER + 4 + data.length + (crc ? 8 : 4));
        buf.putInt(PREFIX).putInt(frame.getSeq()).putInt(frame.getType()).putInt(buf.capacity() - HEADER);
        buf.putInt(frame.getCode()).put(data);
        if (crc) buf.putInt((int) crc32(buf.array(), buf.position()));
        buf.putInt(SUFFIX);
        return buf.array();
    }

    private static long crc32(byte[] bytes, int length) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(bytes, 0, length);
        return crc.getValue();
    }

    /** Reads one whole frame of either protocol, or returns null when the bytes are not one. */
    public static TuyaFrame decode(ByteBuf in) {
        byte[] bytes = new byte[in.readableBytes()];
        in.readBytes(bytes);
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(bytes);
        if (bytes.length < HEADER + 8 || buf.getInt(0) != PREFIX || buf.getInt(bytes.length - 4) != SUFFIX
                || buf.getInt(12) != bytes.length - HEADER) {
            return null;
        }
        int end = bytes.length - 4;
        if (bytes.length >= HEADER + 12 && (int) crc32(bytes, end - 4) == buf.getInt(end - 4)) end -= 4;
        byte[] data = Arrays.copyOfRange(bytes, HEADER + 4, end);
        return new TuyaFrame(buf.getInt(4), buf.getInt(8), buf.getInt(HEADER), data);
    }
}
