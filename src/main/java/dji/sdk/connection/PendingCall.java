/*
 * Plain data that HandlerFactory matches on sequence and kind to find the callback.
 */
package dji.sdk.connection;

/**
 * A command whose result comes back later: its kind (the command code), its sequence and the
 * callback that the result goes to.
 */
public class PendingCall {

    public int kind;
    public short sequence;
    public Object callback;
}
