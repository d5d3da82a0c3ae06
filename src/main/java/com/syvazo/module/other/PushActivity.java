/*
 * Receives a push-notification tap, shows the splash layout and forwards the payload to
 * SpashActivity. The payload is read from the intent's data URI, or else from the "JMessageExtra"
 * extra. It is parsed as JSON, and fields from its nested "n_extras" object are copied onto the
 * forwarding intent. SpashActivity is started in every case, with no push extras when the payload
 * is missing or malformed, and this activity then finishes.
 */
package com.syvazo.module.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.commondata.JsonUtil;
import com.syvazo.dinnet.R;
import com.syvazo.module.spash.SpashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends Activity {

    /**
     * Taken from the runtime class, so the log tag follows any subclass.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.splashscreen);
        handlePushIntent();
    }

    private void handlePushIntent() {
        Intent intent = getIntent();
        Intent toSpashIntent = new Intent(this, SpashActivity.class);
        String extra = null;
        // The data URI string wins; the JMessageExtra extra is read only when it is absent or
        // empty.
        if (intent.getData() != null) {
            extra = intent.getData().toString();
        }

        if (TextUtils.isEmpty(extra) && intent.getExtras() != null) {
            extra = intent.getExtras().getString("JMessageExtra");
        }

        if (!TextUtils.isEmpty(extra)) {
            try {

                // Invalid JSON makes this constructor throw; the catch logs the error and the
                // splash still starts, without push extras.
                JSONObject extras = new JSONObject(extra);
                JSONObject n_extras = JsonUtil.getJSONObject(extras, "n_extras");
                toSpashIntent.putExtra("deviceid", JsonUtil.getString(n_extras, "deviceid"));
                toSpashIntent.putExtra("cmdtype", JsonUtil.getString(n_extras, "cmdtype"));
                toSpashIntent.putExtra("sound", JsonUtil.getString(n_extras, "sound"));
                toSpashIntent.putExtra("devicename", JsonUtil.getString(n_extras, "devicename"));
                // code is the only field copied as an int; all the others are copied as strings.
                toSpashIntent.putExtra("code", JsonUtil.getInt(n_extras, "code"));
                // The notification text from n_content is stored under the
                // "cn.jpush.android.ALERT" key.
                toSpashIntent.putExtra("cn.jpush.android.ALERT", JsonUtil.getString(n_extras, "n_content"));

                toSpashIntent.putExtra("pluginname",
                        JsonUtil.getString(n_extras, "pluginname"));
                toSpashIntent.putExtra("pluginid",
                        JsonUtil.getString(n_extras, "pluginid"));

                //CATEGORY
                toSpashIntent.putExtra("category",
                        JsonUtil.getString(n_extras, "category"));
                //子类型
                toSpashIntent.putExtra("subcategory",
                        JsonUtil.getString(n_extras, "subcategory"));

                JSONObject msgJson = new JSONObject(extra);
                msgJson.optString("msg_id");
                msgJson.optInt("rom_type");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        startActivity(toSpashIntent);
        // Finishing right after the start keeps this activity out of the back stack.
        finish();
    }
}
