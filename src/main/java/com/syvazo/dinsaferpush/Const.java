package com.syvazo.dinsaferpush;

import com.syvazo.dinsaferpush.annotation.DontProguard;

public final class Const {
    @DontProguard
    public static final String TAG = "SyvazoPush";

    @DontProguard
    public static final String BRAND_XIAOMI = "Xiaomi";
    @DontProguard
    public static final String BRAND_HUAWEI = "HUAWEI";

    /**
     * These action strings must match the receivers' intent filters, and the broadcasts are also
     * limited to this app's package.
     */
    public static final String actionReceiveToken = "com.dinsfer.ACTION_ON_RECEIVE_TOKEN";
    public static final String actionReceiveCommand = "com.dinsfer.ACTION_ON_RECEIVE_COMMAND";
    public static final String actionReceiveNotification = "com.dinsfer.ACTION_ON_RECEIVE_NOTIFICATION";
    public static final String actionReceiveMessage = "com.dinsfer.ACTION_ON_RECEIVE_MESSAGE";

    public static final String actionNotificationClick = "com.dinsfer.ACTION_ON_NOTIFICATION_CLICK";

    /**
     * Keys used for the intent extras and the maps that SyvazoPushMessageHandler builds.
     */
    public static final String pushChannelKey = "push_channel";
    public static final String tokenKey = "token";
    public static final String descriptionKey = "description";
    public static final String extraKey = "extra";
    public static final String titleKey = "title";

    /**
     * Every application meta-data key that starts with this prefix declares a channel class name
     * for initThirdParty to load.
     */
    public static final String channelMetaPrefix = "SyvazoPushChannel";

    public static final String separator = "_";

    /**
     * SyvazoPushCore.init stops early when the meta-data for this key or for the secret key is
     * empty.
     */
    public static final String appIdMetaKey = "SyvazoPush_APPID";

    @Deprecated
    public static final String appKeyMetaKey = "SyvazoPush_APPKEY";

    public static final String secretKeyMetaKey = "SyvazoPush_SECRETKEY";

    /**
     * Intent flag 0x01000000 (Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND, hidden from the SDK), lets
     * the push broadcasts reach receivers of apps in the background.
     */
    public static final int flagReceiverIncludeBackground = 0x01000000;
}
