/*
 * Wraps one Retrofit client, built with Gson conversion and the RxJava call adapter, behind static
 * methods for each server call. init must run first, since every call method goes through sApi.
 * Each method reads the current token when it builds its request, so a token saved after login
 * applies to later calls without rebuilding the client. Every returned Observable passes through
 * io, and Retrofit sends no request until someone subscribes.
 */
package com.rd.choin.https;

import android.content.Context;

import com.rd.choin.R;
import com.rd.choin.beans.AppVersionResultBean;
import com.rd.choin.beans.BaseBean;
import com.rd.choin.beans.CategoriesBean;
import com.rd.choin.beans.EN13ResultBean;
import com.rd.choin.beans.FontResultBean;
import com.rd.choin.beans.LabelsBean;
import com.rd.choin.beans.LoginBean;
import com.rd.choin.beans.LoginResultBean;
import com.rd.choin.beans.LoginVcodeBean;
import com.rd.choin.beans.LogoResultBean;
import com.rd.choin.beans.MessageBean;
import com.rd.choin.beans.RegisterBean;
import com.rd.choin.beans.ShareBean;
import com.rd.choin.beans.ShareResultBean;
import com.rd.choin.beans.SuggestionBean;
import com.rd.choin.beans.UploadTempletBean;
import com.rd.choin.beans.UploadTempletResultBean;
import com.rd.choin.helper.CacheDataHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Calls of the cloud server. Every request runs on the io scheduler and reports on the main
 * thread; the login token goes into the Authorization header.
 */
public class HttpHelper {

    /**
     * Both are set only by init. sApi is null until then, so calling any request method earlier
     * throws a NullPointerException.
     */
    private static String sBaseUrl;
    private static IMtrApi sApi;

    /**
     * The server address is the string resource server_base_url.
     */
    public static void init(Context context) {
        init(context.getString(R.string.server_base_url));
    }

    /**
     * baseUrl is the host root ending with '/', e.g. http://127.0.0.1:9091/
     */
    public static void init(String baseUrl) {
        // Calling init again replaces both the root and the client. Retrofit rejects a base URL
        // whose path does not end with '/', as in the example above.
        sBaseUrl = baseUrl;
        sApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IMtrApi.class);
    }

    /**
     * Root of the server, for the upload and download URLs built by the screens.
     */
    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * The token is read fresh on each call rather than stored here, so logging in or out changes
     * the token sent by the next request.
     */
    private static String token() {
        return CacheDataHelper.getInstance().getToken();
    }

    /**
     * subscribeOn moves the network work off the caller's thread, and observeOn delivers results
     * and errors on the main thread, so subscribers may update views directly.
     */
    private static <T> Observable<T> io(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CategoriesBean> getAllCategories(String language) {
        return io(sApi.getAllCategories(token(), language));
    }

    public static Observable<CategoriesBean> getAllLogoCategories(String language) {
        return io(sApi.getAllLogoCategories(token(), language));
    }

    public static Observable<LogoResultBean> getLogos(int categoryId, int page, int size) {
        return io(sApi.getLogos(token(), categoryId, page, size));
    }

    /**
     * Returns a paged list filtered by category, device type and language, with page and size
     * passed to the server as strings. The overload below looks labels up by name instead.
     */
    public static Observable<LabelsBean> getLabels(String page, String size, String categoryId, String deviceType, String language) {
        return io(sApi.getLabels(token(), page, size, categoryId, deviceType, language));
    }

    public static Observable<LabelsBean> getLabels(String name, String language) {
        return io(sApi.getLabels(token(), name, language));
    }

    /**
     * register, sendMessage, login and loginByPhone are the only calls that pass no token. modify
     * takes the same RegisterBean as register, but it sends the token and answers with a
     * LoginResultBean.
     */
    public static Observable<BaseBean> register(String phone, String vcode, String password) {
        return io(sApi.register(new RegisterBean(phone, vcode, password)));
    }

    public static Observable<LoginResultBean> modify(String phone, String vcode, String password) {
        return io(sApi.modify(token(), new RegisterBean(phone, vcode, password)));
    }

    public static Observable<BaseBean> sendMessage(String phone) {
        return io(sApi.sendMessage(new MessageBean(phone)));
    }

    public static Observable<LoginResultBean> login(String phone, String password) {
        return io(sApi.login(new LoginBean(phone, password)));
    }

    public static Observable<LoginResultBean> loginByPhone(String phone, String vcode) {
        return io(sApi.loginByPhone(new LoginVcodeBean(phone, vcode)));
    }

    public static Observable<BaseBean> logout() {
        return io(sApi.logout(token()));
    }

    public static Observable<BaseBean> feedback(SuggestionBean bean) {
        return io(sApi.feedback(token(), bean));
    }

    public static Observable<EN13ResultBean> getTempletByEN13(String en13) {
        return io(sApi.getTempletByEN13(token(), en13));
    }

    public static Observable<ShareResultBean> getShareTemplet(String key) {
        return io(sApi.getShareTemplet(token(), key));
    }

    public static Observable<BaseBean> saveShareTemplet(ShareBean bean) {
        return io(sApi.saveShareTemplet(token(), bean));
    }

    public static Observable<AppVersionResultBean> getAppVersion(String page, String size) {
        return io(sApi.getAppVersion(token(), page, size));
    }

    public static Observable<FontResultBean> getFonts(String page, String size, String language) {
        return io(sApi.getFonts(token(), page, size, language));
    }

    /**
     * The interface takes language before the bean, the reverse of this method's parameter order.
     */
    public static Observable<UploadTempletResultBean> addTemplate(UploadTempletBean bean, String language) {
        return io(sApi.addTemplate(token(), language, bean));
    }
}
