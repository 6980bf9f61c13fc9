// Stand-in for cn.finalteam.okhttpfinal.OkHttpFinal (not served by any registry): holds the okhttp3 client that
// HttpRequest uses, built from the configuration given at init (or the default one).
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private OkHttpClient client;

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        long t = configuration.timeoutMillis;
        client = new OkHttpClient.Builder().connectTimeout(t, TimeUnit.MILLISECONDS)
                .readTimeout(t, TimeUnit.MILLISECONDS).writeTimeout(t, TimeUnit.MILLISECONDS).build();
    }

    synchronized OkHttpClient getOkHttpClient() {
        if (client == null) init(new OkHttpFinalConfiguration.Builder().build());
        return client;
    }
}
