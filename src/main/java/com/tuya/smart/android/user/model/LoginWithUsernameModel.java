/*
 * Handles account login, registration, password reset, password checks and account cancellation
 * against the user backend, using one shared UserBusiness instance. Most password flows run in two
 * asynchronous steps. First a TokenBean is fetched for the account. The password is then hashed
 * with MD5Util, encrypted with an RSA key built from the token's public key and exponent, and sent
 * together with the token. Results reach the caller only through the supplied callback, which may
 * be null, and every login or registration success passes the User to the inherited loginSuccess
 * first. Local checks (non-empty account and, for logins, password) run only in the login methods
 * and getEmailValidateCode.
 */
package com.tuya.smart.android.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.RSAUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.TokenBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Keeps no login state of its own: a successful login or registration hands the User to
 * loginSuccess from BaseLoginModel, and the inherited mContext supplies the application name for
 * validation-code requests.
 */
public class LoginWithUsernameModel extends BaseLoginModel {
    /**
     * Created once in the constructor and shared by every request; each listener below calls it
     * again for its second step, so it must stay usable until onDestroy.
     */
    private UserBusiness mUserBusiness;
    /**
     * Error codes carried by the Result from checkUsername and checkPassword, and forwarded as the
     * code to callback.onError when a login is rejected before any network call.
     */
    private static final String WHAT_USERNAME_ERROR = "WHAT_USERNAME_ERROR";
    private static final String WHAT_PASSWORD_ERROR = "WHAT_PASSWORD_ERROR";

    public LoginWithUsernameModel(Context context, SafeHandler handler) {
        super(context, handler);
        mUserBusiness = new UserBusiness();
    }

    @Override
    public void onDestroy() {
        // Releases the UserBusiness that every request in this class goes through.
        mUserBusiness.onDestroy();
    }

    /**
     * accountType must be non-null, because equals is called on it. The match is exact and
     * case-sensitive: "email" selects email login, and every other value, for example "Email" or
     * "phone", goes to phone login.
     */
    public void login(final String countryCode, final String username, final String password, final String accountType, final ILoginCallback callback) {
        if (accountType.equals("email")) {
            loginWithEmail(countryCode, username, password, callback);
        } else
            loginWithPhone(countryCode, username, password, callback);
    }

    /**
     * Returns true when both fields are non-empty. On failure it reports through the callback
     * itself and returns false, so callers only need to stop. The username is checked first, so
     * with username "" and password "" only WHAT_USERNAME_ERROR reaches the caller.
     */
    private boolean loginWithPasswordCheck(final String username, final String password, final ILoginCallback callback) {
        Result usernameResult = checkUsername(username);
        if (!usernameResult.isSuccess()) {
            if (null != callback)
                callback.onError(usernameResult.getErrorCode(), usernameResult.getError());
            return false;
        }
        Result passwordResult = checkPassword(password);
        if (!passwordResult.isSuccess()) {
            if (null != callback)
                callback.onError(passwordResult.getErrorCode(), passwordResult.getError());
            return false;
        }
        return true;
    }

    /**
     * Two network calls chained inside listeners. getEmailToken yields the token, public key and
     * exponent, and then loginWithEmailPassword sends the encrypted password with that token. A
     * failure in either step is forwarded with the response's own error code and message.
     */
    public void loginWithEmail(final String countryCode, final String username, final String password, final ILoginCallback callback) {

        // Stops before any request when validation fails; loginWithPasswordCheck has already
        // delivered the error.
        if (!loginWithPasswordCheck(username, password, callback)) {
            return;
        }
        mUserBusiness.getEmailToken(countryCode, username, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                // Only the response's error code and message are passed on; tokenBean is not read
                // on failure.
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                // Computed inside the token callback because the encryption below needs the key
                // that arrives with the token.
                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;

                try {
                    // The key material goes in as one string: the public key, a newline, then the
                    // exponent, so key "K" and exponent "E" become "K\nE".
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    // encrypt takes no key argument, so it depends on the key set by the
                    // generateRSAPublicKey call just before it; the two calls must stay in this
                    // order.
                    encryptPassword = RSAUtil.encrypt(md5Password);

                } catch (Exception e) {
                    encryptPassword = md5Password;
                }
                // The token returned alongside the key is sent back with the encrypted password
                // and the same country code and username.
                mUserBusiness.loginWithEmailPassword(countryCode, username, encryptPassword, tokenBean.getToken(), new Business.ResultListener<User>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                        // loginSuccess runs before the caller is told, so whatever it records
                        // about the user is in place when onSuccess fires.
                        loginSuccess(user);
                        if (null != callback)
                            callback.onSuccess(user);
                    }
                });
            }
        });

    }

    /**
     * Same two-step flow as loginWithEmail, but getMobileToken supplies the token and
     * loginWithMobilePassword performs the login; the phone number is only checked for being
     * non-empty.
     */
    public void loginWithPhone(final String countryCode, final String phone, final String password, final ILoginCallback callback) {
        if (!loginWithPasswordCheck(phone, password, callback)) {
            return;
        }
        // The same TokenBean fields (public key, exponent, token) are read from this result as in
        // the email flow.
        mUserBusiness.getMobileToken(countryCode, phone, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                // Hashing and encryption here match every other token flow in this class, so a
                // change to the password format has to be made in each copy.
                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;

                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);

                } catch (Exception e) {
                    encryptPassword = md5Password;
                }


                // Country code and phone number are passed again, alongside the encrypted password
                // and the token from getMobileToken.
                mUserBusiness.loginWithMobilePassword(countryCode, phone, encryptPassword, tokenBean.getToken(), new Business.ResultListener<User>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                        loginSuccess(user);
                        if (null != callback)
                            callback.onSuccess(user);
                    }
                });
            }
        });
    }


    /**
     * Uid variant of the login flow. It repeats the username and password checks inline instead of
     * calling loginWithPasswordCheck, with the same order and the same error codes.
     */
    public void loginWithUid(final String countryCode, final String uid, final String password, final ILoginCallback callback) {
        Result usernameResult = checkUsername(uid);
        if (!usernameResult.isSuccess()) {
            if (null != callback)
                callback.onError(usernameResult.getErrorCode(), usernameResult.getError());
            return;
        }
        Result passwordResult = checkPassword(password);
        if (!passwordResult.isSuccess()) {
            if (null != callback)
                callback.onError(passwordResult.getErrorCode(), passwordResult.getError());
            return;
        }
        // getUidToken is the same token request used by registerAccountWithUid and
        // resetUidPassword.
        mUserBusiness.getUidToken(countryCode, uid, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                // From here the uid flow follows the email flow step for step, with only the final
                // request differing.
                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;

                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);

                } catch (Exception e) {
                    encryptPassword = md5Password;
                }
                // Sends the uid, encrypted password and token. The returned User goes through
                // loginSuccess before the callback.
                mUserBusiness.loginWithUid(countryCode, uid, encryptPassword, tokenBean.getToken(), new Business.ResultListener<User>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                        loginSuccess(user);
                        if (null != callback)
                            callback.onSuccess(user);
                    }
                });
            }
        });

    }


    /**
     * Requests a validation code for an email account. Only the account is checked locally: an
     * empty or null account yields WHAT_USERNAME_ERROR, and no request is sent.
     */
    public void getEmailValidateCode(String countryCode, String account, final IValidateCallback callback) {
        Result encryptPasswordResult = checkUsername(account);
        if (!encryptPasswordResult.isSuccess()) {
            if (null != callback)
                callback.onError(encryptPasswordResult.getErrorCode(), encryptPasswordResult.getError());
            return;
        }
        // The application name taken from mContext travels with the request as its tag.
        String tag = TuyaUtil.getApplicationName(mContext);
        mUserBusiness.getEmailValidateCode(countryCode, account, tag, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (null != callback) {
                    // A successful response can still carry false. In that case onError is called
                    // with the response's error code and message, so onSuccess() fires only for a
                    // true result.
                    if (aBoolean) {
                        callback.onSuccess();
                    } else {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

            }
        });
    }


    /**
     * 使用邮箱 + 密码的方式注册用户
     *
     * @param countryCode 国家代码
     * @param email       邮箱
     * @param password    用户密码
     */
    public void registerAccountWithEmail(final String countryCode, final String email, final String password, final IRegisterCallback callback) {

        // No local checks run here: an empty email or password still goes to the server, and any
        // rejection arrives through onError.
        mUserBusiness.getEmailToken(countryCode, email, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {

                // Same MD5-then-RSA preparation as the login methods, using the key delivered with
                // this email's token.
                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;
                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);
                } catch (Exception e) {
                    encryptPassword = md5Password;
                }


                // The resulting User is handled exactly like a login result: loginSuccess first,
                // then the callback.
                mUserBusiness.registerByEmail(countryCode, email, encryptPassword, tokenBean.getToken(), new Business.ResultListener<User>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                        loginSuccess(user);
                        if (null != callback)
                            callback.onSuccess(user);
                    }
                });
            }
        });
    }

    /**
     * 使用邮箱 + 密码 + 验证码的方式注册用户
     *
     * @param countryCode      国家代码
     * @param email            邮箱
     * @param password         用户密码
     * @param randomCode       验证码
     * @param registerCallback 回调
     */
    public void registerAccountWithEmail(final String countryCode, final String email, final String password, final String randomCode, final IRegisterCallback registerCallback) {

        // Differs from the overload above only in passing randomCode as an extra argument to
        // registerByEmail.
        mUserBusiness.getEmailToken(countryCode, email, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != registerCallback)
                    registerCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {

                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;
                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);
                } catch (Exception e) {
                    encryptPassword = md5Password;
                }


                mUserBusiness.registerByEmail(countryCode, email, encryptPassword, tokenBean.getToken(), randomCode, new Business.ResultListener<User>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                        if (null != registerCallback)
                            registerCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                        loginSuccess(user);
                        if (null != registerCallback)
                            registerCallback.onSuccess(user);
                    }
                });
            }
        });
    }

    /**
     * A single request with no token step. The password and validation code go to registerByMobile
     * as given, and the User result goes through loginSuccess like a login.
     */
    public void registerAccountWithPhone(final String countryCode, final String phoneNumber, final String password, final String validateCode, final IRegisterCallback callback) {
        mUserBusiness.registerByMobile(countryCode, phoneNumber, password, validateCode, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                loginSuccess(user);
                if (null != callback)
                    callback.onSuccess(user);
            }
        });
    }


    /**
     * A single request with no token step. The new password is sent as its MD5Util.md5AsBase64
     * form, together with the validation code.
     */
    public void resetEmailPassword(String countryCode, final String email, final String validateCode, final String password, final IResetPasswordCallback callback) {

        mUserBusiness.resetEmailPassword(countryCode, email, validateCode, MD5Util.md5AsBase64(password), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (null != callback) {
                    // Only a true body reaches onSuccess; false is turned into onError with the
                    // response's code and message.
                    if (aBoolean) {
                        callback.onSuccess();
                    } else
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

            }
        });
    }

    /**
     * Phone counterpart of resetEmailPassword, with the same hashing and the same true/false
     * handling.
     */
    public void resetPhonePassword(String countryCode, final String phone, final String validateCode, final String password, final IResetPasswordCallback callback) {
        mUserBusiness.resetPhonePassword(countryCode, phone, validateCode, MD5Util.md5AsBase64(password), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (null != callback) {
                    if (aBoolean) {
                        callback.onSuccess();
                    } else
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * Uid registration through the token flow. Unlike loginWithUid, it does not check uid or
     * password for emptiness before the request.
     */
    public void registerAccountWithUid(String countryCode, final String uid, final String password, final IRegisterCallback callback) {
        mUserBusiness.getUidToken(countryCode, uid, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;

                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);

                } catch (Exception e) {
                    encryptPassword = md5Password;
                }

                // registerWithUid receives the uid, encrypted password and token. On success the
                // User goes through loginSuccess before the callback.
                mUserBusiness.registerWithUid(countryCode, uid, encryptPassword, tokenBean.getToken(), new Business.ResultListener<User>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                        loginSuccess(user);
                        if (null != callback)
                            callback.onSuccess(user);
                    }
                });
            }
        });

    }

    /**
     * Sets a new password for a uid account, and takes no validation code. The uid token is
     * fetched, the password is encrypted against its key, and resetUidPassword sends both.
     */
    public void resetUidPassword(String countryCode, String uid, final String password, final IResetPasswordCallback callback) {
        mUserBusiness.getUidToken(countryCode, uid, new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;

                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);

                } catch (Exception e) {
                    encryptPassword = md5Password;
                }

                // The reply is a Boolean: only true reaches onSuccess, and false becomes onError.
                mUserBusiness.resetUidPassword(countryCode, uid, encryptPassword, tokenBean.getToken(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        if (null != callback) {
                            if (aBoolean) {
                                callback.onSuccess();
                            } else
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        }

                    }
                });


            }
        });
    }

    /**
     * getPasswordCheckTocken takes no account arguments, so in these calls only the encrypted
     * password and the token identify the check.
     */
    public void checkEmailPassword(final String password, final ICheckAccountCallback callback) {
        mUserBusiness.getPasswordCheckTocken(new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String apiName) {

                final String md5Password = MD5Util.md5AsBase64(password);
                String encryptPassword = md5Password;
                try {
                    RSAUtil.generateRSAPublicKey(tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    encryptPassword = RSAUtil.encrypt(md5Password);
                } catch (Exception e) {
                    encryptPassword = md5Password;
                }

                // checkPassword receives nothing but the encrypted password and the token from the
                // first step.
                mUserBusiness.checkPassword(encryptPassword, tokenBean.getToken(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        if (null != callback)
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        if (null != callback) {
                            // A false answer arrives through onError with the response's code and
                            // message, not through a separate callback.
                            if (aBoolean) {
                                callback.onSuccess();
                            } else
                                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        }

                    }
                });
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for null or a length of zero, so null and "" fail while a single
     * space passes. The no-argument Result serves as the success value that the callers' isSuccess
     * checks expect.
     */
    private Result checkUsername(String username) {
        return TextUtils.isEmpty(username) ? new Result(WHAT_USERNAME_ERROR, "username error") : new Result();
    }

    /**
     * Same rule as checkUsername, with WHAT_PASSWORD_ERROR: only null or "" is rejected, and no
     * length or character rules apply here.
     */
    private Result checkPassword(String password) {
        return TextUtils.isEmpty(password) ? new Result(WHAT_PASSWORD_ERROR, "password error") : new Result();
    }

    /**
     * Asks the server to cancel the account; nothing local changes unless the server reports
     * success.
     */
    public void cancelAccount(final IResultCallback callback) {
        mUserBusiness.cancelAccount(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean o, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                // On success the stored user is removed first, then the device singleton is
                // destroyed, and only then is the caller told. On failure neither step runs.
                TuyaSmartUserManager.getInstance().removeUser();
                TuyaSmartDevice.getInstance().onDestroy();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

}
