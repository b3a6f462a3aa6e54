/*
 * Splits a received frame's bytes into fields once, in the constructor.
 */
package dji.sdk.connection;

import dji.sdk.util.BytesUtil;

/**
 * A received frame: header (2), length (1), type (1), code (1), sequence (2), the status byte
 * when the frame has one, the payload, then the checksum byte.
 */
public class Frame {

    public byte[] raw;
    public byte type;
    public byte code;
    public short sequence;
    public byte status;
    public byte[] payload;

    public Frame(byte[] raw, boolean hasStatus) {
        this.raw = raw;
        type = raw[3];
        code = raw[4];
        sequence = BytesUtil.getShort(BytesUtil.readBytes(raw, 5, 2));
        int start = 7;
        if (hasStatus) {
            // Without a status byte, status stays 0 and the payload starts right after the
            // sequence, at index 7.
            status = raw[start++];
        }
        // Everything between start and the last byte is payload: 10 raw bytes with a status give
        // start 8 and 1 payload byte; max keeps the length from going negative.
        payload = BytesUtil.readBytes(raw, start, Math.max(0, raw.length - 1 - start));
    }

    @Override
    public String toString() {
        return BytesUtil.byte2hex(raw);
    }
}
