// Stand-in for cn.finalteam.okhttpfinal.OkHttpFinalConfiguration (not served by any registry): settings of the
// shared okhttp3 client (timeout).
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {
    final long timeoutMillis = 30000;

    public static class Builder {
        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration();
        }
    }
}
