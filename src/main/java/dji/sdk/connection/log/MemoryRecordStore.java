/*
 * Holds log entries in an in-memory list capped at 2000 and turns one entry into a single text
 * line of bytes. The list is static, so all instances share it: each new instance replaces it, and
 * clear sets it to null. After clear, add does nothing, get returns null and size returns 0 until
 * another instance is built.
 */
package dji.sdk.connection.log;

import dji.sdk.util.BytesUtil;

import java.util.ArrayList;

public class MemoryRecordStore extends RecordStore {

    private static ArrayList<LogEntry> records = null;
    private static final int MAX_RECORDS = 2000;

    public MemoryRecordStore() {
        records = new ArrayList<>();
    }

    public synchronized void clear() {
        if (records != null) {
            records.clear();
            records = null;
        }
    }

    @Override
    public synchronized void add(LogEntry entry) {

        if (records == null) {
            return;
        }

        // At the cap, the entry at index 1 is removed before appending, so index 0 stays and the
        // size remains 2000.
        if (records.size() >= MAX_RECORDS) {
            records.remove(1); // 超出上限时删除索引为1的记录
        }

        records.add(entry);
    }



    @Override
    public synchronized LogEntry get(int position) {

        if (records == null) {
            return null;
        }
        // Positions follow ArrayList, so an index outside 0 to size - 1 throws
        // IndexOutOfBoundsException.
        return records.get(position);
    }

    @Override
    public synchronized void remove(int position) {

        // remove does nothing once clear has run or while the list is empty.
        if (records == null) {
            return;
        }

        if (records.size() == 0) {
            return;
        }

        records.remove(position);
    }

    @Override
    public byte[] serialize(LogEntry entry) {
        // Line layout: label, space, text, space, the bytes of code, space, payload, newline; a
        // null payload puts the newline right after the third space. Unlike the list methods, this
        // one is not synchronized and does not touch the list.
        byte[] bytes = null;
        // Sized to hold label, text, the two code bytes, three spaces and the newline exactly, so
        // no padding follows the newline.
        int size = BytesUtil.getBytes(entry.label).length + BytesUtil.getBytes(entry.text).length
                + 6; // 基础长度 加上 payload 的长度
        if (entry.payload != null) {
            size += entry.payload.length;
        }
        bytes = new byte[size];
        int length = 0;
        // label
        byte[] fieldBytes = BytesUtil.getBytes(entry.label);
        bytes = BytesUtil.arraycopy(fieldBytes, bytes);
        length += fieldBytes.length;

        byte[] spaceBytes = BytesUtil.getBytes(" ");

        // space
        if (spaceBytes != null) {
            for (byte b : spaceBytes) {
                bytes[length++] = b;
            }
        }

        // text
        fieldBytes = BytesUtil.getBytes(entry.text);
        if (fieldBytes != null) {
            for (byte b : fieldBytes) {
                bytes[length++] = b;
            }
        }

        // space
        if (spaceBytes != null) {
            for (byte b : spaceBytes) {
                bytes[length++] = b;
            }
        }

        // code
        fieldBytes = BytesUtil.getBytes(entry.code);
        if (fieldBytes != null) {
            for (byte b : fieldBytes) {
                bytes[length++] = b;
            }
        }

        // space
        if (spaceBytes != null) {
            for (byte b : spaceBytes) {
                bytes[length++] = b;
            }
        }

        // payload
        if (entry.payload != null) {
            for (byte b : entry.payload) {
                bytes[length++] = b;
            }
        }

        // line Feed
        fieldBytes = BytesUtil.getBytes("\n");
        if (fieldBytes != null) {
            for (byte b : fieldBytes) {
                bytes[length++] = b;
            }
        }

        return bytes;
    }

    @Override
    public int size() {
        if (records == null) {
            return 0;
        }
        return records.size();
    }

}
