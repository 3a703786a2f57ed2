package intents;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for a messaging SDK's intent handling: an intent in progress and its task. */
public final class IntentHandler {
    /** An intent whose handling can time out; result completes when it is finished. */
    public static final class IntentTimeout {
        public final Intent intent;
        public final TaskCompletionSource<Void> result = new TaskCompletionSource<>();

        public IntentTimeout(Intent intent) {
            this.intent = intent;
        }
    }
}
