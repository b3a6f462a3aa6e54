package dji.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zennora.relay.DataListener;
import org.zennora.relay.WirelessConfigurator;

import dji.sdk.relay.RelayClient;
import dji.sdk.relay.RelayStatus;
import standin.RelayDevice;
import standin.RelayShell;
import terminal.core.session.TerminalSession;

/**
 * The SDK's jobs run against the stand-ins on this machine; each part prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void relay() throws Exception {
        // The relay's battery reporter on loopback (RelayClient reads the settings once).
        RelayDevice device = new RelayDevice(Integer.getInteger("relay.port", 0));
        System.setProperty("relay.host", "127.0.0.1");
        System.setProperty("relay.port", String.valueOf(device.getPort()));
        device.setReading(8, 0x1234);
        RelayClient.getInstance();
        for (int i = 0; i < 50 && RelayStatus.getLevel() < 0; i++) {
            Thread.sleep(100);
        }
        System.out.println("relay level " + RelayStatus.getLevel() + ", voltage " + RelayStatus.getVoltage());
        RelayClient.destroyInstance();
        device.close();

        // The relay's shell, holding an access-point-only config.
        RelayShell shell = new RelayShell("config wifi-device radio0\n\toption txpower 17\n"
                + "\t# REMOVE THIS LINE TO ENABLE WIFI:\n\nconfig wifi-iface\n\toption mode ap\n"
                + "\toption ssid RelayAP\n\toption encryption none\n", "60:60:1f:12:34:56");
        WirelessConfigurator configurator = new WirelessConfigurator(new DataListener(), shell, new TerminalSession(), "CP437");
        new Thread(configurator).start();
        configurator.readWirelessConfig();
        Thread.sleep(300);
        System.out.println("relay config " + configurator.parseWirelessConfig() + ": ap " + configurator.getApSsid()
                + ", txpower " + configurator.getTxPower() + ", encryption " + configurator.getEncryption());
        configurator.writeStaApConfig("aa:bb:cc:dd:ee:ff", "HomeNet", "RelayAP", "20", "psk2", "option key 'secret'");
        configurator.readWirelessConfig();
        Thread.sleep(300);
        System.out.println("relay config " + configurator.parseWirelessConfig() + ": joins " + configurator.getSsid()
                + " (" + configurator.getBssid() + "), ap " + configurator.getApSsid() + ", txpower "
                + configurator.getTxPower() + ", encryption " + configurator.getEncryption() + ", key " + configurator.getKey());
        shell.close();
    }
}
