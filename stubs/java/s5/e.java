package s5;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Installations' API type: the installation id. */
public interface e {
    Task<String> getId();
}
