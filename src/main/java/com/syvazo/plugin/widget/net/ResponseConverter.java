/*
 * Unwraps the server's response envelope before Gson maps it onto the target type. Status 1 means
 * success: the encrypted Result string is decrypted and replaced by the JSON object, array or
 * plain text it holds. Status -12 posts a LogoutEvent and throws, and any other status throws too.
 * The rewritten envelope is then fed to the TypeAdapter, so model classes see Status and a decoded
 * Result. The response body is closed on every path.
 */
package com.syvazo.plugin.widget.net;

import android.text.TextUtils;

import com.syvazo.plugin.widget.model.LogoutEvent;
import com.syvazo.plugin.widget.util.JsonUtils;
import com.syvazo.plugin.widget.util.Logger;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class ResponseConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;

    ResponseConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JSONObject jsonObject = null;
        String responseBody = null;
        try {
            try {
                /* 使用response把输入流转换成字符串 */

                responseBody = value.string();
                jsonObject = new JSONObject(responseBody);
                // A missing or non-numeric Status throws a JSONException, which is only logged.
                // jsonObject is already set by then, so the raw envelope still goes to the
                // adapter.
                if (jsonObject.getInt("Status") == 1) {

                    String result = jsonObject.getString("Result");
                    // An empty Result, or "null" in any letter case, is left as it came without
                    // decryption.
                    if (isValidResult(result)) {
                        String reverSC = CryptoUtil.decrypt(jsonObject.getString("Result"));

                        try {

                            JSONObject reverSCJSON = new JSONObject(reverSC);
                            String data = JsonUtils.checkIsOnlyGMSTimeAndData(reverSCJSON);//取得"data"字段
                            // When data is empty, the whole decrypted object becomes Result.
                            if (TextUtils.isEmpty(data)) {
                                jsonObject.put("Result", reverSCJSON);
                            } else {
                                if (JsonUtils.checkIsOnlyGMSTime(reverSCJSON)) {
                                    //只包含了gmtime字段
                                    jsonObject.put("Result", "");
                                } else {
                                    //数据不能为空
                                    if (JsonUtils.checkIsJsonObject(data)) {
                                        // data is re-parsed so that Result holds a real object or
                                        // array rather than its text; anything else stays a
                                        // string.
                                        JSONObject jsonData = new JSONObject(data);
                                        jsonObject.put("Result", jsonData);
                                    } else if (JsonUtils.checkIsJsonArray(data)) {
                                        JSONArray jsonArray = new JSONArray(data);
                                        jsonObject.put("Result", jsonArray);
                                    } else {
                                        jsonObject.put("Result", data);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Decrypted text that is not a JSON object is tried as an array, and
                            // otherwise stored as text.
                            try {
                                JSONArray jsonArray = new JSONArray(reverSC);
                                jsonObject.put("Result", jsonArray);
                            } catch (Exception ex) {
                                // Text starting with a quote loses its first and last characters,
                                // so "\"ok\"" becomes ok; a single character is stored unchanged.
                                if (reverSC.toString().length() > 1 && reverSC.startsWith("\"") ) {
                                    jsonObject.put("Result", reverSC.toString().substring(1, reverSC.toString().length() - 1));

                                } else {
                                    jsonObject.put("Result", reverSC.toString());
                                }
                            }
                        }
                    }

                } else if (jsonObject.getInt("Status") == -12) {
                    //token过期

                    Logger.logPoint(jsonObject.getInt("Status") + ":" + jsonObject.optString("ErrorMessage"));
                    // The logout event is posted before throwing, so subscribers react even though
                    // the call itself fails.
                    EventBus.getDefault().post(new LogoutEvent());
                    throw new NetWorkException(jsonObject.getInt("Status"), jsonObject.optString("ErrorMessage"));
                } else {
                    Logger.logPoint(jsonObject.getInt("Status") + ":" + jsonObject.optString("ErrorMessage"));

                    throw new NetWorkException(jsonObject.getInt("Status"), jsonObject.optString("ErrorMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.logPoint("exceptions:" + e.getMessage());
            }
            // jsonObject is null only when the body text was not a JSON object; that case becomes
            // an IOException.
            if (jsonObject == null) {
                Logger.logPoint("Result decode onFail");
                throw new IOException("Result decode onFail");
            }

            MediaType contentType = value.contentType();
            // The charset comes from the response Content-Type and defaults to UTF-8; it is used
            // to read back the rebuilt JSON.
            Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
            ByteArrayInputStream inputStream = new ByteArrayInputStream(jsonObject.toString().getBytes());
            InputStreamReader reader = new InputStreamReader(inputStream, charset);
            Logger.log("network", jsonObject.toString());
            return adapter.fromJson(reader);
        } finally {
            //关流.
            value.close();
        }
    }

    /**
     * Rejects empty text and the word null in any letter case, such as "NULL".
     */
    private boolean isValidResult(String result) {
        return !TextUtils.isEmpty(result) && !"null".equals(result.toLowerCase());
    }
}
