/*
 * Static helpers that turn numbers and strings into wire bytes and back, plus hex, slice and join
 * helpers for building frames; the array helpers return new arrays, except arraycopy, which writes
 * into dst.
 */
package dji.sdk.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Byte conversions for the wire formats. Every multi-byte value is little-endian.
 */
public final class BytesUtil {

    private BytesUtil() {
    }

    private static ByteBuffer buffer(int size) {
        // ByteBuffer defaults to big-endian, so this order call is what makes getBytes((short)
        // 0x1234) give 34 12.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static ByteBuffer wrap(byte[] bs) {
        return ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static byte[] getBytes(short v) {
        return buffer(2).putShort(v).array();
    }

    public static byte[] getBytes(int v) {
        return buffer(4).putInt(v).array();
    }

    public static byte[] getBytes(float v) {
        return buffer(4).putFloat(v).array();
    }

    public static byte[] getBytes(double v) {
        return buffer(8).putDouble(v).array();
    }

    public static byte[] getBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * An unknown charset falls back to UTF-8.
     */
    public static byte[] getBytes(String s, String charset) {
        try {
            // Charset.forName throws runtime exceptions for an unsupported or malformed name, and
            // the catch sends those to the UTF-8 overload.
            return s.getBytes(Charset.forName(charset));
        } catch (RuntimeException e) {
            return getBytes(s);
        }
    }

    public static byte getByte(int v) {
        // Keeps the low 8 bits: 300 becomes 44.
        return (byte) v;
    }

    public static short getShort(byte[] bs) {
        // Reads from the start of the array; extra bytes are ignored, and too few throw
        // BufferUnderflowException.
        return wrap(bs).getShort();
    }

    public static int getInt(byte[] bs) {
        return wrap(bs).getInt();
    }

    /**
     * The byte read unsigned, 0..255.
     */
    public static short getInt(byte b) {
        // Masking stops sign extension, so byte 0x90 reads as 144, not -112.
        return (short) (b & 0xff);
    }

    /**
     * The short read unsigned, 0..65535.
     */
    public static int getInt(short s) {
        return s & 0xffff;
    }

    public static short getSignedInt(byte b) {
        return b;
    }

    public static float getFloat(byte[] bs) {
        return wrap(bs).getFloat();
    }

    public static double getDouble(byte[] bs) {
        return wrap(bs).getDouble();
    }

    /**
     * Text up to the first NUL, without surrounding blanks.
     */
    public static String getString(byte[] bs) {
        int end = 0;
        // Stops at the first zero byte or at the array's end, so bytes after a NUL never reach the
        // string.
        while (end < bs.length && bs[end] != 0) {
            end++;
        }
        return new String(bs, 0, end, StandardCharsets.UTF_8).trim();
    }

    public static String byte2hex(byte b) {
        // Masking to 0..255 makes a negative byte print as two digits, so (byte) -1 gives ff.
        return String.format("%02x", b & 0xff);
    }

    public static String byte2hex(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bs) {
            sb.append(byte2hex(b));
        }
        return sb.toString();
    }

    public static byte[] readBytes(byte[] src, int off, int len) {
        byte[] out = new byte[len];
        // A range past the end of src throws IndexOutOfBoundsException, and a negative len throws
        // NegativeArraySizeException.
        System.arraycopy(src, off, out, 0, len);
        return out;
    }

    public static byte[] arrayComb(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] arrayApend(byte[] a, byte b) {
        return arrayComb(a, new byte[] {b});
    }

    /**
     * Drops the first n bytes.
     */
    public static byte[] arrayRemove(byte[] a, int n) {
        // An n larger than the array gives a negative length, which readBytes rejects.
        return readBytes(a, n, a.length - n);
    }

    /**
     * Copies src to the start of dst and returns dst.
     */
    public static byte[] arraycopy(byte[] src, byte[] dst) {
        // dst must be at least as long as src; its bytes past src.length are left unchanged.
        System.arraycopy(src, 0, dst, 0, src.length);
        return dst;
    }
}
