// Stand-in for an unidentified thread-pool library that the app names only as d.e.b.b_2 (not tied to any
// served library): only the members the app calls. b_3 builds it (d = core size, j = max size,
// g = thread factory, a = build); b() shuts it down.
package d.e.b;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class b_2 {
    public final ThreadPoolExecutor pool;

    private b_2(ThreadPoolExecutor pool) {
        this.pool = pool;
    }

    public void b() {
        pool.shutdown();
    }

    public static class b_3 {
        private int core = 1;
        private int max = 1;
        private ThreadFactory factory;

        public static b_3 d(int core) {
            b_3 b = new b_3();
            b.core = core;
            return b;
        }

        public b_3 j(int max) {
            this.max = max;
            return this;
        }

        public b_3 g(ThreadFactory factory) {
            this.factory = factory;
            return this;
        }

        public b_2 a() {
            ThreadPoolExecutor p = factory == null
                    ? new ThreadPoolExecutor(core, Math.max(core, max), 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>())
                    : new ThreadPoolExecutor(core, Math.max(core, max), 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
            return new b_2(p);
        }
    }
}
