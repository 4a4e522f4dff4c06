package db;

/**
 * The monitor held while the shared custom emoji database is built and published.
 */
public final class DatabaseLock {
}
