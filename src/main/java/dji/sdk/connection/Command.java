/*
 * Assembles one outgoing frame once, in its constructor.
 */
package dji.sdk.connection;

import dji.sdk.util.BytesUtil;

/**
 * An outgoing frame: header (2), length (1), type (1), code (1), sequence (2), the payload, then
 * the checksum byte. The length counts the whole frame.
 */
public class Command {

    public byte[] data;
    public byte code;
    public short sequence;

    public Command(short header, byte type, byte code, short seq, byte[] payload) {
        this.code = code;
        this.sequence = seq;
        byte[] head = BytesUtil.arrayComb(BytesUtil.getBytes(header),
                new byte[] {(byte) (8 + payload.length), type, code});
        data = BytesUtil.arrayComb(BytesUtil.arrayComb(head, BytesUtil.getBytes(seq)), payload);
        // The zero placeholder creates the checksum's slot first, since calculate sums every byte
        // but the last.
        data = BytesUtil.arrayApend(data, (byte) 0);
        data[data.length - 1] = Checksum.calculate(data);
    }

    @Override
    public String toString() {
        return BytesUtil.byte2hex(data);
    }
}
