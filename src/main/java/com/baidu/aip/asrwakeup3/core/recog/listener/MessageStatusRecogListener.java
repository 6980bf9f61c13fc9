package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;
import android.os.Message;

import com.baidu.speech.EventListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Turns the engine's events into messages for a screen's handler. The final text, or a failed
 * finish's error, is sent as what = arg1 = STATUS_FINISHED with the text as obj.
 */
public class MessageStatusRecogListener implements EventListener {
    public static final int STATUS_FINISHED = 6;
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String name, String params) {
        JsonObject json = JsonParser.parseString(params).getAsJsonObject();
        if ("asr.partial".equals(name) && json.has("result_type")
                && "final_result".equals(json.get("result_type").getAsString())) {
            send(json.get("best_result").getAsString());
        } else if ("asr.finish".equals(name) && json.get("error").getAsInt() != 0) {
            send("【asr.finish事件】识别错误, 错误码：" + json.get("error").getAsInt() + " ; " + json.get("desc").getAsString());
        }
    }

    private void send(String text) {
        Message msg = handler.obtainMessage(STATUS_FINISHED, STATUS_FINISHED, 0, text);
        handler.sendMessage(msg);
    }
}
