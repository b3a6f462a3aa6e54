/*
 * Implemented by HandlerFactory; calls are keyed by sequence and code, and release drops them all.
 */
package dji.sdk.connection;

/**
 * Holds the pending calls until their results arrive.
 */
public interface CommandHandler {

    void register(PendingCall call);

    /**
     * The callback of the call with this sequence and code, else null.
     */
    Object find(short sequence, byte code);

    void remove(short sequence, byte code);

    void release();
}
