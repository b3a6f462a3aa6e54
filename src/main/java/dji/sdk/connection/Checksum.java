/*
 * Computes the one-byte frame checksum and hands out command sequence numbers.
 */
package dji.sdk.connection;

/**
 * Frame checksum and the sequence counter of outgoing commands.
 */
public class Checksum {

    private static short sequence = 0;

    /**
     * The next sequence number, 1..Short.MAX_VALUE, then round again.
     */
    public static synchronized short nextSequence() {
        // After 32767 the counter restarts, so the next call returns 1, never 0 or a negative
        // number.
        if (sequence == Short.MAX_VALUE) {
            sequence = 0;
        }
        return ++sequence;
    }

    /**
     * The 8-bit sum of every byte of a whole frame but its last, which is the checksum's place.
     */
    public static byte calculate(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        // Summing signed bytes and keeping the low 8 bits gives the same byte as an unsigned sum:
        // 0x80 + 0x90 = 0x110 keeps 0x10.
        return (byte) sum;
    }
}
