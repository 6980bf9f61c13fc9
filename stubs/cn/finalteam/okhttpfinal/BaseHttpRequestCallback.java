// Stand-in for cn.finalteam.okhttpfinal.BaseHttpRequestCallback (not served by any registry): told on the main
// thread of the start, the JSON reply parsed with Gson into T (from the subclass's type argument) or the failure,
// then the finish.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseHttpRequestCallback<T> {
    final Type type;

    public BaseHttpRequestCallback() {
        Type s = getClass().getGenericSuperclass();
        type = s instanceof ParameterizedType ? ((ParameterizedType) s).getActualTypeArguments()[0] : String.class;
    }

    public void onStart() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
