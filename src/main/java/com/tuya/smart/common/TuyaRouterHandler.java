/*
 * Netty handler for a TCP connection to a gateway. It reports channel activation to the listener
 * and turns inbound TuyaFrames into HResponses. New-protocol status frames reach response3_2 as
 * binary, while legacy frames and new-protocol DP query frames reach response as text.
 * New-protocol frames with a non-zero code are logged and dropped, and so are new-protocol frames
 * of other types. Errors close the channel.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.config.HardwareConfig;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.service.ITCPConnect;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

public class TuyaRouterHandler extends ChannelHandlerAdapter {

    /**
     * Called without a null check, so it must be set.
     */
    private ITCPConnect connectListener;
    private final HgwBean hgwBean;

    public TuyaRouterHandler(ITCPConnect iconnect, HgwBean hgwBean) {
        this.connectListener = iconnect;
        this.hgwBean = hgwBean;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        connectListener.active(ctx);
    }

    @Override
    public void close(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
        ctx.close(promise);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Uses the same isNewProcotol version test as FrameEncoder.
        if (HardwareConfig.isNewProcotol(hgwBean.getVersion())) {
            handleNewProtocol(ctx, msg);
        } else {
            handleLegacyFrame(ctx, msg);
        }
    }

    private void handleNewProtocol(ChannelHandlerContext ctx, Object msg) {
        TuyaFrame tuyaframe = (TuyaFrame) msg;
        // A non-zero code stops the frame here; its payload, if any, is logged as text.
        if (tuyaframe.getCode() != 0) {
            if (tuyaframe.getData() != null) {
                L.e("TuyaRouterHandler", "error code" + tuyaframe.getCode() + new String(tuyaframe.getData()));
            } else {
                L.d("TuyaRouterHandler", "error code: " + tuyaframe.getCode());
            }
            return;
        }

        HResponse hResponse = new HResponse();
        hResponse.setCode(tuyaframe.getCode());
        hResponse.setSeq(tuyaframe.getSeq());
        hResponse.setType(tuyaframe.getType());

        try {
            if (tuyaframe.getType() == FrameTypeEnum.STATUS.getType()) {
                byte[] data = tuyaframe.getData();
                // Status payloads shorter than three bytes are dropped. Longer ones are passed on
                // raw, not as a string.
                if (data == null || data.length < 3) {
                    L.e("TuyaRouterHandler", "TCPConnect response data == null ");
                    return;
                }

                hResponse.setDataBinary(data);
                connectListener.response3_2(hResponse);
            } else if (tuyaframe.getType() == FrameTypeEnum.DP_QUERY.getType()) {
                // DP query frames take the legacy text conversion and go to response, not
                // response3_2.
                handleLegacyFrame(ctx, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.d("TuyaRouterHandler", "TCPConnect handler Exception" + e.getMessage());
        }
    }

    /**
     * Converts any frame to a text response. If the payload can't become a string, for example
     * because it is null, the data stays unset, yet the response still goes out with its code, seq
     * and type.
     */
    public void handleLegacyFrame(ChannelHandlerContext ctx, Object msg) throws Exception {
        TuyaFrame frame = (TuyaFrame) msg;
        HResponse hResponse = new HResponse();
        hResponse.setCode(frame.getCode());
        try {
            hResponse.setData(new String(frame.getData()));
        } catch (Exception e) {
            e.printStackTrace();
            L.d("TuyaRouterHandler", "TCPConnect handler Exception" + e.getMessage());
        }
        hResponse.setSeq(frame.getSeq());
        hResponse.setType(frame.getType());
        connectListener.response(hResponse);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Logs the error and closes the connection; the listener isn't called here.
        L.d("TCPConnect", "TCPConnect handler Exception  " + cause.getMessage());
        ctx.close();
    }
}
