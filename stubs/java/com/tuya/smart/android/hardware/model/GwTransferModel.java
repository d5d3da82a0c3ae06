package com.tuya.smart.android.hardware.model;

import android.content.Context;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.service.IBroadcastMonitor;
import com.tuya.smart.android.hardware.service.ITCPConnect;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.common.FrameCodec;
import com.tuya.smart.common.FrameEncoder;
import com.tuya.smart.common.HgwBeanList;
import com.tuya.smart.common.TuyaRouterHandler;
import com.tuya.smart.common.UdpBroadcastHandler;
import com.tuya.smart.sdk.TuyaSdk;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * The LAN side: listens for device announcements on the "lan_udp_port" setting (netty, decoded by
 * UdpBroadcastHandler), keeps the devices seen, connects to accepted ones over TCP ("lan_tcp_port"
 * setting) and sends and receives frames there.
 */
public class GwTransferModel implements ITransferModel, IBroadcastMonitor {
    private final Map<String, HgwBean> hgws = new ConcurrentHashMap<>();
    private final Map<String, io.netty.channel.Channel> channels = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final Set<String> connecting = ConcurrentHashMap.newKeySet();
    private io.netty.channel.EventLoopGroup group;
    private io.netty.channel.Channel udp;
    private IHardwareCheckCallback filter;

    public GwTransferModel(Context context, Object unused) {
    }

    @Override
    public synchronized void startTCPService() {
        if (udp != null) return;
        group = new io.netty.channel.nio.NioEventLoopGroup(1);
        try {
            // Binds to the loopback address only, so this stub hears announcements sent from this
            // machine alone, unlike the SDK, which hears device announcements broadcast on the
            // LAN.
            udp = new io.netty.bootstrap.Bootstrap().group(group).channel(io.netty.channel.socket.nio.NioDatagramChannel.class)
                    .handler(new UdpBroadcastHandler(this))
                    .bind(InetAddress.getLoopbackAddress(), TuyaSmartNetWork.getSetting("lan_udp_port", 6667)).sync().channel();
        } catch (Exception e) {
            L.e("GwTransferModel", "LAN discovery not started: " + e.getMessage());
        }
    }

    @Override
    public void checkServiceAndStart() {
        startTCPService();
    }

    @Override
    public void setFilter(IHardwareCheckCallback checkCallback) {
        filter = checkCallback;
    }

    @Override
    public void dataReceived(HgwBean hgwBean) {
        String gwId = hgwBean.getGwId();
        if (hgws.put(gwId, hgwBean) == null) {
            TuyaSdk.getEventBus().post(new HgwBeanList(java.util.Collections.singletonList(hgwBean)));
        }
        if (!channels.containsKey(gwId) && (filter == null || filter.isOk(hgwBean)) && connecting.add(gwId)) connect(hgwBean);
    }

    private void connect(final HgwBean hgw) {
        final String gwId = hgw.getGwId();
        new io.netty.bootstrap.Bootstrap().group(group).channel(io.netty.channel.socket.nio.NioSocketChannel.class)
                .handler(new io.netty.channel.ChannelInitializer<io.netty.channel.socket.SocketChannel>() {
                    @Override
                    protected void initChannel(io.netty.channel.socket.SocketChannel ch) {
                        ch.pipeline().addLast(new FrameSplitter(), new FrameEncoder(hgw), new TuyaRouterHandler(new LanConnection(gwId), hgw));
                    }
                })
                .connect(hgw.getIp(), TuyaSmartNetWork.getSetting("lan_tcp_port", 6668))
                .addListener(f -> connecting.remove(gwId));
    }

    @Override
    public void queryGw(IQueryGWCallback callback) {
        callback.onSuccess(new ArrayList<>(hgws.values()));
    }

    @Override
    public void getGw(String gwId, IGetHgwCallback callback) {
        HgwBean hgw = gwId == null ? null : hgws.get(gwId);
        if (hgw != null) callback.onSuccess(hgw);
        else callback.onError("NOT_FOUND", "not on the LAN");
    }

    @Override
    public void deleteGw(String gwId) {
        if (gwId == null) return;
        hgws.remove(gwId);
        io.netty.channel.Channel ch = channels.remove(gwId);
        if (ch != null) ch.close();
    }

    @Override
    public void send(String gwId, TuyaFrame frame, final IControlCallback callback) {
        io.netty.channel.Channel ch = channels.get(gwId);
        if (ch == null || !ch.isActive()) {
            if (callback != null) callback.onError("11010", "no LAN connection");
            return;
        }
        ch.writeAndFlush(new TuyaFrame(seq.incrementAndGet(), frame.getType(), frame.getCode(), frame.getData()))
                .addListener(f -> {
                    if (callback == null) return;
                    if (f.isSuccess()) callback.onSuccess();
                    else callback.onError("11011", String.valueOf(f.cause()));
                });
    }

    @Override
    public synchronized void onDestroy() {
        for (io.netty.channel.Channel ch : channels.values()) ch.close();
        channels.clear();
        hgws.clear();
        if (udp != null) udp.close();
        if (group != null) group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        udp = null;
    }

    /** One TCP connection; its answers go on the event bus tagged with the device id. */
    class LanConnection implements ITCPConnect {
        private final String gwId;

        LanConnection(String gwId) {
            this.gwId = gwId;
        }

        @Override
        public void active(io.netty.channel.ChannelHandlerContext ctx) {
            channels.put(gwId, ctx.channel());
            HgwBean hgw = hgws.get(gwId);
            if (hgw != null) TuyaSdk.getEventBus().post(new HgwUpdateEventModel(hgw));
        }

        @Override
        public void response3_2(HResponse response) {
            response(response);
        }

        @Override
        public void response(HResponse response) {
            response.setGwId(gwId);
            TuyaSdk.getEventBus().post(new HgwResponseEventModel(response));
        }
    }

    /** Cuts the TCP stream into whole frames by the length field. */
    static class FrameSplitter extends io.netty.handler.codec.ByteToMessageDecoder {
        @Override
        protected void decode(io.netty.channel.ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            if (in.readableBytes() < FrameCodec.HEADER) return;
            int total = FrameCodec.HEADER + in.getInt(in.readerIndex() + 12);
            if (in.readableBytes() < total) return;
            TuyaFrame frame = FrameCodec.decode(in.readSlice(total));
            if (frame != null) out.add(frame);
        }
    }
}
