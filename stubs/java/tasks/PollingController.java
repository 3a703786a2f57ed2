package tasks;

/** Stand-in for an ad SDK's polling controller: polls while active; update switches it. */
public final class PollingController {
    public boolean active = true;

    public void update(boolean active) {
        this.active = active;
    }
}
