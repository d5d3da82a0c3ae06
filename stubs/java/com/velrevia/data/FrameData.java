// Stand-in for the camera SDK's frame holder (com.velrevia, not served by any registry): parses the
// HI_P2P_S_AVFrame header in front of a frame and keeps a copy of its payload.
package com.velrevia.data;

import com.velrevia.content.VelreViaDefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class FrameData {
    public byte[] frmData;
    private final int frameFlag;
    private final int timeStamp;
    private final int frameType;

    public FrameData(byte[] data, int size) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        frameFlag = b.getInt();
        int len = Math.min(b.getInt(), size - VelreViaDefines.HI_P2P_S_AVFrame.SIZE);
        timeStamp = b.getInt();
        frameType = b.getInt();
        frmData = Arrays.copyOfRange(data, VelreViaDefines.HI_P2P_S_AVFrame.SIZE,
                VelreViaDefines.HI_P2P_S_AVFrame.SIZE + Math.max(len, 0));
    }

    public int getFrmSize() {
        return frmData.length;
    }

    public int getFrameFlag() {
        return frameFlag;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public boolean isIFrame() {
        return frameType == 1;
    }
}
