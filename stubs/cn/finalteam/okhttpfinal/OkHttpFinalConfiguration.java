// Stand-in for cn.finalteam.okhttpfinal.OkHttpFinalConfiguration (not served by any registry): settings of the
// shared okhttp3 client (timeout).
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {
    final long timeoutMillis;

    private OkHttpFinalConfiguration(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public static class Builder {
        private long timeoutMillis = 30000;

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(timeoutMillis);
        }
    }
}
