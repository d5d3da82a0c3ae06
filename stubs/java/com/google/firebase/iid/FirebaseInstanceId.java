// Stand-in for Firebase instance ids (no registry serves the Android SDK here): hands out one token
// per install and, like the SDK on a phone, passes it to the app's FirebaseInstanceIdService on start.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class FirebaseInstanceId {
    /** Intent actions by which the app's manifest names the services that this SDK drives. */
    public static final String ACTION_TOKEN = "com.google.firebase.iid.TOKEN_REFRESH";
    public static final String ACTION_MESSAGE = "com.google.firebase.messaging.MESSAGE";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static Context context;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        if (context == null) {
            return null;
        }
        android.content.SharedPreferences sp = context.getSharedPreferences("fcm_stub", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        // Made at once on the first call, unlike the SDK, whose getToken may give null until its
        // background fetch ends.
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            sp.edit().putString("token", token).commit();
        }
        return token;
    }

    /** Called at app start (FirebaseTokenProvider): the token reaches the app once the main thread is free. */
    static void start(Context appContext) {
        context = appContext.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FirebaseInstanceIdService service = startService(context, ACTION_TOKEN);
                if (service != null) {
                    service.onTokenRefresh();
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /** Creates the app's service declared for the action, as the system does; null when none is declared. */
    @SuppressWarnings("unchecked")
    public static <S extends Service> S startService(Context ctx, String action) {
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentServices(new Intent(action).setPackage(ctx.getPackageName()), 0);
        if (found == null || found.isEmpty()) {
            return null;
        }
        try {
            // A new instance each call, unlike the system, which keeps one running service.
            Service service = (Service) Class.forName(found.get(0).serviceInfo.name).newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, ctx.getApplicationContext());
            service.onCreate();
            return (S) service;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
