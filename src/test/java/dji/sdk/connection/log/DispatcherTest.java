/*
 * Checks the Dispatcher singleton as a bounded in-memory list of LogEntry records: adding, reading
 * by index, removing, clearing with release, serializing one entry to a byte line, and what it
 * drops once it holds 2000. Each test calls release first, so entries left by another test don't
 * count.
 */
package dji.sdk.connection.log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The link's log: entries added through the Dispatcher are kept in the in-memory record store.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

    /**
     * Every entry gets the same direction, code and payload, so two entries differ only in label
     * and their serialized lines differ only at the start.
     */
    private static LogEntry entry(String label) {
        LogEntry entry = new LogEntry();
        entry.label = label;
        entry.text = LogEntry.DIRECTION_RECV;
        entry.code = 0x49;
        entry.payload = new byte[] {1, 2};
        return entry;
    }

    @Test
    public void keepsGetsRemovesAndSerializesEntries() {
        Dispatcher.getInstance().release();
        Dispatcher log = Dispatcher.getInstance();
        LogEntry first = entry("12:00:00");
        LogEntry second = entry("12:00:01");
        log.add(first);
        log.add(second);
        assertEquals(2, log.size());
        assertSame(second, log.get(1));

        // The expected line carries the label exactly as given and ends with the two payload bytes
        // and a newline; the longer label below just makes a longer line.
        byte[] text = "12:00:00 RECV I\0 \1\2\n".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals("the line alone, no padding", text, log.serialize(first));
        text = "2026-12-15 12:00:00.000 RECV I\0 \1\2\n".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(text, log.serialize(entry("2026-12-15 12:00:00.000")));

        log.remove(0);
        assertSame(second, log.get(0));
        log.release();
        assertEquals(0, Dispatcher.getInstance().size());
    }

    @Test
    public void fullStoreDropsItsSecondEntry() {
        Dispatcher.getInstance().release();
        Dispatcher log = Dispatcher.getInstance();
        LogEntry first = entry("first");
        log.add(first);
        // Adding 1 + 2000 entries against a limit of 2000 keeps the first entry at index 0 and
        // drops e1, the one at index 1, so e2 moves up to index 1.
        for (int i = 1; i <= 2000; i++) {
            log.add(entry("e" + i));
        }
        assertEquals(2000, log.size());
        assertSame(first, log.get(0));
        assertEquals("e2", log.get(1).label);
        log.release();
    }
}
