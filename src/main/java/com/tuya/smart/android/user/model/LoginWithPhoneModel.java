/*
 * Handles account actions on top of an inherited UserBusiness: requesting and checking SMS codes,
 * logging in by phone, Twitter, QQ, WeChat or Facebook, binding a phone, requesting an email code,
 * renaming the user and setting the temperature unit. Each method starts one asynchronous
 * UserBusiness request and adapts its ResultListener to the caller's callback, skipping the
 * callback when it is null. Only getValidateCode and login check input locally first, through
 * checkPhone and checkCode, and they report an error without sending any request when a check
 * fails. Successful logins pass the User to the inherited loginSuccess before the callback, and
 * the rename and temperature calls also update and save the cached TuyaUser. onDestroy cancels all
 * pending requests.
 */
package com.tuya.smart.android.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IResultCallback;

public class LoginWithPhoneModel extends BaseLoginModel implements ILoginWithPhoneModel {


    /**
     * The UserBusiness is created here, so every request method can use mUserBusiness without a
     * null check; onDestroy still guards against null.
     */
    public LoginWithPhoneModel(Context context, SafeHandler handler) {
        super(context, handler);
        mUserBusiness = new UserBusiness();
    }

    /*
     *获取验证码
     */
    @Override
    public void getValidateCode(String countryCode, String phone, final IValidateCallback callback) {
        // Checked before any network call; on failure the result's code and message go to onError
        // and no code is requested.
        Result checkPhoneResult = checkPhone(countryCode, phone);
        if (!checkPhoneResult.isSuccess()) {
            if (callback != null) {
                callback.onError(checkPhoneResult.getErrorCode(), checkPhoneResult.getError());
            }
            return;
        }
        mUserBusiness.getValidateCode(countryCode, phone, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    // A reply that arrives without a server failure but carries false is still
                    // reported through onError with that response's codes.
                    if (response) {
                        callback.onSuccess();
                    } else {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }
            }
        });
    }


    /**
     * 手机号、验证码登陆
     */
    @Override
    public void login(String countryCode, String phone, String code, final ILoginCallback callback) {
        // The phone is checked before the code, so when both are invalid the caller sees only the
        // phone error: countryCode "86", phone "1381234" and code "abc" yield 1100, not 1101.
        Result checkPhoneResult = checkPhone(countryCode, phone);
        if (!checkPhoneResult.isSuccess()) {
            if (callback != null) {
                callback.onError(checkPhoneResult.getErrorCode(), checkPhoneResult.getError());
            }
            return;
        }
        Result checkCodeResult = checkCode(code);
        if (!checkCodeResult.isSuccess()) {
            if (callback != null) {
                callback.onError(checkCodeResult.getErrorCode(), checkCodeResult.getError());
            }
            return;
        }
        mUserBusiness.loginWithPhone(countryCode, phone, code, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User response, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User response, String apiName) {
                // loginSuccess receives the user before the callback does, so the caller is
                // notified only after that inherited step has run.
                loginSuccess(response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 修改用户名 昵称
     */
    public void reNickName(final String nickName, final IReNickNameCallback iReNickNameCallback) {
        mUserBusiness.reNickName(nickName, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (iReNickNameCallback != null) {
                    iReNickNameCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                // The cached user is renamed and saved even when the callback is null, and the
                // Boolean in the reply is not examined.
                User user = TuyaUser.getUserInstance().getUser();
                user.setNickName(nickName);
                TuyaUser.getUserInstance().saveUser(user);
                if (iReNickNameCallback == null) return;
                iReNickNameCallback.onSuccess();
            }
        });
    }


    /**
     * 验证手机号 验证码
     */
    @Override
    public void checPhonekCode(String countryCode, String phone, String code, final ICheckAccountCallback callback) {
        // Unlike login, this method does no local format check; the server decides, and a false
        // reply becomes onError.
        mUserBusiness.checkPhoneCode(countryCode, phone, code, new Business.ResultListener<Boolean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    if (response) {
                        callback.onSuccess();
                    } else {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }
            }
        });
    }

    /**
     * Rejects a null or empty phone for any country with code 1100, and for country code "86" also
     * rejects numbers shorter than 11 characters. For example ("86", "1381234567") has 10
     * characters and fails, while ("1", "5551234") passes because other country codes get no
     * length check. countryCode is read only when phone is non-empty, and then it must not be
     * null.
     */
    public Result checkPhone(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return new Result("1100", TuyaUtil.getString("phone_number_is_not_correct", "Incorrect phone number"));
        } else if (countryCode.equals("86") && phone.length() < 11) {
            return new Result("1100", TuyaUtil.getString("phone_number_is_not_correct", "Incorrect phone number"));
        }
        return new Result();
    }

    public Result checkCode(String code) {
        Result result;
        // A null or empty code, or one holding any non-digit character, gets error 1101: "123456"
        // passes and "12a456" fails. No length is enforced.
        if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)) {
            result = new Result("1101", TuyaUtil.getString("verification_code_is_not_correct", "Incorrect verification code"));
        } else {
            result = new Result();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Cancels every request still pending on mUserBusiness, so callbacks from this model
        // should not be expected afterwards.
        if (mUserBusiness != null) {
            mUserBusiness.cancelAll();
        }
    }

    /**
     * 发送绑定手机号的验证码
     */
    public void sendBindVerifyCode(String countryCode, String phone, final IControlCallback callback) {
        mUserBusiness.sendBindValidateCode(countryCode, phone, new Business.ResultListener<Boolean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                // Success is reported whatever Boolean the server returns; unlike getValidateCode,
                // a false reply is not turned into an error.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    /**
     * 绑定手机号
     */
    public void bindMobile(String countryCode, String phone, String vcode,final IControlCallback callback) {

        mUserBusiness.bindMobile(countryCode, phone, vcode, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                // As in sendBindVerifyCode, any reply without a server failure counts as bound,
                // and the cached user is not changed here.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    public void loginByTwitter(String publicKey, String tokenKey, String secret, final ILoginCallback callback) {
        // The Twitter, QQ, WeChat and Facebook logins all follow the phone login's result path,
        // with no local checks: failure goes to onError, and success goes through loginSuccess and
        // then onSuccess with the same User.
        mUserBusiness.loginWithTwitter(publicKey, tokenKey, secret, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User response, String apiName) {
                loginSuccess(response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void loginByQQ(String openId, String token, String nickname, final ILoginCallback callback) {
        // QQ login also sends the nickname along with the open id and token.
        mUserBusiness.loginWithQQ(openId, token, nickname, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User response, String apiName) {
                loginSuccess(response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void loginByWechat(String openId, String token, final ILoginCallback callback) {
        // WeChat and Facebook logins send only the open id and token.
        mUserBusiness.loginWithWX(openId, token, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User response, String apiName) {
                loginSuccess(response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void loginByFacebook(String openId, String token, final ILoginCallback callback) {
        mUserBusiness.loginWithFaceBook(openId, token, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User response, String apiName) {
                loginSuccess(response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取邮箱验证码
     */
    public void getEmailValidateCode(String username, String countryCode, final IResultCallback callback) {
        // The email and country code get no local check, and any reply without a server failure
        // calls onSuccess regardless of its Boolean.
        mUserBusiness.getEmailCode(username, countryCode, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }



    /**
     * 设置温度单位
     */
    public void setTempUnit(final int type , final IResultCallback callback) {
        mUserBusiness.setTempUnit(type, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                 // The new unit is written to the cached user only after the server accepts it and
                 // is saved before the caller hears of success; on failure local state is left as
                 // it was.
                 TuyaUser.getUserInstance().getUser().setTempUnit(type);
                 TuyaUser.getUserInstance().saveUser(TuyaUser.getUserInstance().getUser());
                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });
    }
}
