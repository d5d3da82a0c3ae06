/*
 * Declares the server endpoints that Retrofit turns into calls. Each POST is form-encoded, takes a
 * field map built in ApiClient and puts the app id into the path. The two GETs take a full URL
 * instead. The declared result types are produced through the converter factory set on the
 * Retrofit instance.
 */
package com.syvazo.plugin.widget.net;

import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskInfo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * login to server,with username and password
     */

    @FormUrlEncoded
    @POST("/auth/getusersetting/{appId}")
    Call<LoginResponse> Login(@FieldMap Map<String, Object> params, @Path("appId") String appId);




    @GET
    Call<ResponseBody> getLanguageFile(@Url String url);

    @GET
    Call<ResponseBody> getLanguageList(@Url String url);

    @FormUrlEncoded
    @POST("/deviceaddon/listtimerconf/{appId}")
    Call<TimeTaskInfo> getTimeTaskInfoCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/listoneaddonconf/{appId}")
    Call<OneConfInfo> getOneConfCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);
    /**
     * Posts to modifyconfcover, unlike the modifyconf path used by the follow and timer updates.
     */
    @FormUrlEncoded
    @POST("/deviceaddon/modifyconfcover/{appId}")
    Call<StringResponseEntry> modifyAntiInterfere(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/listaddonconf/{appId}")
    Call<ListConfInfo> getListConfCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);
    /**
     * Shares its path with modifyTimeTask; the two differ only in the addontype and conf that
     * ApiClient puts in the json.
     */
    @FormUrlEncoded
    @POST("/deviceaddon/modifyconf/{appId}")
    Call<StringResponseEntry> modifyAiFollow(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/deleteconf/{appId}")
    Call<StringResponseEntry> deleteConf(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/deviceaddon/modifyconf/{appId}")
    Call<StringResponseEntry> modifyTimeTask(@FieldMap Map<String, Object> params, @Path("appId") String appId);

    @FormUrlEncoded
    @POST("/device/sendcmd/{appId}")
    Call<StringResponseEntry> getDeviceCmdCall(@FieldMap Map<String, Object> params, @Path("appId") String appId);

}
