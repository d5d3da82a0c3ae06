package com.tuya.smart.android.user.model;

import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ILoginWithPhoneModel {
    void getValidateCode(String countryCode, String phone, IValidateCallback callback);
    void login(String countryCode, String phone, String code, ILoginCallback callback);
    void checPhonekCode(String countryCode, String phone, String code, ICheckAccountCallback callback);
}
