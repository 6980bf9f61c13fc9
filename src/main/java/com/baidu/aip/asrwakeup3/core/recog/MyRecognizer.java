package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Wraps one speech recognition engine: its events go to the listener given here; start sends the
 * session parameters as JSON.
 */
public class MyRecognizer {
    private final EventManager asr;
    private final EventListener listener;

    public MyRecognizer(Context context, EventListener listener) {
        this.listener = listener;
        asr = new EventManager(context);
        asr.registerListener(listener);
    }

    public void start(Map<String, Object> params) {
        asr.send("asr.start", new Gson().toJson(params));
    }

    public void stop() {
        asr.send("asr.stop", "{}");
    }

    public void cancel() {
        asr.send("asr.cancel", "{}");
    }

    public void release() {
        cancel();
        asr.unregisterListener(listener);
    }
}
