/*
 * Runs RelayClient against a RelayDevice on the loopback host and checks that the level and
 * voltage it reads reach RelayStatus. startDevice publishes the device's host and port as system
 * properties before any client exists. Each test then gets a client from getInstance and polls
 * RelayStatus, and tearDown destroys that client so the next test connects afresh. The device is
 * shared by the whole class, so tearDown also undoes the split writes that one test turns on.
 */
package dji.sdk.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RelayDevice;

@RunWith(RobolectricTestRunner.class)
public class RelayClientTest {

    private static RelayDevice device;

    /**
     * RelayClient reads the settings once, so every device binds the port the first one took.
     */
    static RelayDevice startDevice() throws IOException {
        // On the first call relay.port is unset, so this gives 0. The port the device then reports
        // is written back, so a later call, as in RelayStatusTest, asks for that same port.
        RelayDevice started = new RelayDevice(Integer.getInteger("relay.port", 0));
        System.setProperty("relay.host", "127.0.0.1");
        System.setProperty("relay.port", String.valueOf(started.getPort()));
        return started;
    }

    @BeforeClass
    public static void setUpClass() throws IOException {
        device = startDevice();
    }

    @AfterClass
    public static void tearDownClass() throws IOException {
        device.close();
    }

    @After
    public void tearDown() {
        RelayClient.destroyInstance();
        device.setPiece(0);
    }

    private static void awaitReading(int level, int voltage) throws InterruptedException {
        // Polls up to 250 × 20 ms, about 5 s, until both readings match; the asserts after the
        // loop then fail with the values last seen.
        for (int i = 0; i < 250 && (RelayStatus.getLevel() != level || RelayStatus.getVoltage() != voltage); i++) {
            Thread.sleep(20);
        }
        assertEquals(level, RelayStatus.getLevel());
        assertEquals(voltage, RelayStatus.getVoltage());
    }

    @Test
    public void readingsFollowWhatTheRelaySends() throws Exception {
        device.setReading(7, -1);
        assertTrue(RelayClient.getInstance().isConnected());
        awaitReading(7, -1);
        // 0x1234 arrives as 1234: each hex digit is read as a decimal digit.
        device.setReading(8, 0x1234);
        awaitReading(8, 1234);
        // Level 11 is out of range, so both readings go to -1 even though the voltage digits are
        // good.
        device.setReading(11, 0x1234);
        awaitReading(-1, -1);
    }

    @Test
    public void closingEndsTheLinkAndDestroyingResetsTheReadings() throws Exception {
        device.setReading(5, -1);
        RelayClient client = RelayClient.getInstance();
        awaitReading(5, -1);

        RelayClient.closeInstanceSocket();
        assertFalse(client.isConnected());
        // The reconnect timer opens a new socket within about 3 s.
        for (int i = 0; i < 250 && !client.isConnected(); i++) {
            Thread.sleep(20);
        }
        assertTrue(client.isConnected());

        // Unlike closing the socket, destroying the client also resets both readings to -1.
        RelayClient.destroyInstance();
        assertFalse(client.isConnected());
        assertEquals(-1, RelayStatus.getLevel());
        assertEquals(-1, RelayStatus.getVoltage());
    }

    @Test
    public void chunksCutAcrossWritesGiveTheirReadings() throws Exception {
        // 20 characters a write: each holds a chunk's end or start besides any whole one.
        device.setPiece(20);
        device.setReading(7, -1);
        RelayClient.getInstance();
        awaitReading(7, -1);
        device.setReading(8, 0x1234);
        awaitReading(8, 1234);
    }

    @Test
    public void aPaddingByteLikeTheHeadersFirstDoesNotStopTheReadings() throws Exception {
        // The extra 0x55 is the same value as the first header byte (0x55, 0xbb). The client must
        // not take it for the start of a frame, and the readings must still come through.
        device.setReading(7, -1, 0x55);
        RelayClient.getInstance();
        awaitReading(7, -1);
        device.setReading(8, 0x1234, 0x55);
        awaitReading(8, 1234);
    }

    @Test
    public void theLinkComesBackWhenTheRelayClosesIt() throws Exception {
        device.setReading(6, -1);
        RelayClient.getInstance();
        awaitReading(6, -1);

        // The relay closes its connections and takes a new reading.
        device.dropClients();
        device.setReading(4, -1);
        // Connecting again drops the old reading.
        for (int i = 0; i < 250 && RelayStatus.getLevel() == 6; i++) {
            Thread.sleep(20);
        }
        awaitReading(4, -1);
    }
}
