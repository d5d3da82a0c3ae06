/*
 * Listens for gateway UDP broadcasts. Each datagram is decoded into a TuyaFrame, whose payload is
 * parsed as a JSON HgwBean, stamped with the receive time and passed to the monitor. Undecodable
 * frames and bad JSON are logged and dropped.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.service.IBroadcastMonitor;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

public class UdpBroadcastHandler extends SimpleChannelInboundHandler {

    private IBroadcastMonitor monitor;

    public UdpBroadcastHandler(IBroadcastMonitor monitor) {
        // true makes the base class release each packet once messageReceived returns.
        super(true);
        this.monitor = monitor;
    }

    @Override
    protected void messageReceived(ChannelHandlerContext channelHandlerContext, Object o) throws Exception {
        handleDatagram(channelHandlerContext, (DatagramPacket) o);
    }

    protected void handleDatagram(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket) throws Exception {
        // Decodes from a copy, so the frame stays readable apart from the packet that gets
        // auto-released; the copy is released once decoded.
        DatagramPacket copy = datagramPacket.copy();
        // A null frame is logged as a decode error below.
        TuyaFrame tuyaFrame = FrameCodec.decode(copy.content());
        copy.release();
        if (tuyaFrame != null) {
            try {
                HgwBean hostBean = JSONObject.parseObject(new String(tuyaFrame.getData()), HgwBean.class);
                // Receive time in milliseconds since the epoch, set on the parsed bean.
                hostBean.setLastSeenTime(System.currentTimeMillis());
                // Monitor calls are serialized on this handler instance.
                synchronized (this) {
                    monitor.dataReceived(hostBean);
                }
            } catch (Exception e) {
                L.e("UDPBroadcastHandler", "UDP decode error: " + e.getMessage());
            }
        } else {
            L.e("UDPBroadcastHandler", "UDP decode error");
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Errors are only logged, and the channel is left open, unlike in TuyaRouterHandler.
        L.e("UDPBroadcastHandler", "udp exceptionCaught" + cause.getMessage());
    }
}
