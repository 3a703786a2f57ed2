package i4;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's executor type that task listeners run on. */
public interface m_2 extends Executor {
}
