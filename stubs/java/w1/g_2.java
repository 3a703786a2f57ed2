package w1;

/** Stand-in for the Play Billing library's consume listener. */
public interface g_2 {
    void a();
}
