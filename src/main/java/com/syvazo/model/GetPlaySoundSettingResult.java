/*
 * Response model whose string Result is read as an on/off setting.
 */
package com.syvazo.model;

import android.text.TextUtils;

public class GetPlaySoundSettingResult extends BaseHttpEntry {

    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }


    /**
     * Null or empty gives false; otherwise only "true", in any case, gives true.
     */
    public boolean isOn(){
        return !TextUtils.isEmpty(getResult()) ? Boolean.parseBoolean(getResult()) : false;
    }
}
