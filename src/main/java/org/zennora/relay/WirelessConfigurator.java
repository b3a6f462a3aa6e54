/*
 * Configures a remote device's wireless setup through a shell session by sending commands and
 * parsing what the device prints back. Callers send commands that read or overwrite
 * /etc/config/wireless or read the wlan0 MAC address. run() is meant for its own thread: it reads
 * shell bytes, decodes them with the current decoder and appends the text to a shared output
 * string. The parse methods later search that accumulated text, store the fields the getters
 * return and clear it. The output string and the decoder are shared between the reader thread and
 * callers, and are accessed under this object's lock.
 */
package org.zennora.relay;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import org.apache.harmony.niochar.charset.additional.IBM437;
import org.almenex.source.BaseDataSource;

import terminal.core.session.TerminalSession;

public class WirelessConfigurator  implements Runnable {
	
	private static final String TAG = "ConnectBot.Relay";
	/**
	 * Capacity of both the byte buffer and the char buffer that run() allocates.
	 */
	private static final int BUFFER_SIZE = 8192;
	
	private DataListener relayHost;
	private Charset charset; 
    private CharsetDecoder decoder;
    
    private BaseDataSource shell;
	private TerminalSession terminal;
	
	/**
	 * Created in run(), so only the reader thread uses them; each array is the buffer's backing
	 * store, which lets shell.read fill the byte buffer directly.
	 */
	private ByteBuffer byteBuffer;    private CharBuffer charBuffer;    private byte[] byteArray;    private char[] charArray;
    
	/**
	 * Text decoded since the last clearOutput(); run() appends to it and the parse methods read
	 * and clear it, all under the object lock.
	 */
	private String output;
	/**
	 * Results of the last successful parse, exposed through the getters below.
	 */
	private String bssid;
	private String ssid;
	private String apSsid;
	private String macAddress;
	private String txPower;
	private String encryption;
	private String key;
	
	/**
	 * Six placeholders in order: txpower, STA bssid, STA ssid, AP ssid, AP encryption, and a final
	 * line inserted as-is. The outer double quotes make the whole multi-line text one echo
	 * argument.
	 */
	private static final String WIRELESS_CONFIG_STA_FORMAT = "\"" +
        "config wifi-device 'radio0'\n"+
        "       option type 'mac80211'\n"+
        "       option channel '1'\n"+
        "       option hwmode '11ng'\n"+
        "       option path 'platform/ar934x_wmac'\n"+
        "       option htmode 'HT20'\n"+
        "       list ht_capab 'LDPC'\n"+
        "       list ht_capab 'SHORT-GI-20'\n"+
        "       list ht_capab 'SHORT-GI-40'\n"+
        "       list ht_capab 'TX-STBC'\n"+
        "       list ht_capab 'RX-STBC1'\n"+
        "       list ht_capab 'DSSS_CCK-40'\n"+
        "       option disabled '0'\n"+
        "       option txpower '%s'\n\n"+

        "config wifi-iface\n"+
        "       option encryption 'none'\n"+
        "       option device 'radio0'\n"+
        "       option mode 'sta'\n"+
        "       option wds  '1'\n"+
        "       option network 'wwan lan'\n"+
        "       option bssid '%s'\n"+
        "       option ssid '%s'\n\n"+
        
        "config wifi-iface\n"+
        "       option device 'radio0'\n"+
        "       option mode 'ap'\n"+
        "       option network 'lan'\n"+
        "       option ssid  '%s'\n"+
        "       option encryption '%s'\n"+
        "       %s\n"+
    "\"";

	/**
	 * Four placeholders: txpower, ssid, encryption and a final raw line; its marker comment line
	 * is what parseWirelessConfig looks for to report state 1.
	 */
	private static final String WIRELESS_CONFIG_AP_FORMAT = "\"" +
		    "config wifi-device  radio0\n" +
		    "       option type     mac80211\n" +
		    "       option channel  1\n" +
		    "       option txpower  %s\n" +
		    "       option hwmode   11ng\n" +
		    "       option path     'platform/ar934x_wmac'\n" +
		    "       option htmode   HT20\n" +
		    "       list ht_capab   LDPC\n" +
		    "       list ht_capab   SHORT-GI-20\n" +
		    "       list ht_capab   SHORT-GI-40\n" +
		    "       list ht_capab   TX-STBC\n" +
		    "       list ht_capab   RX-STBC1\n" +
		    "       list ht_capab   DSSS_CCK-40\n" +
		    "       # REMOVE THIS LINE TO ENABLE WIFI:\n" +
		    "       # option disabled 1\n\n" + 

		    "config wifi-iface\n" +
		    "       option device   radio0\n" + 
		    "       option network  lan\n" +
		    "       option mode     ap\n" +
		    "       option wds      1\n" +
		    "       option ssid     %s\n" +
		    "       option encryption '%s'\n" +
		    "       %s\n" +
		 "\"";
	
	/**
	 * The charset is set first so a decoder exists before run() starts decoding.
	 */
	public WirelessConfigurator(DataListener relayHost, BaseDataSource shell, TerminalSession terminal, String encoding) {
		setCharset(encoding);
		
		this.relayHost = relayHost;	
		this.shell = shell;
		this.terminal = terminal;
	}

	public void setCharset(String encoding) {
        Charset charset;

        // The name CP437 is built from the bundled IBM437 class; any other name goes to
        // Charset.forName, which throws on unknown or illegal names.
        if (encoding.equals("CP437"))
                charset = new IBM437("IBM437", new String[] {"IBM437", "CP437"});
        else
                charset = Charset.forName(encoding);

        // Reusing the same Charset instance leaves the current decoder and its state untouched.
        if (charset == this.charset || charset == null)
                return;

        CharsetDecoder decoder = charset.newDecoder();
        // Replacement instead of reporting means bad bytes become replacement characters rather
        // than errors during decode.
        decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        decoder.onMalformedInput(CodingErrorAction.REPLACE);
        this.charset = charset;

        // run() decodes under the same lock, so the decoder is never swapped in the middle of a
        // decode call.
        synchronized (this) {
                this.decoder = decoder;
        }
	}

	public Charset getCharset() {
		  return charset;
	}
	
	public synchronized void clearOutput() {
		output = "";
	}

	
	public synchronized int parseWirelessConfig() {
		//  State  1: not joined, not configured as AP 
		//  State  2: joined to another AP 
		//  State  0: *parsing not possible with current reads
		
		if (output.contains("REMOVE THIS LINE TO ENABLE WIFI")) {

			// The marker only appears in the AP-only layout, so there is no upstream station to
			// report.
			bssid = null;
			ssid = null;
			
			if (output.contains("option mode") && output.contains("ap")) {

				// Takes the rest of the line after "option ssid", for example "     home" becomes
				// "home" after trim.
				int startIndex = output.indexOf("option ssid") + 11;
				String tempString = output.substring(startIndex);
				apSsid = tempString.substring(0, tempString.indexOf("\n"));
				apSsid = apSsid.trim();
				
				startIndex = output.indexOf("option txpower") + 14;
				tempString = output.substring(startIndex);
				txPower = tempString.substring(0, tempString.indexOf("\n"));
				// Quotes become spaces and are trimmed away, so both "  17" and " '17'" give "17".
				txPower = txPower.replaceAll("'", " ");
				txPower = txPower.trim();

				// The last encryption option is used; in the station layout that is the AP
				// interface's entry, not the station's 'none'.
				startIndex = output.lastIndexOf("option encryption");
				tempString = output.substring(startIndex);
				encryption = tempString.substring(tempString.indexOf("option encryption") + 17, tempString.indexOf("\n"));
				encryption = encryption.replaceAll("'", " ");
				encryption = encryption.trim();

				if (encryption != null) {					
					// Only psk2 in any letter case is kept and then reads the key from the first
					// "option key" line; every other value becomes "none" with an empty key.
					if ("psk2".equalsIgnoreCase(encryption)) {
						encryption = "psk2";
						startIndex = output.indexOf("option key") + 10;
						tempString = output.substring(startIndex);
						key = tempString.substring(0, tempString.indexOf("\n"));
						key = key.replaceAll("'", " ");
						key = key.trim();
					} else {
						encryption = "none";
						key = "";
					}
				} else {
					encryption = "none";
					key = "";
				}
			}

			// Every branch clears output, so each batch of read text is parsed once.
			clearOutput();
			return 1;
		} else if (output.contains("option mode 'sta'") && output.contains("option mode 'ap'")) {

			// Requires both quoted mode lines, which is the station-plus-AP layout that
			// WIRELESS_CONFIG_STA_FORMAT writes; a marker match above takes priority.
			int startIndex = output.indexOf("option bssid '") + 14;
			// Takes exactly 17 characters, the length of a colon-separated MAC such as
			// aa:bb:cc:dd:ee:ff.
			bssid = output.substring(startIndex, startIndex + 17);
	
			startIndex = output.indexOf("option ssid '") + 13;
			// The STA ssid is cut at its closing quote.
			String tempString = output.substring(startIndex);
			ssid = tempString.substring(0, tempString.indexOf("'"));
			
			// The last "ssid" belongs to the AP interface; the start skips seven characters past
			// it and the end stops two characters before the next newline.
			startIndex = output.lastIndexOf("ssid");
			tempString = output.substring(startIndex);
			apSsid = tempString.substring(7, tempString.indexOf("\n") - 2);

			startIndex = output.indexOf("option txpower") + 14;
			tempString = output.substring(startIndex);
			txPower = tempString.substring(0, tempString.indexOf("\n"));
			txPower = txPower.replaceAll("'", " ");
			txPower = txPower.trim();

			startIndex = output.lastIndexOf("option encryption");
			tempString = output.substring(startIndex);
			encryption = tempString.substring(tempString.indexOf("option encryption") + 17, tempString.indexOf("\n"));
			encryption = encryption.replaceAll("'", " ");
			encryption = encryption.trim();

			if (encryption != null) {
				if ("psk2".equalsIgnoreCase(encryption)) {
					encryption = "psk2";
					startIndex = output.indexOf("option key") + 10;
					tempString = output.substring(startIndex);
					key = tempString.substring(0, tempString.indexOf("\n"));
					key = key.replaceAll("'", " ");
					key = key.trim();
				} else {
					encryption = "none";
					key = "";
				}
			} else {
				encryption = "none";
				key = "";
			}

			clearOutput();
			return 2;
		} else {		
			clearOutput();

			// Only the network fields are reset here; encryption and key keep their earlier
			// values.
			bssid = null;
			ssid = null;
			apSsid = null;
			txPower = null;
			
			return 0;
		}
	}
	 

	/**
	 * Returns 1 when the fixed prefix "60:60:1f:" appears in output, otherwise 0; output is
	 * cleared either way.
	 */
	public synchronized int parseMacAddress() {
		//  State  1: mac address string found
		//  State  0: *parsing not possible with current reads
		
		if (output.contains("60:60:1f:")) {

			int startIndex = output.indexOf("60:60:1f:") + 9;
			// Keeps the eight characters after the prefix and strips colons, so
			// "60:60:1f:ab:cd:ef" yields "abcdef".
			macAddress = output.substring(startIndex, startIndex + 8);
			macAddress = macAddress.replaceAll(":", "");
			
			clearOutput();
			return 1;
		} else {		
			clearOutput();
			return 0;
		}
	}

	public String getBssid() {
		return bssid;
	}
	
	public String getSsid() {
		return ssid;
	}
	
	public String getApSsid() {
		return apSsid;
	}
	
	public String getMacAddress() {
		return macAddress;
	}
	
	public String getTxPower() {
		return txPower;
	}
	
	public String getEncryption() {
		return encryption;
	}
	
	public String getKey() {
		return key;
	}

	// Escapes characters that the shell would interpret inside a double-quoted string
	private static String escapeForShell(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
	}
	
	/**
	 * Returns false only if encoding or writing throws; true means the command was handed to the
	 * shell, not that the file changed.
	 */
	public boolean writeStaApConfig(String bssid, String ssid, String apSsid, String txPower, String encryption, String key) {
		String config = String.format(WIRELESS_CONFIG_STA_FORMAT, escapeForShell(txPower), escapeForShell(bssid), escapeForShell(ssid), escapeForShell(apSsid), escapeForShell(encryption), escapeForShell(key));			
		try {
			// The ">" redirect replaces the whole file with the echoed text.
			shell.write(("echo " + config + " > /etc/config/wireless\n").getBytes("UTF-8"));
		} catch (java.io.IOException e) {
			return false;
		}		
		return true;
	}

	public boolean writeApConfig(String apSsid, String txPower, String encryption, String key) {
		String config = String.format(WIRELESS_CONFIG_AP_FORMAT, escapeForShell(txPower), escapeForShell(apSsid), escapeForShell(encryption), escapeForShell(key));			
		try {
			shell.write(("echo " + config + " > /etc/config/wireless\n").getBytes("UTF-8"));
		} catch (java.io.IOException e) {
			return false;
		}		
		return true;
	}

	/**
	 * Clearing first makes the next parse see only text arriving after this command.
	 */
	public boolean readWirelessConfig() {
		clearOutput();
		
		try {
		shell.write("cat /etc/config/wireless\n".getBytes("UTF-8"));
		} catch (java.io.IOException e) {
			return false;
		}		
		return true;
	}
	
	public boolean readMacAddress() {
		clearOutput();
		
		try {
		shell.write("cat /sys/class/net/wlan0/address\n".getBytes("UTF-8"));
		} catch (java.io.IOException e) {
			return false;
		}		
		return true;
	}
	
	/**
	 * Clears output before sending, so text printed before the reboot command is not parsed later.
	 */
	public boolean reboot() {
		clearOutput();
		
		try {
		shell.write("reboot\n".getBytes("UTF-8"));
		} catch (java.io.IOException e) {
			return false;
		}		
		return true;
	}

	@Override
	public void run() {
		int n = 0;
		
		byteBuffer = ByteBuffer.allocate(BUFFER_SIZE);
        charBuffer = CharBuffer.allocate(BUFFER_SIZE);

        byteArray = byteBuffer.array();
        charArray = charBuffer.array();
		int monitor = 0;
		boolean firstLine = true;

		// A limit of zero marks the byte buffer as empty, so the first read starts at offset 0
		// with the full capacity as room.
		byteBuffer.limit(0);

		output = "";
		
		org.zennora.util.RelayState.getInstance();
	
		try {
			while (true) {
				monitor = this.relayHost.state;
				// New bytes go after the current limit; room shrinks as undecoded or already
				// decoded bytes accumulate.
				int room = byteBuffer.capacity() - byteBuffer.limit();
				int offset = byteBuffer.arrayOffset() + byteBuffer.limit();

				// A read error raises IOException, which ends the loop and the thread silently.
				n = shell.read(byteArray, offset, room);	
				
				// -1 is the end of the stream: the shell session has ended.
				if (n < 0)
					break;

 				if (n > 0) {
					byteBuffer.limit(byteBuffer.limit() + n);
    
                    CoderResult result;
                    synchronized (this) {
                            result = decoder.decode(byteBuffer, charBuffer, false);
                    }

                    // Once the buffer is full, compact moves leftover bytes to the front; for
                    // example 2 trailing bytes of a split character end up with limit 2 and
                    // position 0, so the next read appends at offset 2 with room 8190.
                    if (result.isUnderflow() && byteBuffer.limit() == byteBuffer.capacity()) {
                            byteBuffer.compact();
                            byteBuffer.limit(byteBuffer.position());
                            byteBuffer.position(0);
                    }
    
                    // The characters decoded from this read are appended to output; bytes the decoder
                    // has not taken yet stay in the buffer for the next read.
                    synchronized (this) {
                            output += new String(charArray, 0, charBuffer.position());
                    }

                    // Saved before clear() resets the char buffer's position.
                    int position = charBuffer.position();

                    charBuffer.clear();
                    
                 	// Fires once, on the first read whose decoded char count equals the bytes
                 	// held; for example, 20 ASCII bytes giving 20 chars triggers an automatic read
                 	// of the wireless config.
                 	if (position == byteBuffer.limit() && firstLine) {	
                 		firstLine = false;
    					shell.write("cat /etc/config/wireless\n".getBytes("UTF-8"));
                 	}
				}
			}
		} catch (java.io.IOException e) {
		}
	}
}
