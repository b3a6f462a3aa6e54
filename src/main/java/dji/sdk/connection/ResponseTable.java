/*
 * Implemented by GsResponseTable; isReady turns true once completeResponse fills the slot, and
 * getSlot then yields the stored response.
 */
package dji.sdk.connection;

/**
 * Replies awaited by key: a slot is added per request and made ready when its reply arrives.
 */
public abstract class ResponseTable {

    public static class Slot {
        public boolean ready;
        public Object response;
    }

    public abstract void addPending(int key);

    public abstract void completeResponse(Object response);

    public abstract Slot getSlot(int key);

    public abstract boolean isReady(int key);
}
