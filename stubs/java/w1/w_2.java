package w1;

import com.google.android.gms.internal.play_billing.zzb;

/** Stand-in for the Play Billing library's logger: writes each record to the log. */
public final class w_2 {
    public void a(String record) {
        zzb.zzj("BillingLogger", record);
    }
}
