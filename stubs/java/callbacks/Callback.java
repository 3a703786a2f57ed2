package callbacks;

/** Stand-in for an ad SDK's callback: called once its work is done. */
public interface Callback {
    void call();
}
