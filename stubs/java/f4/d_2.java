package f4;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for Play's review manager. */
public final class d_2 {
    public final h_2 a;

    public d_2(h_2 a) {
        this.a = a;
    }

    /** The review flow's stand-in: the activity opens the review info (the app's Play Store page). */
    public void launchReviewFlow(Activity activity, Intent reviewInfo) {
        h_2.c.d("launchReviewFlow (%s)", a.b);
        activity.startActivity(reviewInfo);
    }
}
