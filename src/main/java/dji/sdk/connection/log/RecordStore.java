/*
 * Abstract contract for a log record store addressed by position, plus converting one entry to
 * bytes.
 */
package dji.sdk.connection.log;

public abstract class RecordStore {
    public abstract void add(LogEntry entry);

    public abstract void remove(int position);

    public abstract LogEntry get(int position);

    public abstract int size();

    public abstract byte[] serialize(LogEntry entry);
}
