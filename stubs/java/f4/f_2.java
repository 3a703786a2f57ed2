package f4;

import android.content.Intent;
import android.net.Uri;

import i4.k_2;

/**
 * Stand-in for Play's review-info request, run by the Play Store's service: the review info it
 * answers with is the intent that opens the asking app's page in the Play Store.
 */
public final class f_2 implements Runnable {
    private final h_2 service;
    private final k_2<Intent> answer;

    /** Both task sources are the same in every caller; the request answers the second. */
    public f_2(h_2 service, k_2<Intent> source, k_2<Intent> answer) {
        this.service = service;
        this.answer = answer;
    }

    @Override
    public void run() {
        // This answers at once with an intent, while Play's request asks the Play Store's service
        // and answers with a ReviewInfo.
        answer.setResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b))
                .setPackage("com.android.vending"));
    }
}
