package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import io.netty.channel.ChannelHandlerContext;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITCPConnect {
    void active(ChannelHandlerContext ctx);
    void response3_2(HResponse response);
    void response(HResponse response);
}
