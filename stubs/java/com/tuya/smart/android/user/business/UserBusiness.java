package com.tuya.smart.android.user.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.TokenBean;
import com.tuya.smart.android.user.bean.User;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the user part; the API names are this SDK stand-in's own. */
public class UserBusiness extends Business {

    public void loginWithEmailPassword(String countryCode, String username, String encryptPassword, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithEmailPassword", "countryCode", countryCode, "username", username, "encryptPassword", encryptPassword, "arg3", token), User.class, listener);
    }

    public void getEmailToken(String countryCode, String username, Business.ResultListener<TokenBean> listener) {
        asyncRequest(params("iot.user.getEmailToken", "countryCode", countryCode, "username", username), TokenBean.class, listener);
    }

    public void loginWithMobilePassword(String countryCode, String phone, String encryptPassword, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithMobilePassword", "countryCode", countryCode, "phone", phone, "encryptPassword", encryptPassword, "arg3", token), User.class, listener);
    }

    public void getMobileToken(String countryCode, String phone, Business.ResultListener<TokenBean> listener) {
        asyncRequest(params("iot.user.getMobileToken", "countryCode", countryCode, "phone", phone), TokenBean.class, listener);
    }

    public void loginWithUid(String countryCode, String uid, String encryptPassword, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithUid", "countryCode", countryCode, "uid", uid, "encryptPassword", encryptPassword, "token", token), User.class, listener);
    }

    public void getUidToken(String countryCode, String uid, Business.ResultListener<TokenBean> listener) {
        asyncRequest(params("iot.user.getUidToken", "countryCode", countryCode, "uid", uid), TokenBean.class, listener);
    }

    public void getEmailValidateCode(String countryCode, String account, String tag, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.getEmailValidateCode", "countryCode", countryCode, "account", account, "tag", tag), Boolean.class, listener);
    }

    public void registerByEmail(String countryCode, String email, String encryptPassword, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.registerByEmail", "countryCode", countryCode, "email", email, "encryptPassword", encryptPassword, "arg3", token), User.class, listener);
    }

    public void registerByEmail(String countryCode, String email, String encryptPassword, String token, String randomCode, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.registerByEmail", "countryCode", countryCode, "email", email, "encryptPassword", encryptPassword, "arg3", token, "randomCode", randomCode), User.class, listener);
    }

    public void registerByMobile(String countryCode, String phoneNumber, String password, String validateCode, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.registerByMobile", "countryCode", countryCode, "phoneNumber", phoneNumber, "password", password, "validateCode", validateCode), User.class, listener);
    }

    public void resetEmailPassword(String countryCode, String email, String validateCode, String newPassword, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.resetEmailPassword", "countryCode", countryCode, "email", email, "validateCode", validateCode, "arg3", newPassword), Boolean.class, listener);
    }

    public void resetPhonePassword(String countryCode, String phone, String validateCode, String newPassword, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.resetPhonePassword", "countryCode", countryCode, "phone", phone, "validateCode", validateCode, "arg3", newPassword), Boolean.class, listener);
    }

    public void registerWithUid(String countryCode, String uid, String encryptPassword, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.registerWithUid", "countryCode", countryCode, "uid", uid, "encryptPassword", encryptPassword, "token", token), User.class, listener);
    }

    public void resetUidPassword(String countryCode, String uid, String encryptPassword, String token, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.resetUidPassword", "countryCode", countryCode, "uid", uid, "encryptPassword", encryptPassword, "token", token), Boolean.class, listener);
    }

    public void checkPassword(String encryptPassword, String token, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.checkPassword", "encryptPassword", encryptPassword, "arg1", token), Boolean.class, listener);
    }

    public void getPasswordCheckTocken(Business.ResultListener<TokenBean> listener) {
        asyncRequest(params("iot.user.getPasswordCheckTocken"), TokenBean.class, listener);
    }

    public void cancelAccount(Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.cancelAccount"), Boolean.class, listener);
    }

    public void logout(Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.logout"), Boolean.class, listener);
    }


    public void getValidateCode(String countryCode, String phone, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.getValidateCode", "countryCode", countryCode, "phone", phone), Boolean.class, listener);
    }

    public void loginWithPhone(String countryCode, String phone, String code, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithPhone", "countryCode", countryCode, "phone", phone, "code", code), User.class, listener);
    }

    public void reNickName(String nickName, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.reNickName", "nickName", nickName), Boolean.class, listener);
    }

    public void checkPhoneCode(String countryCode, String phone, String code, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.checkPhoneCode", "countryCode", countryCode, "phone", phone, "code", code), Boolean.class, listener);
    }

    public void sendBindValidateCode(String countryCode, String phone, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.sendBindValidateCode", "countryCode", countryCode, "phone", phone), Boolean.class, listener);
    }

    public void bindMobile(String countryCode, String phone, String vcode, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.bindMobile", "countryCode", countryCode, "phone", phone, "vcode", vcode), Boolean.class, listener);
    }

    public void loginWithTwitter(String publicKey, String tokenKey, String secret, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithTwitter", "publicKey", publicKey, "tokenKey", tokenKey, "secret", secret), User.class, listener);
    }

    public void loginWithQQ(String openId, String token, String nickname, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithQQ", "openId", openId, "token", token, "nickname", nickname), User.class, listener);
    }

    public void loginWithWX(String openId, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithWX", "openId", openId, "token", token), User.class, listener);
    }

    public void loginWithFaceBook(String openId, String token, Business.ResultListener<User> listener) {
        asyncRequest(params("iot.user.loginWithFaceBook", "openId", openId, "token", token), User.class, listener);
    }

    public void getEmailCode(String username, String countryCode, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.getEmailCode", "username", username, "countryCode", countryCode), Boolean.class, listener);
    }

    public void setTempUnit(int type, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.user.setTempUnit", "type", type), Boolean.class, listener);
    }

}
