package com.tuya.smart.android.user.business;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.TokenBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.ResultListener;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the user part; the API names are this SDK stand-in's own. */
public class UserBusiness extends Business {

    public void loginWithEmailPassword(String countryCode, String username, String encryptPassword, String arg3, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithEmailPassword", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("username", username);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("arg3", arg3);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void getEmailToken(String countryCode, String username, Business.ResultListener<TokenBean> listener) {
        ApiParams params = new ApiParams("iot.user.getEmailToken", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("username", username);
        params.setSessionRequire(true);
        asyncRequest(params, TokenBean.class, listener);
    }

    public void loginWithMobilePassword(String countryCode, String phone, String encryptPassword, String arg3, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithMobilePassword", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("arg3", arg3);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void getMobileToken(String countryCode, String phone, Business.ResultListener<TokenBean> listener) {
        ApiParams params = new ApiParams("iot.user.getMobileToken", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.setSessionRequire(true);
        asyncRequest(params, TokenBean.class, listener);
    }

    public void loginWithUid(String countryCode, String uid, String encryptPassword, String token, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithUid", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void getUidToken(String countryCode, String uid, Business.ResultListener<TokenBean> listener) {
        ApiParams params = new ApiParams("iot.user.getUidToken", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.setSessionRequire(true);
        asyncRequest(params, TokenBean.class, listener);
    }

    public void getEmailValidateCode(String countryCode, String account, String tag, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.getEmailValidateCode", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("account", account);
        params.putPostData("tag", tag);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void registerByEmail(String countryCode, String email, String encryptPassword, String arg3, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.registerByEmail", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("email", email);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("arg3", arg3);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void registerByEmail(String countryCode, String email, String encryptPassword, String arg3, String randomCode, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.registerByEmail", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("email", email);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("arg3", arg3);
        params.putPostData("randomCode", randomCode);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void registerByMobile(String countryCode, String phoneNumber, String password, String validateCode, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.registerByMobile", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phoneNumber", phoneNumber);
        params.putPostData("password", password);
        params.putPostData("validateCode", validateCode);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void resetEmailPassword(String countryCode, String email, String validateCode, String arg3, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.resetEmailPassword", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("email", email);
        params.putPostData("validateCode", validateCode);
        params.putPostData("arg3", arg3);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void resetPhonePassword(String countryCode, String phone, String validateCode, String arg3, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.resetPhonePassword", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("validateCode", validateCode);
        params.putPostData("arg3", arg3);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void registerWithUid(String countryCode, String uid, String encryptPassword, String token, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.registerWithUid", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void resetUidPassword(String countryCode, String uid, String encryptPassword, String token, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.resetUidPassword", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void checkPassword(String encryptPassword, String arg1, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.checkPassword", "1.0");
        params.putPostData("encryptPassword", encryptPassword);
        params.putPostData("arg1", arg1);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void getPasswordCheckTocken(Business.ResultListener<TokenBean> listener) {
        ApiParams params = new ApiParams("iot.user.getPasswordCheckTocken", "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, TokenBean.class, listener);
    }

    public void cancelAccount(Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.cancelAccount", "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void logout(Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.logout", "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }


    public void getValidateCode(String countryCode, String phone, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.getValidateCode", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void loginWithPhone(String countryCode, String phone, String code, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithPhone", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("code", code);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void reNickName(String nickName, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.reNickName", "1.0");
        params.putPostData("nickName", nickName);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void checkPhoneCode(String countryCode, String phone, String code, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.checkPhoneCode", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("code", code);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void sendBindValidateCode(String countryCode, String phone, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.sendBindValidateCode", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void bindMobile(String countryCode, String phone, String vcode, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.bindMobile", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("phone", phone);
        params.putPostData("vcode", vcode);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void loginWithTwitter(String publicKey, String tokenKey, String secret, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithTwitter", "1.0");
        params.putPostData("publicKey", publicKey);
        params.putPostData("tokenKey", tokenKey);
        params.putPostData("secret", secret);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void loginWithQQ(String openId, String token, String nickname, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithQQ", "1.0");
        params.putPostData("openId", openId);
        params.putPostData("token", token);
        params.putPostData("nickname", nickname);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void loginWithWX(String openId, String token, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithWX", "1.0");
        params.putPostData("openId", openId);
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void loginWithFaceBook(String openId, String token, Business.ResultListener<User> listener) {
        ApiParams params = new ApiParams("iot.user.loginWithFaceBook", "1.0");
        params.putPostData("openId", openId);
        params.putPostData("token", token);
        params.setSessionRequire(true);
        asyncRequest(params, User.class, listener);
    }

    public void getEmailCode(String username, String countryCode, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.getEmailCode", "1.0");
        params.putPostData("username", username);
        params.putPostData("countryCode", countryCode);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void setTempUnit(int type, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.user.setTempUnit", "1.0");
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

}
