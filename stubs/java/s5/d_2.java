package s5;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Stand-in for Firebase Installations: an installation id made once and kept in the app's storage. */
public final class d_2 implements e {
    private final SharedPreferences store;

    public d_2(m4.e app) {
        store = app.a.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized Task<String> getId() {
        String id = store.getString("fid", null);
        if (id == null) {
            // Firebase Installations makes a 22-character FID and registers it with its backend,
            // but this stub keeps a random UUID locally.
            id = UUID.randomUUID().toString();
            store.edit().putString("fid", id).commit();
        }
        return Tasks.forResult(id);
    }
}
