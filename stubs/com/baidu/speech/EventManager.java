/*
 * Stand-in for Baidu's speech recognition engine, with the phone's microphone and the recognition cloud behind
 * it, none of which a run here has. The microphone "hears" what the run says: EventManager.spokenWords (at first
 * the system property "asr.words"), heard once. send("asr.start") gets ready and listens; send("asr.stop") ends
 * the speech and answers with the words heard as the final result, or, when nothing was said, finishes with
 * error 7; send("asr.cancel") ends without an answer. Events reach the registered listeners at once, as a name
 * and JSON params: asr.ready, asr.begin, asr.end,
 * asr.partial {"result_type":"final_result","best_result":..,"results_recognition":[..]},
 * asr.finish {"error":n,"desc":..}, asr.exit.
 */
package com.baidu.speech;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    public static String spokenWords = System.getProperty("asr.words");
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean listening;

    public EventManager(Context context) {
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params) {
        if ("asr.start".equals(name) && !listening) {
            listening = true;
            emit("asr.ready", new JsonObject());
            emit("asr.begin", new JsonObject());
        } else if ("asr.stop".equals(name) && listening) {
            listening = false;
            String words = spokenWords;
            spokenWords = null;
            emit("asr.end", new JsonObject());
            JsonObject finish = new JsonObject();
            if (words != null && !words.isEmpty()) {
                JsonObject result = new JsonObject();
                JsonArray results = new JsonArray();
                results.add(words);
                result.addProperty("result_type", "final_result");
                result.addProperty("best_result", words);
                result.add("results_recognition", results);
                emit("asr.partial", result);
                finish.addProperty("error", 0);
                finish.addProperty("desc", "Speech Recognize success.");
            } else {
                finish.addProperty("error", 7);
                finish.addProperty("desc", "No recognition result match");
            }
            emit("asr.finish", finish);
            emit("asr.exit", new JsonObject());
        } else if ("asr.cancel".equals(name) && listening) {
            listening = false;
            emit("asr.exit", new JsonObject());
        }
    }

    private void emit(String name, JsonObject params) {
        for (EventListener listener : listeners) {
            listener.onEvent(name, params.toString());
        }
    }
}
