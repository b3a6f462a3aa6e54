/*
 * Streams video to the implementer one buffer at a time.
 */
package dji.sdk.interfaces;

public interface DJIReceivedVideoDataCallBack {

    /**
     * A piece of the live video stream: the first size bytes of videoBuffer.
     */
    void onResult(byte[] videoBuffer, int size);
}
