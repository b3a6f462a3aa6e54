/*
 * Implemented by ChannelFactory; a caller calls expect before sending, then polls until a
 * SyncResult comes back, and release empties the store.
 */
package dji.sdk.connection;

import dji.sdk.connection.sync.SyncResult;

/**
 * Holds the received frames that no handler consumed, so that a synchronous request can wait for
 * its reply by code.
 */
public interface FrameParser {

    /**
     * A reply with this code (0..255) is awaited; frames of that code that came before are dropped.
     */
    void expect(int code);

    void enqueue(Frame frame);

    /**
     * The awaited frame of this code once it has come, else null.
     */
    SyncResult poll(int code);

    void release();
}
