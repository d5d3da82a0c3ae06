/*
 * Keeps the application context and one shared HttpDnsClient in statics, and in onCreate sets up
 * file logging, the data, task and API singletons, the image loader, push and the device SDK, in
 * that order.
 */
package com.syvazo;

import android.app.Application;
import android.content.Context;

import com.httpdns.HttpDnsClient;
import com.lorlebex.rinfon_annotations.uitls.RLog;
import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvazo.dinsaferpush.core.SyvazoPushManager;
import com.syvazo.http.TaskManager;
import com.tuya.smart.sdk.TuyaSdk;

import java.io.File;

/**
 * The manifest's application: the app context, the HTTPDNS client and the init of the app's
 * singletons, on the main thread.
 */
public class SyvaZoApplication extends Application {

    private static Context appContext;
    private static HttpDnsClient httpdns = new HttpDnsClient();

    public static Context getAppContext() {
        return appContext;
    }

    public static HttpDnsClient getHttpdns() {
        return httpdns;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the init calls below, since ApiKeyStore reads preferences through
        // getAppContext; it is null until onCreate runs.
        appContext = getApplicationContext();
        // LogUtil's default is a bare relative name; this points the online log at a file in the
        // app's private files directory.
        LogUtil.logFilePath = new File(getFilesDir(), "online_log.txt").getPath();
        RLog.init(this);
        CommonDataUtil.init();
        TaskManager.init();
        ApiProvider.init();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SyvazoPushManager.init(this);
        TuyaSdk.init(this);
    }
}
