/*
 * Changes the account's avatar in three chained asynchronous steps. First it gets a signed storage
 * upload for the file name from ClientBusiness, then it PUTs the file bytes to the signed URL
 * through the shared OkHttp client. Last, it sends the file name to the server as the new head
 * picture and stores the returned value on the cached user. A failure at any step ends the chain,
 * calls the caller's onError and posts an error with what code 10000 through resultError, while
 * full success calls onSuccess and posts WHAT_USER_UPDATE_SUCCESS. ClientBusiness is created
 * lazily by upload and reused by the last step, so upload must be the entry point.
 */
package com.tuya.smart.android.user.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.business.ClientBusiness;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.bean.StorageSign;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 头像上传
 */
public class AvatarUploadModel extends BaseModel {

    private static final String TAG = "AvatarUploadModel";

    /**
     * What code posted through resultSuccess once the new avatar has been saved on the cached
     * user.
     */
    public static final int WHAT_USER_UPDATE_SUCCESS = 20001;
    private Context mContext;

    private ClientBusiness mBusiness;

    public AvatarUploadModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        mContext = context;
    }

    /**
     * callback is used without a null check on every path, so callers must pass a non-null one.
     */
    public void upload(final String fileName, final File file, final IBooleanCallback callback) {
        clientBusiness().getStorageUploadSign(fileName, "image", "PUT", "avatar", new Business.ResultListener<StorageSign>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, StorageSign result, String apiName) {
                resultError(10000, bizResponse.getErrorCode(),bizResponse.getErrorMsg());
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, StorageSign result, String apiName) {
                // The same fileName is carried on to updateUser, so the name sent to the server
                // matches the one the signature was requested for.
                imageUpload(result, file, fileName, callback);
            }
        });
    }

    private void imageUpload(StorageSign sign, File file, final String fileName, final IBooleanCallback callback) {
        // The content type and the Content-Type, Authorization and Date headers all come from the
        // signature response, not from the file itself.
        MediaType contentType = MediaType.parse(sign.getHeaders().get("Content-Type"));
        Request request = new Request.Builder()
                .url(sign.getUri())//请求的url
                .put(RequestBody.create(contentType, file))
                .addHeader("Content-Type", sign.getHeaders().get("Content-Type"))
                .addHeader("Authorization", sign.getHeaders().get("Authorization"))
                .addHeader("Date", sign.getHeaders().get("Date"))
                .build();

        //创建/Call
        Call call = TuyaSmartNetWork.getOkHttpClient().newCall(request);
        //加入队列 异步操作
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs enqueue callbacks on its own worker thread, so onError here and
                // everything in updateUser start off the main thread.
                if (!response.isSuccessful()) {
                    callback.onError(String.valueOf(response.code()), response.message());
                    resultError(10000, String.valueOf(response.code()), response.message());
                    return;
                }
                updateUser(fileName, callback);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage(), e.getMessage());
                resultError(10000, e.getMessage(),e.getMessage());
            }
        });
    }

    private void updateUser(String fileName, final IBooleanCallback callback) {
        // The current nickname is sent back unchanged so only the picture changes; mBusiness is
        // non-null here only because upload created it through clientBusiness.
        mBusiness.userUpdate(TuyaUser.getUserInstance().getUser().getNickName(), fileName, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    resultError(10000, bizResponse.getErrorCode(),bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
                // The caller hears of success before the cached user is updated and saved, and the
                // string returned by the server, not the file name, becomes the stored head
                // picture.
                callback.onSuccess();
                User newUser = TuyaUser.getUserInstance().getUser();
                //更新本地用户头像并保存
                newUser.setHeadPic(result);
                TuyaUser.getUserInstance().saveUser(newUser);
                resultSuccess(WHAT_USER_UPDATE_SUCCESS, apiName);
            }
        });
    }


    private ClientBusiness clientBusiness() {
        if (mBusiness == null) {
            mBusiness = new ClientBusiness();
        }
        return mBusiness;
    }

    @Override
    public void onDestroy() {
        if (mBusiness != null) {
            mBusiness.cancelAll();
        }
    }

}
