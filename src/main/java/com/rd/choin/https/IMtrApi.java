/*
 * Declares the Retrofit endpoints of the cloud print service: accounts and login, file upload and
 * download, categories, fonts, logos, label templates, sharing, feedback and app version checks.
 * Retrofit turns each method into an HTTP request against the base URL it was built with, while
 * methods taking @Url use the string passed at call time as the whole target. Most calls send the
 * login token as the Authorization header and return an RxJava Observable, so nothing is sent
 * until it is subscribed. Paths starting with a slash, such as the name search, resolve from the
 * host root rather than the base URL path, and deleteTemplate uses @HTTP because @DELETE cannot
 * carry a body.
 */
package com.rd.choin.https;

import com.rd.choin.beans.AppVersionResultBean;
import com.rd.choin.beans.BaseBean;
import com.rd.choin.beans.CategoriesBean;
import com.rd.choin.beans.EN13ResultBean;
import com.rd.choin.beans.FilesUploadResult;
import com.rd.choin.beans.FontResultBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.beans.LoginBean;
import com.rd.choin.beans.LoginResultBean;
import com.rd.choin.beans.LoginVcodeBean;
import com.rd.choin.beans.LogoResultBean;
import com.rd.choin.beans.MessageBean;
import com.rd.choin.beans.PortalCategoriesBean;
import com.rd.choin.beans.RegisterBean;
import com.rd.choin.beans.ShareBean;
import com.rd.choin.beans.ShareResultBean;
import com.rd.choin.beans.SuggestionBean;
import com.rd.choin.beans.TemplateItemBean;
import com.rd.choin.beans.TemplateResultBean;
import com.rd.choin.beans.UploadLabelBean;
import com.rd.choin.beans.UploadTempletBean;
import com.rd.choin.beans.UploadTempletResultBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * retrofit定义接口
 */

public interface IMtrApi {

    /*  服务器上传文件*/
    @Multipart
    @POST()
    Observable<ResponseBody> upLoadFile(@Url String url, @Part("image image.jpg") RequestBody requestBody);

    /* 服务器文件上传 */
    @Multipart
    @POST()
    Call<ResponseBody> uploadFiles(@Url String url, @Part("filename") String description,
                                   @PartMap() Map<String, RequestBody> maps);

    /**
     * Sends the File object itself as the request body, so the converter registered on the
     * Retrofit instance decides how it is serialized. The fileType argument is sent as a query
     * parameter, so a value of "img" gives cloud/print/v1/upload/file?fileType=img. The server
     * reply is parsed into a BaseBean.
     */
    @POST("cloud/print/v1/upload/file")
    Observable<BaseBean> uploadFile(@Header("Authorization") String token, @Body File file, @Query("fileType") String fileType);

    /**
     * Shares its name with the multipart uploadFiles above but is a separate overload, picked by
     * argument types: a token string, a List of File sent as one body through the converter, and a
     * fileType query. Unlike that overload it returns an Observable rather than a Call, so the
     * request starts only on subscription and the reply is parsed into a FilesUploadResult.
     */
    @POST("cloud/print/v1/upload/files")
    Observable<FilesUploadResult> uploadFiles(@Header("Authorization") String token, @Body List<File> files, @Query("fileType") String fileType);

    /* 下载文件*/
    @GET("cloud/print/v1/download")
    Observable<BaseBean> downloadFile(@Header("Authorization") String token, @Query("fileKey") String fileKey);

    /* 注册 */
    @POST("cloud/print/v1/user/register")
    Observable<BaseBean> register(@Body RegisterBean registerBean);

    /**
     * Like register and login, this request carries no Authorization header, so it can be sent
     * before the user holds a token. The MessageBean becomes the body through the configured
     * converter, and the reply is parsed as a BaseBean.
     */
    @POST("cloud/print/v1/send/message")
    Observable<BaseBean> sendMessage(@Body MessageBean messageBean);

    /* 登录*/
    @POST("cloud/print/v1/user/login")
    Observable<LoginResultBean> login(@Body LoginBean loginBean);

    /* 退出登录*/
    @POST("cloud/print/v1/user/logout")
    Observable<BaseBean> logout(@Header("Authorization") String token);

    /* 手机号码登录*/
    @POST("cloud/print/v1/user/mobile/login")
    Observable<LoginResultBean> loginByPhone(@Body LoginVcodeBean loginVcodeBean);

    /* 修改用户信息*/
    @POST("cloud/print/v1/user/modify")
    Observable<LoginResultBean> modify(@Header("Authorization") String token, @Body RegisterBean registerBean);

    /*  获取所有一级目录*/
    @GET("cloud/print/v1/category/first")
    Observable<CategoriesBean> getFirstCategory(@Header("Authorization") String token);

    /* 最新版本信息获取*/
    @GET("cloud/print/v1/app")
    Observable<AppVersionResultBean> getAppVersion(@Header("Authorization") String token, @Query("page") String page, @Query("size") String size);

    /*   请求通过目录ID获取子目录或模板*/
    @GET("cloud/print/v1/category/{id}")
    Observable<PortalCategoriesBean> getCategory(@Header("Authorization") String token, @Path("id") String id);

    /*   获取字库*/
    @GET("cloud/print/v1/font")
    Observable<FontResultBean> getFonts(@Header("Authorization") String token, @Query("page") String page,
                                        @Query("size") String size, @Query("language") String language);

    /* 上传模板 */
    @POST("cloud/print/v1/label/app/add")
    Observable<UploadTempletResultBean> addTemplate(@Header("Authorization") String token, @Query("language") String language, @Body UploadTempletBean uploadTempletBean);

    /*  删除模板*/
    @HTTP(method = "DELETE", path = "cloud/print/v1/my/label", hasBody = true)
    Observable<BaseBean> deleteTemplate(@Header("Authorization") String token, @Body List<Long> idList);

    /*  获取用户模板*/
    @GET("cloud/print/v1/my/label")
    Observable<TemplateResultBean> getTemplate(@Header("Authorization") String token,
                                               @Query("page") String page,
                                               @Query("size") String size,
                                               @Query("categoryId") String categoryId,
                                               @Query("deviceType") String deviceType,
                                               @Query("userId") String userId);

    /*  编辑用户模板*/
    @PUT("cloud/print/v1/my/label/{id}")
    Observable<BaseBean> modifyTemplate(@Header("Authorization") String token, @Path("id") String id, @Body TemplateItemBean templateItemBean);

    /* 发送用户反馈信息*/
    @POST("cloud/print/v1/suggestion")
    Observable<BaseBean> feedback(@Header("Authorization") String token, @Body SuggestionBean suggestionBean);

    /* 通过EN13获取标签详情*/
    @GET("cloud/print/v1/label/en13")
    Observable<EN13ResultBean> getTempletByEN13(@Header("Authorization") String token, @Query("en13") String en13);

    /*  获取所有目录*/
    @GET("cloud/print/v1/category")
    Observable<CategoriesBean> getAllCategories(@Header("Authorization") String token, @Query("language") String language);

    /*  按目录和设备类型获取标签 */
    @GET("cloud/print/v1/label")
    Observable<LabelsBean> getLabels(@Header("Authorization") String token, @Query("page") String page,
                                     @Query("size") String size, @Query("categoryId") String categoryId, @Query("deviceType") String deviceType, @Query("language") String language);

    /*  通过名称获取模板（搜索功能）*/
    @GET("/cloud/print/v1/label/name")
    Observable<LabelsBean> getLabels(@Header("Authorization") String token, @Query("name") String name, @Query("language") String language);

    /*  获取所有的logo目录*/
    @GET("cloud/print/v1/label/category")
    Observable<CategoriesBean> getAllLogoCategories(@Header("Authorization") String token, @Query("language") String language);

    /*  获取logo信息数据*/
    @GET("cloud/print/v1/logo/get")
    Observable<LogoResultBean> getLogos(@Header("Authorization") String token, @Query("categoryId") long categoryId,
                                        @Query("page") int page, @Query("size") int size);

    /* 通过url返回结果*/
    @GET()
    Observable<ResponseBody> executeGet(@Url String url, @QueryMap Map<String, String> maps);

    /* 通过url返回结果*/
    @FormUrlEncoded
    @POST()
    Observable<ResponseBody> executePost(@Url String url, @FieldMap Map<String, String> maps);

    /*  上传本地标签*/
    @POST("cloud/print/v1/label")
    Observable<BaseBean> uploadLabels(@Header("Authorization") String token, @Body UploadLabelBean uploadLabelBean);

    /*  通过key获取分享的打印机模板*/
    @GET("cloud/print/v1/share")
    Observable<ShareResultBean> getShareTemplet(@Header("Authorization") String token, @Query("key") String key);

    /* 保存分享的模板到我的模板列表下*/
    @POST("cloud/print/v1/share")
    Observable<BaseBean> saveShareTemplet(@Header("Authorization") String token, @Body ShareBean shareBean);

}
