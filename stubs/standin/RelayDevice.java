/*
 * Stand-in for the Wi-Fi relay's battery reporter, which can't be had. It listens on loopback and
 * sends every client its reading, the battery level and, when it has one, the voltage, as a frame
 * in hex text: one chunk about a second, each in one write unless it is set to write pieces of a
 * given size. It sends nothing until given a reading.
 */
package standin;

import dji.sdk.connection.Checksum;
import dji.sdk.util.BytesUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class RelayDevice {

    private static final int INTERVAL_MS = 1000;

    private final ServerSocket server = new ServerSocket();
    private String chunk = null;
    private int piece = 0;
    private int generation = 0;

    /**
     * Port 0 takes any free port.
     */
    public RelayDevice(int port) throws IOException {
        server.setReuseAddress(true);
        // Binds the loopback address only, unlike the relay, which its clients reach over Wi-Fi.
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        new Thread(this::accept).start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * The level goes out as one byte. The voltage is the 16-bit word the relay reports, its four
     * digits in BCD (0x1234 for 1234); below 0, only the level is sent.
     */
    public void setReading(int level, int voltage) {
        setReading(level, voltage, 0);
    }

    /**
     * The padding byte goes out after the frame.
     */
    public synchronized void setReading(int level, int voltage, int padding) {
        byte[] frame = new byte[voltage < 0 ? 5 : 7];
        System.arraycopy(BytesUtil.getBytes((short) 0xbb55), 0, frame, 0, 2);
        frame[2] = (byte) frame.length;
        frame[3] = (byte) level;
        if (voltage >= 0) {
            frame[4] = (byte) (voltage >> 8);
            frame[5] = (byte) voltage;
        }
        frame[frame.length - 1] = Checksum.calculate(frame);
        // A padding byte and a newline make the 13 or 17 characters the client takes as one chunk.
        chunk = BytesUtil.byte2hex(frame) + BytesUtil.byte2hex((byte) padding) + "\n";
    }

    private synchronized String getChunk() {
        return chunk;
    }

    /**
     * From now on the text goes out in writes of this many characters, cut without regard to
     * chunks; what does not fill a piece waits for the next chunk. 0 writes each chunk whole.
     */
    public synchronized void setPiece(int characters) {
        piece = characters;
    }

    private synchronized int getPiece() {
        return piece;
    }

    /**
     * Closes the connections it has, within about a second, and goes on listening for new ones.
     */
    public synchronized void dropClients() {
        generation++;
    }

    private synchronized int getGeneration() {
        return generation;
    }

    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket client = server.accept();
                client.setTcpNoDelay(true);
                new Thread(() -> feed(client)).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void feed(Socket client) {
        int own = getGeneration();
        try (Socket socket = client) {
            OutputStream out = socket.getOutputStream();
            StringBuilder pending = new StringBuilder();
            while (true) {
                Thread.sleep(INTERVAL_MS);
                String sending = getChunk();
                if (server.isClosed() || getGeneration() != own) {
                    return;
                }
                if (sending != null) {
                    pending.append(sending);
                    int size = getPiece() > 0 ? getPiece() : pending.length();
                    for (; pending.length() >= size; pending.delete(0, size)) {
                        out.write(pending.substring(0, size).getBytes(StandardCharsets.US_ASCII));
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }
}
