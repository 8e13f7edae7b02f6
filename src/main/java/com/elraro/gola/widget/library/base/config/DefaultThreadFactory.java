/*
 * Creates plain threads numbered from 1 in order of creation; the atomic counter keeps the numbers
 * unique even when several threads ask for new threads at the same time.
 */
package com.elraro.gola.widget.library.base.config;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of AppConfig's executor "app-pool-1", "app-pool-2", ...
 */
public class DefaultThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "app-pool-" + count.incrementAndGet());
    }
}
