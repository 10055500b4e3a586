/*
 * Pools client connections per target host using the library's generic pool, capped at 2 per host
 * and 20 in total. The pool asks its factory to open each connection, wraps it in a
 * PooledConnection tagged with an id from a shared counter, and checks staleness to decide whether
 * a pooled entry can be reused. The constructors differ only in how that factory is configured.
 */
package app.connpool;

import annotation.ThreadingContract;
import annotation.ThreadingMode;

import config.ConnectionSettings;
import config.MessageLimits;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpHost;
import org.apache.http.pool.AbstractConnPool;
import org.apache.http.pool.ConnFactory;

import params.HttpParameters;

/**
 * Pool of {@link HttpClientConnection}s keyed by {@link HttpHost}.
 */
@ThreadingContract(threading = ThreadingMode.SAFE_CONDITIONAL)
public class ConnectionPool extends AbstractConnPool<HttpHost, HttpClientConnection, PooledConnection> {

    /**
     * Static, so every pool instance shares one sequence; getAndIncrement gives concurrent
     * createEntry calls distinct ids, starting at "0".
     */
    private final static AtomicLong idCounter = new AtomicLong();

    public ConnectionPool(final ConnFactory<HttpHost, HttpClientConnection> connFactory) {
        // Arguments follow AbstractConnPool's order: a default of 2 connections per route, then 20
        // across all routes; every constructor passes this same pair.
        super(connFactory, 2, 20);
    }

    @Override
    public PooledConnection createEntry(final HttpHost route, final HttpClientConnection conn) {
        return new PooledConnection(Long.toString(idCounter.getAndIncrement()), route, conn);
    }

    @Override
    public boolean validate(final PooledConnection entry) {
        // A false result marks the entry as unusable to the pool.
        return !entry.getConnection().isStale();
    }

    @Deprecated
    public ConnectionPool(final HttpParameters httpParams) {
        super(new ConnectionFactory(httpParams), 2, 20);
    }

    public ConnectionPool(final ConnectionSettings config, final MessageLimits messageConstraints) {
        super(new ConnectionFactory(config, messageConstraints), 2, 20);
    }

    public ConnectionPool() {
        // Equivalent to passing both DEFAULT objects to the two-argument constructor.
        super(new ConnectionFactory(ConnectionSettings.DEFAULT, MessageLimits.DEFAULT), 2, 20);
    }

}
