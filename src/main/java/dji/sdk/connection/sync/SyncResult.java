/*
 * Plain data; ChannelFactory.poll sets received to true and response to the frame.
 */
package dji.sdk.connection.sync;

/**
 * The outcome of waiting for a reply.
 */
public class SyncResult {

    public boolean received;
    public Object response;
}
