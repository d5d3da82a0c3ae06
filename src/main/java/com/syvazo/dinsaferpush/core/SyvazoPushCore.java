/*
 * Holds the push SDK's global state in static fields, which SyvazoPushMessageHandler reads as
 * well. init stores the context, prepares the cache and ApiManager, and requires the app-id and
 * secret-key meta-data. When third-party channels are enabled, it loads every class named in a
 * meta-data entry whose key starts with "SyvazoPushChannel". It orders them by weight and keeps
 * the first whose init succeeds. Otherwise the current channel becomes DINSAFERPUSH with no
 * interface. The alias methods work only once a third-party interface was chosen. They notify that
 * channel, then send its token and the credentials through ApiManager.
 */
package com.syvazo.dinsaferpush.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.Const;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.decode.IDecipher;
import com.syvazo.dinsaferpush.interf.IThirdPartyPushInterface;
import com.syvazo.dinsaferpush.network.ApiManager;
import com.syvazo.dinsaferpush.utils.SyvazoPushCache;
import com.syvazo.dinsaferpush.utils.MenifestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class SyvazoPushCore {
    private static final String logTag = "SyvazoPushCore";

    private static boolean apiService = true;

    /**
     * init reads this once, so it must be set before init to have any effect.
     */
    private static boolean thirdPartyEnabled = true;

    private static Context appContext;

    /**
     * Rebuilt by each initThirdParty call, then replaced by a weight-ordered copy when it has more
     * than one entry.
     */
    private static Map<PushChannel, IThirdPartyPushInterface> channelMap;
    /**
     * The channel whose init succeeded. It stays null until then and after the fallback to the
     * built-in channel, which keeps isReady false.
     */
    private static IThirdPartyPushInterface thirdPartyInterface;
    private static IDecipher decipher;

    /**
     * Null before init, and still null if the meta-data check failed.
     */
    private static PushChannel currentChannel;

    /**
     * sort Push Channel Order
     *
     */

    private static HashMap<PushChannel, IThirdPartyPushInterface> sortByWeight(Map<PushChannel, IThirdPartyPushInterface> channelMap) {

        Set<PushChannel> keySet = channelMap.keySet();

        // The comparator returns o2.weight - o1.weight, so heavier channels come first. A TreeSet
        // treats a result of 0 as a duplicate, so two channels with equal weight would count as
        // one; the four enum weights are all distinct.
        Set channels = new TreeSet<>(new Comparator<PushChannel>() {

            @Override
            public int compare(PushChannel o1, PushChannel o2) {
                return o2.getWeight() - o1.getWeight();
            }

        });

        channels.addAll(keySet);

        // A LinkedHashMap keeps the sorted order when iterated. For example, {FCM, XIAOMI, HMS}
        // comes out as XIAOMI, HMS, FCM.
        HashMap<PushChannel, IThirdPartyPushInterface> results = new LinkedHashMap<>();
        for (Object key : channels) {

            PushChannel _key = (PushChannel) key;
            DLog.d(Const.TAG, "sortInterface: " + _key.name());

            IThirdPartyPushInterface value = channelMap.get(_key);

            results.put(_key, value);

        }

        return results;

    }

    private SyvazoPushCore() {
    }

    public static void init(Context context) {

        // The context must be stored first, because getPackageAlias and every meta-data read use
        // appContext.
        appContext = context;

        String applicationId = getPackageAlias();

        DLog.d(Const.TAG, "applicationId:" + applicationId);

        SyvazoPushCache.init(context);

        // The cast requires the given context to be the Application; any other Context throws
        // ClassCastException here.
        ApiManager.init((Application) context);

        // Without both the app id and the secret key, init stops with currentChannel null, so
        // every later alias call logs and returns.
        if (!isMetaDataValid()) {
            return;
        }

        if (isThirdPartyEnabled()) {
            //check push channels optional
            boolean result = initThirdParty();

            // A successful third-party channel ends init; on failure the code falls through to the
            // built-in channel.
            if (result) {
                return;
            } else {
                DLog.e(Const.TAG, "SyvazoPushCore --> inti: thirdparty push channel initial error, start initial syvazo push channel.");
            }
        }

        //use Syvazo Push
        initSyvazoPush();

    }


    public static void setDecipher(IDecipher decipher) {
        SyvazoPushCore.decipher = decipher;
    }


    public static void setAlias(String alias, AliasCallback callback) {

        // If no third-party channel was chosen, the callback is never invoked. The same holds for
        // an empty alias.
        if (!isReady()) {

            DLog.e(Const.TAG, "Syvazo Push not init, skip setAlias.");
            return;

        }

        if (TextUtils.isEmpty(alias)) {

            DLog.e(Const.TAG, "setAlias: alias is null");
            return;

        }

        // The local channel is given the alias before the server request is made.
        thirdPartyInterface.setAlias(appContext, alias);

        // Sends the app id, chosen channel, its current token, the alias, the secret key and the
        // package alias. The outcome reaches the caller through the callback.
        ApiManager.setAlias(getAppId(), thirdPartyInterface.getChannel(), thirdPartyInterface.getToken(), alias, getSecretKey(), getPackageAlias(), callback);

    }

    public static void setServiceUrl(String apiName, String path) {

        ApiManager.setServiceUrl(apiName, path);

    }

    public static void setAliasWithNovaToken(String alias, String novaToken, AliasCallback callback) {

        if (!isReady()) {

            DLog.e(Const.TAG, "Syvazo Push not init, skip setAlias.");
            return;

        }

        if (TextUtils.isEmpty(alias)) {

            DLog.e(Const.TAG, "setAlias: alias is null");
            return;

        }

        thirdPartyInterface.setAlias(appContext, alias);

        // Same checks as setAlias, but the server request carries novaToken in place of the
        // package alias.
        ApiManager.setNovaAlias(getAppId(), thirdPartyInterface.getChannel(), thirdPartyInterface.getToken(), alias, getSecretKey(), novaToken, callback);


    }


    public static void setThirdPartyEnabled(boolean thirdPartyEnabled) {
        SyvazoPushCore.thirdPartyEnabled = thirdPartyEnabled;
    }

    public static boolean isThirdPartyEnabled() {
        return thirdPartyEnabled;
    }

    public static IDecipher getDecipher() {
        return decipher;
    }

    public static void unsetAlias(String alias, AliasCallback callback) {

        if (!isReady()) {

            DLog.e(Const.TAG, "unSetAlias: Syvazo Push not init, skip unsetAlias.");
            return;

        }

        if (TextUtils.isEmpty(alias)) {

            DLog.e(Const.TAG, "unsetAlias: alias is null");
            return;

        }

        thirdPartyInterface.unsetAlias(appContext, alias);

        // Unlike setAlias, the server request carries no channel.
        ApiManager.unsetAlias(getAppId(), thirdPartyInterface.getToken(), alias, getSecretKey(), getPackageAlias(), callback);

    }

    public static void enableDebug(boolean isDebug) {
        DLog.isDebug = isDebug;
    }

    public static PushChannel getCurrentChannel() {
        return currentChannel;
    }

    public static void setApiService(boolean apiService) {
        SyvazoPushCore.apiService = apiService;
    }

    public static IThirdPartyPushInterface getThirdPartyInterface() {
        return thirdPartyInterface;
    }

    public static boolean isApiService() {
        return apiService;
    }

    private static boolean isMetaDataValid() {

        // Meta-data is read again on each call, and isReady calls this for every alias request.
        return checkMetaData();

    }

    private static boolean checkMetaData() {

        String appId = getAppId();

        DLog.d(Const.TAG, "SyvazoPushCore --> checkMenifest "
                + "key:SyvazoPush_APPID"
                + " "
                + "value:" + appId
        );

        if (TextUtils.isEmpty(appId)) {
            DLog.e(Const.TAG, "SyvazoPush_APPID is null");
            return false;
        }

        String key = getSecretKey();

        // the secret key itself is never written to the log
        DLog.d(Const.TAG, "SyvazoPushCore --> checkMenifest "
                + "key:SyvazoPush_SECRETKEY"
                + " "
                + "value:" + (TextUtils.isEmpty(key) ? key : "******")
        );

        if (TextUtils.isEmpty(key)) {

            DLog.e(Const.TAG, "SyvazoPush_SECRETKEY is null");
            return false;

        }

        return true;

    }

    private static String getAppId() {
        return MenifestUtil.getApplicationMetaData(appContext, Const.appIdMetaKey);
    }

    private static String getSecretKey() {
        return MenifestUtil.getApplicationMetaData(appContext, Const.secretKeyMetaKey);
    }

    private static boolean initThirdParty() {

        HashMap<String, String> channels = new HashMap<>();

        // Reset on every call, so channels from an earlier init are dropped.
        channelMap = new HashMap<>();

        Bundle metaData = MenifestUtil.getMetaData(appContext);

        if (null != metaData && metaData.size() > 0) {

            for (Object o : metaData.keySet()) {

                String metaKey = (String) o;

                if (!TextUtils.isEmpty(metaKey) && metaKey.startsWith(Const.channelMetaPrefix)) {

                    // Bundle.getString returns null for a non-string value. Such entries then fail
                    // the empty check below and are logged as meta errors.
                    channels.put(metaKey, metaData.getString(metaKey));

                }

            }

        }

        //没有找到渠道定义
        if (channels.isEmpty()) {

            DLog.e(Const.TAG, "SyvazoPushCore --> initThirdParty: You has not define the support platform in the AndroidMenifest.xml.");

            return false;

        }

        // HashMap order is arbitrary. If two classes report the same channel, only the first one
        // iterated is kept.
        for (String key : channels.keySet()) {

            String value = channels.get(key);

            if (!TextUtils.isEmpty(value)) {

                try {

                    List<Class<?>> classInterfaces = new ArrayList<>();

                    Class<?> clazz = Class.forName(value);

                    classInterfaces.addAll(Arrays.asList(clazz.getInterfaces()));

                    // Collects the interfaces declared by the class and by each superclass up to
                    // Object. Interfaces that those interfaces extend are not added, so a class
                    // must declare IThirdPartyPushInterface itself or inherit it from a
                    // superclass.
                    Class<?> superclass = clazz.getSuperclass();

                    while (!superclass.equals(Object.class)) {

                        classInterfaces.addAll(Arrays.asList(superclass.getInterfaces()));
                        superclass = superclass.getSuperclass();

                    }

                    //判断是否实现了接口
                    if (!classInterfaces.contains(IThirdPartyPushInterface.class)) {

                        DLog.d(Const.TAG, "SyvazoPushCore --> initThirdParty: " + value + " does not implementation interface IThirdPartyPushInterface");
                        continue;

                    }

                    // Needs an accessible no-argument constructor. A missing class, a failed
                    // construction or any other exception is logged, and only that entry is
                    // skipped.
                    IThirdPartyPushInterface pushInterface = (IThirdPartyPushInterface) clazz.newInstance();

                    if (null != channelMap && !channelMap.containsKey(pushInterface.getChannel())) {
                        channelMap.put(pushInterface.getChannel(), pushInterface);
                        DLog.e(Const.TAG, pushInterface.getChannel().name());
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                    DLog.d(Const.TAG, "SyvazoPushCore --> initThirdParty: " + e.getMessage());

                }

            } else {

                DLog.e(Const.TAG, "SyvazoPushCore --> initThirdParty: Meta error "
                        + "key:" + key
                        + " "
                        + "value:" + value
                );

            }

        }

        // A single entry needs no ordering.
        if (null != channelMap && channelMap.keySet().size() > 1) {

            channelMap = sortByWeight(channelMap);

        }

        // Tries channels in weight order and stops at the first init that succeeds. For example,
        // if XIAOMI fails, FCM is tried next.
        for (PushChannel key : channelMap.keySet()) {

            IThirdPartyPushInterface _interface = channelMap.get(key);

            boolean inited = _interface.init(appContext);

            if (inited) {//如果初始化成功,则跳出循环

                thirdPartyInterface = _interface;

                currentChannel = thirdPartyInterface.getChannel();

                DLog.e(Const.TAG, "SyvazoPushCore --> initThirdParty: Channel " + SyvazoPushCore.currentChannel.name() + " init success." + " Cached Token: " + thirdPartyInterface.getToken());
                return true;
            } else {

                DLog.e(Const.TAG, "SyvazoPushCore --> initThirdParty: Channel " + _interface.getChannel().name() + " init fail.");

            }

        }

        // Also reached when no listed class could be loaded.
        return false;
    }

    private static void initSyvazoPush() {
        DLog.e(Const.TAG, "SyvazoPushCore --> initSyvazoPush: ThirdParty Push Channel not initial, start initial syvazo push channel");

        // The interface is set to null, so isReady stays false and the alias methods skip their
        // work.
        currentChannel = PushChannel.DINSAFERPUSH;

        thirdPartyInterface = null;

    }

    /**
     * Turns the package name into an alias by replacing dots, e.g. "com.example.app" becomes
     * "com_example_app". Returns null before init or when the package name is empty.
     */
    private static String getPackageAlias() {

        if (null != appContext) {

            String pkgName = appContext.getApplicationContext().getPackageName();

            if (!TextUtils.isEmpty(pkgName)) {

                return pkgName.replace(".", "_");

            }

        }
        return null;
    }

    private static boolean isReady() {

        // The meta-data must still be valid and a third-party channel must have been selected.
        return isMetaDataValid() && null != currentChannel && null != thirdPartyInterface;

    }


}
