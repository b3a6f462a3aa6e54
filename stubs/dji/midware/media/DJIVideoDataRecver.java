/*
 * Stand-in for the drone link layer's video receiver (dji.midware), which can't be had: it hands
 * the video bytes that the stand-in drone feeds it to the one listener set.
 */
package dji.midware.media;

public class DJIVideoDataRecver {

    public interface VideoDataListener {
        void onVideoRecv(byte[] data, int length);
    }

    private static final DJIVideoDataRecver instance = new DJIVideoDataRecver();

    private volatile VideoDataListener listener = null;

    public static DJIVideoDataRecver getInstance() {
        return instance;
    }

    /**
     * needParse asks for the stream cut into frames; the stand-in drone feeds whole pieces either
     * way, so it changes nothing here.
     */
    public void setVideoDataListener(boolean needParse, VideoDataListener listener) {
        this.listener = listener;
    }

    /**
     * Video bytes from the drone.
     */
    public void onVideoRecv(byte[] data, int length) {
        VideoDataListener l = listener;
        if (l != null) {
            l.onVideoRecv(data, length);
        }
    }
}
