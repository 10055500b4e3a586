/*
 * Wraps one pooled client connection so the pool can close it and ask whether it is still open.
 */
package app.connpool;

import annotation.ThreadingContract;
import annotation.ThreadingMode;

import java.io.IOException;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpHost;
import org.apache.http.pool.PoolEntry;

/**
 * Pool entry holding an {@link HttpClientConnection}, created by {@link ConnectionPool}.
 */
@ThreadingContract(threading = ThreadingMode.SAFE_CONDITIONAL)
public class PooledConnection extends PoolEntry<HttpHost, HttpClientConnection> {
    public PooledConnection(final String id, final HttpHost route, final HttpClientConnection conn) {
        super(id, route, conn);
    }

    @Override
    public void close() {
        try {
            // An IOException is swallowed, so the pool's cleanup goes on even if closing fails.
            getConnection().close();
        } catch (final IOException ignore) {
        }
    }

    @Override
    public boolean isClosed() {
        // Derived from isOpen, so any connection that reports not open counts as closed.
        return !getConnection().isOpen();
    }

}
