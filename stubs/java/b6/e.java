package b6;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Remote Config's fetch: reuses the last fetch while it is younger than the minimum
 * interval, else asks the server stand-in and stores its answer in the fetched cache.
 */
public final class e implements Continuation<d_2, Task<d_2>> {
    private final b_2 handler;
    private final long minInterval;
    private final Map<String, String> headers;

    public e(b_2 handler, long minIntervalSeconds, Map<String, String> headers) {
        this.handler = handler;
        this.minInterval = minIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<d_2> then(Task<d_2> lastFetch) {
        d_2 last = lastFetch.getResult();
        if (last != null && System.currentTimeMillis() - last.c.getTime() < minInterval * 1000) {
            Log.i(g_2.TAG, "Fetch reused: younger than " + minInterval + " s");
            return Tasks.forResult(last);
        }
        Log.i(g_2.TAG, "Fetching, headers " + headers);
        TaskCompletionSource<d_2> answer = new TaskCompletionSource<>();
        // The network answers on the main looper, after "remoteconfig.latency" ms (default 0).
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                answer.setResult(handler.f.c(serve()).getResult());
            } catch (Exception ex) {
                Log.e(g_2.TAG, "Fetch failed", ex);
                answer.setException(ex);
            }
        }, Long.getLong("remoteconfig.latency", 0));
        return answer.getTask();
    }

    /**
     * The server stand-in: the parameters (as text) of the JSON object in the file named by system
     * property "remoteconfig.file"; without it the template is empty.
     */
    public static d_2 serve() throws IOException, JSONException {
        JSONObject template = new JSONObject();
        String file = System.getProperty("remoteconfig.file");
        if (file != null) {
            JSONObject params = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                template.put(key, params.get(key).toString());
            }
        }
        return new d_2(template, new Date(), new JSONArray(), new JSONObject(), 0L);
    }
}
