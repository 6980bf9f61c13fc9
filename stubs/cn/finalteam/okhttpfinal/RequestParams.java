// Stand-in for cn.finalteam.okhttpfinal.RequestParams (not served by any registry): the headers and multipart
// file parts of one request.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    final Headers.Builder headers = new Headers.Builder();
    final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
    boolean hasParts;

    /** The screen is not needed: requests are not cancelled with it. */
    public RequestParams(HttpCycleContext httpCycleContext) {
    }

    /** A header without a value (e.g. no token yet) is left out. */
    public void addHeader(String key, String value) {
        if (value != null) headers.add(key, value);
    }

    public void addFormDataPart(String key, List<File> files, MediaType mediaType) {
        for (File file : files) {
            parts.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
            hasParts = true;
        }
    }
}
