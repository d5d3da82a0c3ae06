/*
 * Retrofit converter that unwraps the server envelope before Gson binds it to T. On Status 1, a
 * non-empty Result is decrypted with CryptoCodec and put back into the envelope as a JSON object,
 * array or string, chosen by JsonUtils' checks of the decrypted data. Any other Status throws
 * NetWorkException. The rebuilt envelope is then streamed into the TypeAdapter, and the body is
 * closed on every path.
 */
package com.syvazo.http;

import android.text.TextUtils;

import com.syvazo.plugin.widget.util.JsonUtils;
import com.syvazo.commondata.LogUtil;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;

    /**
     * Package-private, so only code in com.syvazo.http can create one.
     */
    ResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        InputStreamReader reader = null;
        JSONObject jsonObject = null;
        try {
            try {
                // value.string() reads the whole body once, and everything below works from that
                // copy.
                jsonObject = new JSONObject(value.string());
                if (jsonObject.getInt("Status") == 1) {
                    // A null, empty or "null" Result is left as received and reaches the adapter
                    // unchanged.
                    if (isValidResult(jsonObject.getString("Result"))) {
                        String json = CryptoCodec.decrypt(jsonObject.getString("Result"));
                        //加四个分支判断
                        try {
                            JSONObject resultObject = new JSONObject(json);
                            // The returned string picks the branch. If it is empty, the parsed
                            // object becomes Result; otherwise it is tested as time-only, a JSON
                            // object or a JSON array, or else kept as text.
                            String isJsonOrOnlyTime = JsonUtils.checkIsOnlyGMSTimeAndData(resultObject);
                            if (TextUtils.isEmpty(isJsonOrOnlyTime)) {//仅仅json数据，无时间
                                jsonObject.put("Result", resultObject);
                            } else if (JsonUtils.checkIsOnlyGMSTime(resultObject)) {//仅仅时间、无json数据
                                jsonObject.put("Result", "");
                            } else if (JsonUtils.checkIsJsonObject(isJsonOrOnlyTime)) {//  "data数据"+"时间"+"json数据"
                                jsonObject.put("Result", new JSONObject(isJsonOrOnlyTime));
                            } else if (JsonUtils.checkIsJsonArray(isJsonOrOnlyTime)) {//  "data数据"+"时间"+"json数据"
                                jsonObject.put("Result", new JSONArray(isJsonOrOnlyTime));
                            } else {//  "data数据"+"时间"             支持非json数据
                                jsonObject.put("Result", isJsonOrOnlyTime);
                            }
                        } catch (Exception e) {
                            // Reached when the decrypted text is not a JSON object or a JsonUtils
                            // check threw; the text is then tried as an array.
                            try {
                                //不是json object可能是json array
                                jsonObject.put("Result", new JSONArray(json));
                            } catch (Exception e2) {
                                // A quoted value such as "abc" with quotes, five characters long,
                                // loses its first and last characters and becomes abc.
                                if (json.toString().length() > 1 && json.toString().startsWith("\"")) {
                                    jsonObject.put("Result", json.toString().substring(1, json.toString().length() - 1));
                                } else {
                                    jsonObject.put("Result", json.toString());
                                }

                            }
                        }
                    }
                } else {
                    // Any status other than 1, -12 included, ends here in a NetWorkException
                    // carrying the status and ErrorMessage.
                    if (jsonObject.getInt("Status") == -12) {
                        LogUtil.logPoint(jsonObject.getInt("Status") + ":" + jsonObject.optString("ErrorMessage"));
                        throw new NetWorkException(jsonObject.getInt("Status"), jsonObject.optString("ErrorMessage"));
                    } else {
                        LogUtil.logPoint(jsonObject.getInt("Status") + ":" + jsonObject.optString("ErrorMessage"));
                        throw new NetWorkException(jsonObject.getInt("Status"), jsonObject.optString("ErrorMessage"));
                    }
                }
            } catch (JSONException e) {
                // Invalid JSON is only logged here. If parsing failed, jsonObject stays null and
                // the check below raises IOException. If the body parses but has no "Status",
                // jsonObject is set, so the envelope goes to the adapter as received.
                e.printStackTrace();
                LogUtil.logPoint("exceptions:" + e.getMessage());
            }
            if (jsonObject == null) {
                LogUtil.logPoint( "Result decode fail");
                throw new IOException("Result decode fail");
            }

            MediaType contentType = value.contentType();
            // Falls back to UTF-8 when there is no content type or it names no charset.
            Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
            ByteArrayInputStream bais = new ByteArrayInputStream(jsonObject.toString().getBytes());
            reader = new InputStreamReader(bais, charset);
            LogUtil.log("network",jsonObject.toString());
            return adapter.fromJson(reader);
        } finally {
            // Runs on success and on any throw, so the body is released even when NetWorkException
            // is raised.
            value.close();
        }
    }

    /**
     * For example, "" and "NULL" are invalid, while "abc" is valid.
     */
    private boolean isValidResult(String result) {

        return !(TextUtils.isEmpty(result) || "null".equals(result.toLowerCase()));
    }
}
