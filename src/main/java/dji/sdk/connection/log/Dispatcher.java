/*
 * Lazily creates one shared store, and release lets a later call build a new one.
 */
package dji.sdk.connection.log;

/**
 * The command link's log sink: its entries are kept in the in-memory record store.
 */
public class Dispatcher extends MemoryRecordStore {

    private static Dispatcher instance = null;

    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    /**
     * Drops the entries; the next getInstance() starts an empty store.
     */
    public void release() {
        // Locks the class, the same lock that static synchronized getInstance takes, so the two
        // never interleave.
        synchronized (Dispatcher.class) {
            clear();
            instance = null;
        }
    }
}
