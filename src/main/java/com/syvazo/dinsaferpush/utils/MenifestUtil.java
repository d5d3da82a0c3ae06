/*
 * Looks up facts about the running package through PackageManager: whether a named service is
 * registered under the app's own package, and the application's manifest meta-data, either as one
 * string or as the whole Bundle. Each method logs its lookup failure through DLog with the
 * "SyvazoPush" tag and returns false or null instead of throwing.
 */
package com.syvazo.dinsaferpush.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.syvazo.dinsaferpush.annotation.DontProguard;
import com.syvazo.dinsaferpush.core.DLog;

@DontProguard
public class MenifestUtil {

    /**
     * serviceName is resolved against the app's own package name. Any Throwable from the lookup,
     * including a missing component, gives false. The returned ServiceInfo is not read.
     */
    public static boolean checkHasService(Context context,String serviceName){
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName displayInt = new ComponentName(context.getPackageName(),serviceName);
            ServiceInfo activityInfo = pm.getServiceInfo(displayInt, PackageManager.GET_META_DATA);
            return true;
        }catch (Throwable th){
            DLog.d("SyvazoPush","MenifestUtil --> checkHasService:"+th.getMessage());
            th.printStackTrace();
            return false;
        }
    }

    /**
     *  获取application中指定的meta-data
     *
     *  @return 如果没有获取成功(没有对应值 ， 或者异常)，则返回值为空
     */
    public static String getApplicationMetaData(Context ctx, String key) {

        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // The cast throws if the value is not a String, for example a numeric entry. That
            // exception, or a null metaData bundle, is caught below and gives null.
            return (String) ai.metaData.get(key);
        } catch (Exception e) {
            DLog.d("SyvazoPush","MenifestUtil --> getApplicationMetaData:"+e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only NameNotFoundException is caught here, and the returned Bundle is null when the manifest
     * declares no meta-data.
     */
    public static Bundle getMetaData(Context context){
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            return ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            DLog.d("SyvazoPush","MenifestUtil --> getMetaData:"+e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
