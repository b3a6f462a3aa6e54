/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the camera's direct
 * controls (playback browsing and play control, photo zoom, recording), sent without awaiting an
 * answer.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataSpecialControl extends DataBase {

    public enum PlayBrowseType {
        MULTIPLY_DEL, ENTER, MULTIPLY, PAGEDOWN, PAGEUP, SINGLE, RIGHT, LEFT, DELETE, CANCEL, UP, DRAG
    }

    public enum PlayCtrType {
        FastForward, FastRewind, TouchProgress
    }

    /** What MULTIPLY_DEL sends in place of a file index (0 to 240) to act on many files. */
    public enum MulDelValue {
        ALL_SELECT(0xFB), ALL_CANCEL(0xFC), PAGE_SELECT(0xFD), PAGE_CANCEL(0xFE);

        private final byte value;

        MulDelValue(int value) {
            this.value = (byte) value;
        }

        public byte value() {
            return value;
        }

        public byte getValue() {
            return value;
        }
    }

    private static final DataSpecialControl instance = new DataSpecialControl();

    public static DataSpecialControl getInstance() {
        return instance;
    }

    public DataSpecialControl setPlayBrowseType(PlayBrowseType type, byte first, byte second) {
        set("playBrowseType", type);
        set("playBrowseFirst", first);
        set("playBrowseSecond", second);
        return this;
    }

    public DataSpecialControl setPlayCtrType(PlayCtrType type, byte value) {
        set("playCtrType", type);
        set("playCtrValue", value);
        return this;
    }

    public DataSpecialControl setZoomScale(short zoomScale) {
        set("zoomScale", zoomScale);
        return this;
    }

    public DataSpecialControl setRecord(boolean record) {
        set("record", record);
        return this;
    }

    /**
     * Hands the command to the drone without awaiting its answer. The pause (ms) that the link
     * keeps before the next control changes nothing for the stand-in drone.
     */
    public void send(long pause) {
        start();
    }

    public void start(long pause) {
        send(pause);
    }
}
