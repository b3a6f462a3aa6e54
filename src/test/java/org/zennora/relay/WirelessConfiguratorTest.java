/*
 * Drives WirelessConfigurator against a RelayShell that holds a wireless config text and a MAC
 * address. The configurator runs as a Runnable on its own reader thread, where the shell's answers
 * arrive. The test thread sends commands with the read and write calls, then polls a parse method
 * until it gives a nonzero state: 1 for an access point alone, 2 for a station plus an access
 * point. The getters report what the last parse found.
 */
package org.zennora.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RelayShell;
import terminal.core.session.TerminalSession;

@RunWith(RobolectricTestRunner.class)
public class WirelessConfiguratorTest {

    // An access point only, its radio still switched off, as the relay comes.
    private static final String AP_ONLY = "config wifi-device radio0\n"
            + "\toption txpower '17'\n"
            + "\t# REMOVE THIS LINE TO ENABLE WIFI:\n"
            + "\t# option disabled 1\n\n"
            + "config wifi-iface\n"
            + "\toption mode ap\n"
            + "\toption ssid RelayAP\n"
            + "\toption encryption 'PSK2'\n"
            + "\toption key 'secret'\n";

    private RelayShell shell;
    private WirelessConfigurator configurator;
    private Thread reader;

    @After
    public void tearDown() {
        shell.close();
    }

    /**
     * The shell's answer comes on the reader thread; a parse that finds none gives 0.
     */
    private static int await(IntSupplier parse) throws InterruptedException {
        // state starts at 0, the value a parse gives before any answer has come. The first parse
        // comes only after a 20 ms sleep, and after 250 tries, about 5 s, the 0 is returned for
        // the caller's assert to fail on.
        int state = 0;
        for (int i = 0; i < 250 && state == 0; i++) {
            Thread.sleep(20);
            state = parse.getAsInt();
        }
        return state;
    }

    /**
     * Starts the reader on a shell holding the given config; on the shell's first output it asks for
     * the config by itself.
     */
    private int start(String wireless) throws InterruptedException {
        // The last three octets, 12:34:56, are what readMacAddress is expected to yield, as
        // 123456.
        shell = new RelayShell(wireless, "60:60:1f:12:34:56");
        configurator = new WirelessConfigurator(new DataListener(), shell, new TerminalSession(), "CP437");
        reader = new Thread(configurator);
        reader.start();
        return await(configurator::parseWirelessConfig);
    }

    @Test
    public void runReadsTheConfigOnTheShellsFirstOutput() throws Exception {
        // The quoted values come back without their quotes and PSK2 comes back in lower case;
        // getBssid is null because this config has no station interface.
        assertEquals(1, start(AP_ONLY));
        assertNull(configurator.getBssid());
        assertEquals("RelayAP", configurator.getApSsid());
        assertEquals("17", configurator.getTxPower());
        assertEquals("psk2", configurator.getEncryption());
        assertEquals("secret", configurator.getKey());
    }

    @Test
    public void writeStaApConfigThenReadParsesWhatWasWritten() throws Exception {
        start(AP_ONLY);
        // The key goes in as a whole option line holding a $ and a double quote. It must come back
        // as the bare value with both characters unchanged, so the shell must not expand or strip
        // them.
        configurator.writeStaApConfig("aa:bb:cc:dd:ee:ff", "HomeNet", "RelayAP", "20", "psk2", "option key 'p$ss\"word'");
        configurator.readWirelessConfig();
        assertEquals(2, await(configurator::parseWirelessConfig));
        assertEquals("aa:bb:cc:dd:ee:ff", configurator.getBssid());
        assertEquals("HomeNet", configurator.getSsid());
        assertEquals("RelayAP", configurator.getApSsid());
        assertEquals("20", configurator.getTxPower());
        assertEquals("psk2", configurator.getEncryption());
        assertEquals("p$ss\"word", configurator.getKey());
    }

    @Test
    public void aStationSsidLongerThanTwentyCharactersIsReadWhole() throws Exception {
        start(AP_ONLY);
        // 26 characters, more than the 20 in the test's name; encryption none goes with an empty
        // key line.
        configurator.writeStaApConfig("aa:bb:cc:dd:ee:ff", "TheNetworkOnTheSecondFloor", "RelayAP", "20", "none", "");
        configurator.readWirelessConfig();
        assertEquals(2, await(configurator::parseWirelessConfig));
        assertEquals("TheNetworkOnTheSecondFloor", configurator.getSsid());
    }

    @Test
    public void writeApConfigThenReadParsesWhatWasWritten() throws Exception {
        start(AP_ONLY);
        configurator.writeApConfig("Relay2", "18", "none", "");
        configurator.readWirelessConfig();
        assertEquals(1, await(configurator::parseWirelessConfig));
        assertEquals("Relay2", configurator.getApSsid());
        assertEquals("18", configurator.getTxPower());
        assertEquals("none", configurator.getEncryption());
        assertEquals("", configurator.getKey());
    }

    @Test
    public void readMacAddressGivesTheLastThreeOctets() throws Exception {
        start(AP_ONLY);
        configurator.readMacAddress();
        assertEquals(1, await(configurator::parseMacAddress));
        assertEquals("123456", configurator.getMacAddress());

        // Output with neither config parses as 0 and forgets the last config.
        configurator.readMacAddress();
        // A fixed 200 ms sleep is used here instead of await, because the expected state is 0,
        // which await takes as no answer yet.
        Thread.sleep(200);
        assertEquals(0, configurator.parseWirelessConfig());
        assertNull(configurator.getApSsid());
    }

    @Test
    public void theReaderGoesOnPastEightKilobytesOfOutput() throws Exception {
        start(AP_ONLY);
        // 45 more reads of the 219-byte config bring the shell's output to some 10 KB.
        for (int i = 0; i < 45; i++) {
            configurator.readWirelessConfig();
        }
        // Counting the first read, 46 × 219 = 10074 bytes of config pass before the MAC answer,
        // which must still be parsed.
        configurator.readMacAddress();
        assertEquals(1, await(configurator::parseMacAddress));
        assertEquals("123456", configurator.getMacAddress());
    }

    @Test
    public void theReaderEndsWhenTheShellDoes() throws Exception {
        start(AP_ONLY);
        // exit is written straight to the shell, past the configurator; join waits at most 2 s, so
        // a reader still alive after that fails the test.
        shell.write("exit\n".getBytes());
        reader.join(2000);
        assertFalse(reader.isAlive());
    }

    @Test
    public void encryptionOtherThanPsk2IsNoneWithoutKey() throws Exception {
        start(AP_ONLY);
        // wep is not psk2, so the encryption reads back as none and the key line that was written
        // is not reported.
        configurator.writeStaApConfig("aa:bb:cc:dd:ee:ff", "HomeNet", "RelayAP", "20", "wep", "option key 'secret'");
        configurator.readWirelessConfig();
        assertEquals(2, await(configurator::parseWirelessConfig));
        assertEquals("none", configurator.getEncryption());
        assertEquals("", configurator.getKey());
    }
}
