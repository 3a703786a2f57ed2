package w1;

/** Stand-in for the Play Billing library's acknowledge params (AcknowledgePurchaseParams). */
public final class a_2 {
    /** The purchase token. */
    public String a;
}
