/*
 * Stand-in for the ground-station native library, which can't be had here: a Java replacement of
 * the four calls the packets use. The trailer is the CRC32 of the bytes before it, little-endian;
 * the encoding is the identity, and the camera stand-in uses the same calls.
 */
package dji.sdk.natives;

import dji.sdk.util.BytesUtil;

import java.util.zip.CRC32;

public class GroudStation {

    public static byte[] native_getCRCFromData(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return BytesUtil.getBytes((int) crc.getValue());
    }

    /**
     * 1 when the last 4 bytes are the trailer of the bytes before them, else 0.
     */
    public static int native_checkCRCForData(byte[] packet) {
        byte[] data = BytesUtil.readBytes(packet, 0, packet.length - 4);
        byte[] trailer = BytesUtil.readBytes(packet, packet.length - 4, 4);
        return java.util.Arrays.equals(native_getCRCFromData(data), trailer) ? 1 : 0;
    }

    public static byte[] native_encodeData(byte[] packet) {
        return packet;
    }

    public static byte[] native_decodeData(byte[] received) {
        return received;
    }
}
