/*
 * Exposes a static defaultId that the static initializer fixes at zero.
 */
package app.counter;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterConstants {

    public static final int defaultId;

    static {
        defaultId = 0;
        new AtomicInteger(1);
    }
}
