/*
 * Answers getObject from a plain HTTP server named by bmob.url, without the application keys and
 * without using the Context, whereas the Bmob SDK needs Bmob.initialize and calls its own cloud
 * service.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

import cn.bmob.v3.listener.GetListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Bmob SDK's query (not served). getObject GETs
 * {bmob.url}/{table}/{objectId} off the main thread, the table being the simple name of the
 * listener's type argument, fills that type's fields from the JSON by name and answers on the
 * main thread: 404 is code 101 (object not found), a body {"code":N,"error":"..."} is code N,
 * an IOException is code 9016. The system property bmob.url points at this machine.
 */
public class BmobQuery<T> {
    private static final OkHttpClient client = new OkHttpClient();

    public void getObject(Context context, final String objectId, final GetListener<T> listener) {
        final Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final String url = System.getProperty("bmob.url", "http://127.0.0.1:8000") + "/" + type.getSimpleName() + "/" + objectId;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.code() == 404) {
                        code = 101;
                        msg = "object not found for " + objectId;
                    } else {
                        JSONObject json = new JSONObject(response.body().string());
                        if (!json.has("code")) {
                            deliver(main, listener, fill(type, json));
                            return;
                        }
                        code = json.getInt("code");
                        msg = json.optString("error");
                    }
                } catch (IOException e) {
                    code = 9016;
                    msg = e.toString();
                } catch (JSONException | ReflectiveOperationException e) {
                    code = 9015;
                    msg = e.toString();
                }
                final int failureCode = code;
                final String failureMsg = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(failureCode, failureMsg);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private void deliver(Handler main, final GetListener<T> listener, final Object object) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess((T) object);
            }
        });
    }

    private static Object fill(Class<?> type, JSONObject json) throws JSONException, ReflectiveOperationException {
        Object object = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            if (json.has(field.getName())) {
                field.setAccessible(true);
                field.set(object, json.get(field.getName()));
            }
        }
        return object;
    }
}
