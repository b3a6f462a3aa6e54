/*
 * Feeds RelayStatus.parse hand-built frames. Each frame starts 0x55, 0xbb, then a byte equal to
 * the frame's length: 5 carries a level, 7 a level and two voltage bytes, and any other length is
 * ignored. tearDown's destroyInstance puts both readings back to -1 between tests.
 */
package dji.sdk.relay;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RelayDevice;

@RunWith(RobolectricTestRunner.class)
public class RelayStatusTest {

    // Given no reading, the relay stays silent while the tests hand frames to parse.
    private static RelayDevice device;

    @BeforeClass
    public static void setUpClass() throws IOException {
        // Started the same way as in RelayClientTest, so when both classes run in one JVM this
        // device binds the port the first one published.
        device = RelayClientTest.startDevice();
    }

    @AfterClass
    public static void tearDownClass() throws IOException {
        device.close();
    }

    @After
    public void tearDown() {
        RelayClient.destroyInstance();
    }

    private static void assertReading(int level, int voltage, int... frame) {
        byte[] data = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            // The cast keeps the low 8 bits, so frames can be written with unsigned values such as
            // 0xbb.
            data[i] = (byte) frame[i];
        }
        RelayStatus.parse(data);
        assertEquals(level, RelayStatus.getLevel());
        assertEquals(voltage, RelayStatus.getVoltage());
    }

    @Test
    public void levelFrameSetsTheLevelAndAnOutOfRangeLevelResets() {
        assertReading(7, -1, 0x55, 0xbb, 5, 7, 0x1c);
        // 0xc8 is a signed byte, -56.
        assertReading(-1, -1, 0x55, 0xbb, 5, 0xc8, 0xe5);
    }

    @Test
    public void levelAndVoltageFrameReadsTheVoltageDigits() {
        assertReading(8, 1234, 0x55, 0xbb, 7, 8, 0x12, 0x34, 0x65);
        // 0xab is not two decimal digits, and that resets the level too.
        assertReading(-1, -1, 0x55, 0xbb, 7, 8, 0x12, 0xab, 0xdc);
        assertReading(-1, -1, 0x55, 0xbb, 7, 11, 0x12, 0x34, 0x68);
    }

    @Test
    public void otherLengthsLeaveTheReading() {
        // Level 3 is set first, so the length-6 frame carrying 9 visibly leaves it in place.
        assertReading(3, -1, 0x55, 0xbb, 5, 3, 0x18);
        assertReading(3, -1, 0x55, 0xbb, 6, 9, 0x12, 0x19);
    }
}
