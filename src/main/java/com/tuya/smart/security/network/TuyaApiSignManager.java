/*
 * Computes request signatures for API calls and builds request URLs with query strings.
 * generateSignature picks one of two schemes by the TuyaSmartNetWork.mSdk flag. One takes an MD5
 * over sorted whitelisted parameters plus the app secret; the other assembles a material string
 * that SecuritySignature signs. Both use postDataMD5Hex, which hashes the request body and
 * reorders the hash in 8-character blocks. getRequestKeyBySorted hashes all non-empty parameters
 * and adds no secret.
 */
package com.tuya.smart.security.network;

import android.text.TextUtils;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecuritySignature;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.StringUtils;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

public class TuyaApiSignManager {

    private static final String TAG = "TuyaApiSignManager";

    /**
     * Whitelist of parameter names the two signature methods consider; any other key in the
     * request map is ignored when signing. List.contains scans these 19 names linearly for each
     * key.
     */
    private static final List<String> SIGN_KEYS = Arrays.asList(
            "a",
            "v",
            "lat",
            "lon",
            "lang",
            "deviceId",
            "imei",
            "imsi",
            "appVersion",
            "ttid",
            "isH5",
            "h5Token",
            "os",
            "clientId",
            "postData",
            "time",
            "n4h5",
            "sid",
            "sp"
    );

    /**
     * Keys are sorted in natural String order, so the signed text does not depend on map iteration
     * order. Only whitelisted keys with non-empty values contribute, each as key=value joined by
     * "||". Example: {v:"1.0", a:"x", foo:"y"} gives "a=x||v=1.0", then "||" and the app secret
     * are appended before hashing.
     */
    public static String generateSignatureSdk(Map<String, String> requestMap) {

        List<String> keys = new LinkedList<>(requestMap.keySet());
        Collections.sort(keys);

        String requestKey = "";
        for (String key : keys) {
            if (SIGN_KEYS.contains(key)) {
                if (!TextUtils.isEmpty(requestMap.get(key))) {
                    if (key.equals("postData")) {
                        String value = requestMap.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            L.d(TAG, "postData: " + value);
                            // The caller's map is modified: postData is replaced by its hashed
                            // form, and that hashed value is what enters the signed text, so
                            // signing the same map twice hashes the hash.
                            requestMap.put(key, postDataMD5Hex(value));
                        }
                    }
                    if (!"".equals(requestKey)) {
                        requestKey += "||";
                    }
                    requestKey += (key + "=" + requestMap.get(key));
                }
            }
        }

        // The secret is appended even when no key matched, in which case the hashed text starts
        // with "||".
        requestKey += "||" + TuyaSmartNetWork.mAppSecret;
        String encodeMd5Str = MD5Util.md5AsBase64(requestKey);
        L.i(TAG, "Request.generateSignature =>MD5: " + encodeMd5Str);

        return encodeMd5Str;
    }

    /**
     * Sorts and filters keys like the SDK scheme, but sid, postData and time are left out of the
     * joined string and instead enter the material at fixed positions below.
     */
    private static String generateSignatureTuya(Map<String, String> requestMap, ApiParams apiParams) {
        List<String> keys = new LinkedList<>(requestMap.keySet());
        Collections.sort(keys);

        StringBuilder postData = new StringBuilder();
        for (String key : keys) {
            if (SIGN_KEYS.contains(key)) {
                if (!TextUtils.isEmpty(requestMap.get(key))) {
                    if (!(key.equals("sid") || key.equals("postData") || key.equals
                            ("time"))) {
                        if (!"".equals(postData.toString())) {
                            postData.append("||");
                        }
                        postData.append(key + "=" + requestMap.get(key));
                    }
                }
            }
        }

        StringBuilder inputMarterial = new StringBuilder(32);
        // With a session the material is ecode, app secret, joined parameters, session, hashed
        // postData and time, in that order; without one, ecode and session are left out. A missing
        // time is appended by StringBuilder as the text "null".
        if (apiParams.isSessionRequire()) {
            inputMarterial.append(apiParams.getEcode());
            inputMarterial.append(TuyaSmartNetWork.mAppSecret);
            inputMarterial.append(postData);
            inputMarterial.append(apiParams.getSession());
            inputMarterial.append(postDataMD5Hex(requestMap.get("postData")));
            inputMarterial.append(requestMap.get("time"));
        } else {
            inputMarterial.append(TuyaSmartNetWork.mAppSecret);
            inputMarterial.append(postData);
            inputMarterial.append(postDataMD5Hex(requestMap.get("postData")));
            inputMarterial.append(requestMap.get("time"));
        }
        String resultSign = null;
        try {
            SecuritySignature signature = new SecuritySignature(TuyaSmartNetWork.getAppContext());
            resultSign = signature.sign(inputMarterial.toString(), TuyaSmartNetWork.mAppSecret);
        } catch (JAQException e) {
            resultSign = "JAQException Errorcode " + e.getErrorCode();
        }
        return resultSign;
    }

    /**
     * Null or empty bodies give "" rather than a hash; otherwise the MD5Util.md5AsBase64 result is
     * reordered by swapSignString.
     */
    public static String postDataMD5Hex(String postData) {
        if (!TextUtils.isEmpty(postData)) {
            String md5Str = MD5Util.md5AsBase64(postData);
            return swapSignString(md5Str);
        }
        return "";
    }

    /**
     * Splits the string into 8-character blocks A [0,8), B [8,16), C [16,24) and D [24,32), and
     * returns B+A+D+C. Example: "AAAAAAAABBBBBBBBCCCCCCCCDDDDDDDD" becomes
     * "BBBBBBBBAAAAAAAADDDDDDDDCCCCCCCC".
     */
    private static String swapSignString(String md5Str) {
        // first  0-8
        String firstStr = StringUtils.substring(md5Str, 0, 8);
        // second  8-24
        String secondStr = StringUtils.substring(md5Str, 8, 24);
        // swapStr
        String setTemp1 = StringUtils.substring(secondStr, 0, 8);
        String setTemp2 = StringUtils.substring(secondStr, 8, 16);
        secondStr = setTemp1 + firstStr;
        // third  24-32
        String thirdStr = StringUtils.substring(md5Str, 24, 32);
        secondStr = secondStr + thirdStr + setTemp2;
        return secondStr;
    }

    /**
     * Returns null for a null api, and the api as is (after optional space escaping) when params
     * is null. Otherwise the URL is rebuilt from only the parsed scheme, host and path segments,
     * with params added as query parameters in the map's iteration order. Other parts of the
     * original, such as a port or an existing query, are not carried over.
     */
    public static String getUrlWithQueryString(boolean shouldEncode, String api, Map<String, String> params) {
        if (api == null) {
            return null;
        }
        if (shouldEncode) {
            // Only spaces are escaped here; every other character is left for HttpUrl to handle.
            api = api.replace(" ", "%20");
        }
        if (params != null) {
            // HttpUrl.parse returns null for a string it cannot read as an http or https URL, in
            // which case the pathSegments call below throws.
            HttpUrl httpUrlOld = HttpUrl.parse(api);
            HttpUrl.Builder builder = new HttpUrl.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            for (String segment : httpUrlOld.pathSegments()) {
                builder.addPathSegment(segment);
            }
            HttpUrl httpUrl = builder.scheme(httpUrlOld.scheme()).host(httpUrlOld.host()).build();
            return httpUrl.toString();
        }

        return api;
    }

    /**
     * When mSdk is true, generateSignatureSdk is used, which also rewrites postData inside
     * requestMap. Otherwise generateSignatureTuya is used, which only reads the map.
     */
    public static String generateSignature(ConcurrentHashMap<String, String> requestMap, ApiParams apiParams) {
        if (TuyaSmartNetWork.mSdk) {
            return generateSignatureSdk(requestMap);
        } else {
            return generateSignatureTuya(requestMap, apiParams);
        }
    }


    /**
     * Unlike the signature methods, every key with a non-empty value is included, with no
     * whitelist and no secret. The result is MD5Util.md5AsBase64 of the sorted key=value pairs
     * joined by "||".
     */
    public static String getRequestKeyBySorted(Map<String, String> requestMap) {
        List<String> keys = new LinkedList<String>(requestMap.keySet());
        Collections.sort(keys);
        String requestKey = "";

        for (String key : keys) {
            if (TextUtils.isEmpty(requestMap.get(key))) {
                continue;
            }
            if (!"".equals(requestKey)) {
                requestKey += "||";
            }
            requestKey += (key + "=" + requestMap.get(key));
        }

        String encodeMd5Str = MD5Util.md5AsBase64(requestKey);
        return encodeMd5Str;
    }
}
