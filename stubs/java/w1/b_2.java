package w1;

/** Stand-in for the Play Billing library's acknowledge listener. */
public interface b_2 {
    void a();
}
