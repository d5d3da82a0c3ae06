// Stand-in for the Xiaomi push logger hook (see com.xiaomi.mipush.sdk.MiPushClient).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
