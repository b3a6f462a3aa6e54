/*
 * Stand-in for the relay's shell, which can't be had: the shell stream WirelessConfigurator writes
 * its commands to. It holds the Wi-Fi config file and the wlan0 address file; `cat FILE` prints a
 * file, `echo "TEXT" > FILE` replaces it and `reboot` is accepted. Like a terminal, it prints a
 * prompt and ends its lines in CRLF. `exit` ends the shell: once its output is read, read() gives
 * -1, the end of the stream. close() ends the session: read() then throws.
 */
package standin;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.almenex.model.DataSpec;
import org.almenex.source.BaseDataSource;

public class RelayShell extends BaseDataSource {

    private static final String PROMPT = "# ";

    private final Map<String, String> files = new HashMap<>();
    // What the shell has printed and the reader has not read yet.
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    private boolean closed = false;
    private boolean exited = false;

    public RelayShell(String wireless, String mac) {
        files.put("/etc/config/wireless", wireless);
        files.put("/sys/class/net/wlan0/address", mac + "\n");
        print(PROMPT);
    }

    private void print(String text) {
        screen.writeBytes(text.replace("\n", "\r\n").getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public synchronized void write(byte[] data) {
        String line = new String(data, StandardCharsets.UTF_8).trim();
        int redirect = line.lastIndexOf(" > ");
        // Commands are matched by their start alone, so a pipe, a `;` or another redirection that
        // a real sh would act on ends up as part of a file name or as "not found".
        if (line.startsWith("cat ")) {
            String file = files.get(line.substring(4));
            print(file != null ? file : "cat: can't open '" + line.substring(4) + "': No such file or directory\n");
        } else if (line.startsWith("echo \"") && redirect > 0) {
            // The text between the double quotes, with \ " $ ` unescaped; echo ends it in a newline.
            String text = line.substring(6, line.lastIndexOf('"', redirect));
            // Only backslash escapes are undone; a real sh would also expand `$` variables and
            // backquoted commands inside the double quotes, which stay as plain text here.
            files.put(line.substring(redirect + 3), text.replaceAll("\\\\([\\\\\"$`])", "$1") + "\n");
        } else if (line.equals("exit")) {
            exited = true;
        } else if (!line.equals("reboot")) {
            print("-sh: " + line + ": not found\n");
        }
        if (!exited) {
            print(PROMPT);
        }
        notifyAll();
    }

    @Override
    public synchronized int read(byte[] buf, int offset, int len) throws IOException {
        try {
            while (screen.size() == 0 && !closed && !exited) {
                wait();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (closed) {
            throw new IOException("session closed");
        }
        if (screen.size() == 0) {
            return -1;
        }
        byte[] printed = screen.toByteArray();
        int n = Math.min(len, printed.length);
        System.arraycopy(printed, 0, buf, offset, n);
        screen.reset();
        screen.write(printed, n, printed.length - n);
        return n;
    }

    @Override
    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    @Override public void connect(Uri uri, Map<String, String> data) { throw new UnsupportedOperationException(); }
    @Override public void reset() { throw new UnsupportedOperationException(); }
    @Override public boolean isOpen() { throw new UnsupportedOperationException(); }
    @Override public void open() { throw new UnsupportedOperationException(); }
    @Override public boolean isEnded() { throw new UnsupportedOperationException(); }
    @Override public boolean isLoading() { throw new UnsupportedOperationException(); }
    @Override public void seek(int pos) { throw new UnsupportedOperationException(); }
    @Override public String resolveUrl(String base, String raw, int segmentFormat) { throw new UnsupportedOperationException(); }
    @Override public int getStatusCode() { throw new UnsupportedOperationException(); }
    @Override public DataSpec createSpec(Uri uri) { throw new UnsupportedOperationException(); }
    @Override public void setRange(int begin, int end, int count, int size) { throw new UnsupportedOperationException(); }
}
