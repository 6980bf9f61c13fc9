// Stand-in for cn.finalteam.okhttpfinal.FileDownloadCallback (not served by any registry): told on the main
// thread of a download's start, progress (percent, bytes per second), end or failure.
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {
    public void onStart() {
    }

    public void onProgress(int progress, long networkSpeed) {
    }

    public void onFailure() {
    }

    public void onDone() {
    }
}
