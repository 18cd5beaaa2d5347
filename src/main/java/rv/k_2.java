/*
 * Wraps an OkHttp ConnectionPool so its open-connection count can be read as the size of a
 * collection.
 */
package rv;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * OkHttp's RealConnectionPool under its shrunk name; d counts the pool's open connections.
 */
public class k_2 {
    public final okhttp3.ConnectionPool pool;
    /**
     * Only size is live, read from the pool on each call; iterating yields nothing.
     */
    public final Collection<Object> d = new AbstractCollection<Object>() {
        @Override
        public Iterator<Object> iterator() {
            return Collections.emptyIterator();
        }

        @Override
        public int size() {
            return pool.connectionCount();
        }
    };

    public k_2(okhttp3.ConnectionPool pool) {
        this.pool = pool;
    }
}
