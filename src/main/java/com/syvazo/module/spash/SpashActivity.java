/*
 * Starts the ad-list request and, without waiting for it, forwards to MainActivity and finishes.
 * The ad list is therefore stored whenever the answer arrives, which can be after MainActivity is
 * already up.
 */
package com.syvazo.module.spash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.dinnet.R;
import com.syvazo.model.AdEntry;
import com.syvazo.module.main.view.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: fetches the ad list into the "ad_list" entry that the ad pager reads, and opens
 * MainActivity with the push extras it was given.
 */
public class SpashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        ApiProvider.getApi().getAdListCall().enqueue(new Callback<AdEntry>() {
            @Override
            public void onResponse(Call<AdEntry> call, Response<AdEntry> response) {
                // A missing body or result, or a failed call, leaves any stored "ad_list" as it
                // was.
                if (response.body() != null && response.body().getResult() != null) {
                    ApiKeyStore.Put("ad_list", JSON.toJSONString(response.body()));
                }
            }

            @Override
            public void onFailure(Call<AdEntry> call, Throwable t) {
            }
        });
        Intent intent = new Intent(this, MainActivity.class);
        // Extras are copied only when there are some, and finishing keeps back navigation from
        // returning to this screen.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
