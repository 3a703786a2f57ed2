package u4;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's direct executor: runs each command at once on the calling thread. */
public enum n_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
