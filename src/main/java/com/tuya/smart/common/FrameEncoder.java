/*
 * Netty outbound encoder that turns each outgoing TuyaFrame into bytes for a gateway connection.
 * The frame format is chosen from the gateway's version.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.hardware.config.HardwareConfig;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.MessageToByteEncoder;

public class FrameEncoder extends MessageToByteEncoder {
    /**
     * Its version is read for every frame, not once at construction.
     */
    private final HgwBean hgwBean;

    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, Object tuyaFrame, ByteBuf byteBuf) throws Exception {
        // The message is cast to TuyaFrame unchecked, so a message of any other type fails its
        // write.
        writeFrame(channelHandlerContext, (TuyaFrame) tuyaFrame, byteBuf);
    }

    public FrameEncoder(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    protected void writeFrame(ChannelHandlerContext channelHandlerContext, TuyaFrame tuyaFrame, ByteBuf byteBuf) {
        try {
            // The gateway version picks the wire format. Encoding errors are printed and rethrown,
            // so the write of that frame fails.
            byte[] bytes = HardwareConfig.isNewProcotol(hgwBean.getVersion()) ? FrameCodec.encodeNewProtocol(tuyaFrame) : FrameCodec.encodeLegacy(tuyaFrame);
            byteBuf.writeBytes(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            throw new EncoderException(e);
        }
    }
}
