/*
 * Latches the arguments of a callback so a test thread can wait for them with a time limit.
 */
package dji.sdk.api;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: keeps what a callback was called with, for a test to wait on. Pass {@code a::set}
 * as the callback.
 */
public class Answer {

    private final CountDownLatch called = new CountDownLatch(1);
    /**
     * volatile, and written before the countdown, so a thread released by the latch sees the
     * values. A later call overwrites them, and the latch stays released.
     */
    private volatile Object[] values;

    public void set(Object... values) {
        this.values = values;
        called.countDown();
    }

    /** The i-th value the callback got, waiting up to 5 s for it. */
    public Object get(int i) throws InterruptedException {
        assertTrue("no answer", called.await(5, TimeUnit.SECONDS));
        // An index beyond the number of arguments the callback passed throws
        // ArrayIndexOutOfBoundsException.
        return values[i];
    }

    public Object first() throws InterruptedException {
        return get(0);
    }

    /** True when the callback is not called within 300 ms. */
    public boolean none() throws InterruptedException {
        // Costs the full 300 ms when no call comes, so the check is only as strong as that wait.
        return !called.await(300, TimeUnit.MILLISECONDS);
    }
}
