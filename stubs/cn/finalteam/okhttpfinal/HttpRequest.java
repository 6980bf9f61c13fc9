// Stand-in for cn.finalteam.okhttpfinal.HttpRequest (not served by any registry): real HTTP with okhttp3. post sends
// the params' headers and multipart files and parses the JSON reply; download streams a URL into a file. Callbacks
// run on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    @SuppressWarnings("unchecked")
    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        Request request = new Request.Builder().url(url).headers(params.headers.build())
                .post(params.hasParts ? params.parts.build() : new FormBody.Builder().build()).build();
        onMain(callback::onStart);
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> {
                    callback.onFailure(0, String.valueOf(e.getMessage()));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String message = response.message();
                String body;
                try (ResponseBody b = response.body()) {
                    body = b.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                onMain(() -> {
                    if (!response.isSuccessful()) {
                        callback.onFailure(code, message);
                    } else {
                        T result;
                        try {
                            result = callback.type == String.class ? (T) body : new Gson().fromJson(body, callback.type);
                        } catch (RuntimeException e) {
                            callback.onFailure(code, "Bad JSON: " + e.getMessage());
                            callback.onFinish();
                            return;
                        }
                        callback.onSuccess(result);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            onMain(callback::onFailure);
            return;
        }
        onMain(callback::onStart);
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    File dir = target.getParentFile();
                    if (dir != null) dir.mkdirs();
                    long total = body.contentLength(), done = 0, start = System.currentTimeMillis();
                    int shown = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                                onMain(() -> callback.onProgress(progress, speed));
                            }
                        }
                    }
                    onMain(callback::onDone);
                } catch (IOException e) {
                    target.delete();
                    onMain(callback::onFailure);
                }
            }
        });
    }
}
