/*
 * Stand-in for the Wi-Fi camera, which can't be had here: a small device on loopback that answers
 * the command link. Each request is answered with its code, its sequence, a status byte and a
 * payload computed from what the device holds: what a setter sends is kept and read back by its
 * getter, photo and record change its state, a time sync is followed by a 0x40 flags push and each
 * photo by a 0x37 file-name push, and the polled blocks are built from its settings. A getter of
 * nothing kept answers 0xE7, an unknown code 0xE0, and a frame whose length or checksum is wrong
 * gets no answer.
 */
package standin;

import dji.sdk.connection.Checksum;
import dji.sdk.connection.Command;
import dji.sdk.connection.Frame;
import dji.sdk.util.BytesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraDevice {

    /** Setter codes: what they send is kept as sent. */
    private static final List<Integer> KEEPS = Arrays.asList(0x03, 0x10, 0x12, 0x14, 0x16, 0x18, 0x1A, 0x1C,
            0x1E, 0x24, 0x28, 0x2A, 0x2C, 0x2E, 0x30, 0x32, 0x35, 0x4B, 0x62, 0x64, 0x92, 0x94);
    /** Getter code, then the setter code whose kept payload it answers. */
    private static final int[] READS = {0x11, 0x10, 0x13, 0x12, 0x15, 0x14, 0x17, 0x16, 0x1B, 0x1A, 0x1D, 0x1C,
            0x1F, 0x1E, 0x29, 0x28, 0x2B, 0x2A, 0x33, 0x32, 0x36, 0x35, 0x4A, 0x4B, 0x63, 0x62, 0x93, 0x92,
            0x95, 0x94};

    private static CameraDevice instance = null;

    private final ServerSocket server;
    private final String model = "WIFI-CAM-1";
    private final String serial = "CAM0000000000001";
    private final Map<Integer, byte[]> kept = new HashMap<Integer, byte[]>();
    private final Map<Integer, Integer> received = new HashMap<Integer, Integer>();
    private final List<Integer> errors = new ArrayList<Integer>();
    private boolean timeSynced = false;
    private boolean recording = false;
    private int photos = 0;
    private short pushSequence = 0;

    /**
     * The device, listening on a free loopback port from the first call on.
     */
    public static synchronized CameraDevice getInstance() throws IOException {
        if (instance == null) {
            instance = new CameraDevice();
        }
        return instance;
    }

    private CameraDevice() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    socket.setTcpNoDelay(true);
                    daemon(() -> serve(socket));
                }
            } catch (IOException e) {
                // the server socket is gone
            }
        });
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * How many requests of this command code arrived.
     */
    public synchronized int received(int code) {
        return received.getOrDefault(code, 0);
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "camera-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            Link link = new Link(s.getOutputStream());
            InputStream in = s.getInputStream();
            byte[] chunk = new byte[1024];
            byte[] buffer = new byte[0];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer = BytesUtil.arrayComb(buffer, BytesUtil.readBytes(chunk, 0, n));
                buffer = cut(buffer, link);
            }
        } catch (IOException e) {
            // the client has gone
        }
    }

    /**
     * Answers each whole frame in the buffer and returns what is left of it.
     */
    private byte[] cut(byte[] buffer, Link link) throws IOException {
        while (true) {
            int start = 0;
            while (start + 1 < buffer.length && !(buffer[start] == 0x55 && buffer[start + 1] == (byte) 0xBB)) {
                start++;
            }
            buffer = BytesUtil.arrayRemove(buffer, start);
            if (buffer.length < 3) {
                return buffer;
            }
            int length = buffer[2] & 0xff;
            if (length >= 8 && buffer.length < length) {
                return buffer;
            }
            if (length < 8 || Checksum.calculate(BytesUtil.readBytes(buffer, 0, length)) != buffer[length - 1]) {
                buffer = BytesUtil.arrayRemove(buffer, 2);
                continue;
            }
            Frame request = new Frame(BytesUtil.readBytes(buffer, 0, length), false);
            buffer = BytesUtil.arrayRemove(buffer, length);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return buffer;
            }
            answer(link, request);
        }
    }

    private synchronized void answer(Link link, Frame request) throws IOException {
        int code = request.code & 0xff;
        byte[] p = request.payload;
        received.merge(code, 1, Integer::sum);
        if (KEEPS.contains(code)) {
            kept.put(code, p);
            reply(link, request, 0, code == 0x24 ? gimbal() : new byte[0]);
            return;
        }
        for (int i = 0; i < READS.length; i += 2) {
            if (READS[i] == code) {
                byte[] value = kept.get(READS[i + 1]);
                reply(link, request, value == null ? 0xE7 : 0, value == null ? new byte[0] : value);
                return;
            }
        }
        ByteBuffer b;
        switch (code) {
            case 0x37: // the client's ack of a file-name push
                return;
            case 0x01:
                if (!timeSynced) {
                    reply(link, request, 0xE5, new byte[0]);
                    return;
                }
                photos++;
                kept.put(code, p);
                reply(link, request, 0, new byte[0]);
                b = buffer(15).put(p[0]).putShort((short) 100);
                b.put(String.format("IMG_%04d.JPG", photos).getBytes(StandardCharsets.US_ASCII));
                link.send(0x0A, 0x37, ++pushSequence, b.array());
                return;
            case 0x02:
                if (timeSynced) {
                    recording = p[0] != 0;
                }
                reply(link, request, timeSynced ? 0 : 0xE5, new byte[0]);
                return;
            case 0x20:
                timeSynced = true;
                reply(link, request, 0, new byte[0]);
                link.send(0x41, 0x40, ++pushSequence, buffer(5).put((byte) 0).putInt(flags()).array());
                return;
            case 0x2F: {
                byte[] t = kept.get(0x2E);
                // [0, count, interval LE16], the setter sent [0, interval, count LE16]
                reply(link, request, t == null ? 0xE7 : 0, t == null ? new byte[0] : new byte[] {0, t[2], t[1], 0});
                return;
            }
            case 0x40:
                reply(link, request, 0, buffer(4).putInt(flags()).array());
                return;
            case 0x41:
                link.send(0x48, code, request.sequence, BytesUtil.arrayComb(new byte[1], model.getBytes(StandardCharsets.US_ASCII)));
                link.send(0x4A, code, request.sequence, BytesUtil.arrayComb(new byte[1], serial.getBytes(StandardCharsets.US_ASCII)));
                return;
            case 0x25:
                reply(link, request, 0, gimbal());
                return;
            case 0x44:
                reply(link, request, 0, new byte[0]);
                return;
            case 0x49: {
                // state (6: current position known), home and current lon/lat in radians, still
                // (zero speeds and altitude), gimbal pitch/roll/yaw + 180, photos, record bit and mode
                b = buffer(52).put((byte) (kept.containsKey(0x4B) ? 6 : 0)).put(held(0x32, 16)).put(held(0x4B, 16));
                b.position(43);
                b.putShort((short) (word(2) + 180)).putShort((short) (word(1) + 180)).putShort((short) (word(0) + 180));
                b.putShort((short) photos).put((byte) ((recording ? 1 : 0) | (held(0x01, 1)[0] & 7) << 1));
                reply(link, request, 0, b.array());
                return;
            }
            case 0x52:
                reply(link, request, 0, buffer(5).put((byte) (recording ? 1 : 0)).putInt(photos).array());
                return;
            case 0x53:
                // exposure, aperture, shutter, metering, white balance; colour, focus, format; size
                b = buffer(15);
                for (int setter : new int[] {0x10, 0x12, 0x14, 0x16, 0x1A}) {
                    b.putShort(held(setter, 1)[0]);
                }
                b.put(held(0x1C, 1)[0]).put(held(0x1E, 1)[0]).put(held(0x28, 1)[0]).putShort(held(0x2A, 1)[0]);
                reply(link, request, 0, b.array());
                return;
            case 0x54:
                reply(link, request, 0, buffer(4).putInt(errors.isEmpty() ? 0 : errors.get(errors.size() - 1)).array());
                return;
            case 0x55:
                b = buffer(4 * Math.max(1, errors.size()));
                for (int error : errors) {
                    b.putInt(error);
                }
                reply(link, request, 0, b.array());
                return;
            case 0x65: {
                byte[] position = kept.get(0x64);
                if (position == null) {
                    reply(link, request, 0xE7, new byte[0]);
                } else {
                    reply(link, request, 0, BytesUtil.arrayComb(new byte[] {position[0], 0}, BytesUtil.readBytes(position, 1, 16)));
                }
                return;
            }
            case 0x70:
                if (p[0] != 0) {
                    kept.put(code, p);
                }
                // record flag, photos, storage, power mode, record mode, float value, status flags
                b = buffer(23).putShort((short) (held(0x70, 1)[0] & 1)).putShort((short) photos);
                b.putShort(held(0x30, 1)[0]).putShort(held(0x03, 1)[0]).putShort(held(0x2C, 1)[0]);
                reply(link, request, 0, b.put(held(0x92, 4)).put((byte) flags()).array());
                return;
            default:
                reply(link, request, 0xE0, new byte[0]);
        }
    }

    private void reply(Link link, Frame request, int status, byte[] payload) throws IOException {
        if (status != 0) {
            errors.add(status);
            if (errors.size() > 8) {
                errors.remove(0);
            }
        }
        link.send(0x41, request.code, request.sequence, BytesUtil.arrayComb(new byte[] {(byte) status}, payload));
    }

    /** 0x04 time synced, 0x20 recording. */
    private int flags() {
        return (timeSynced ? 0x04 : 0) | (recording ? 0x20 : 0);
    }

    /** The gimbal's three words as last set, without their flag bits. */
    private byte[] gimbal() {
        return buffer(6).putShort(word(0)).putShort(word(1)).putShort(word(2)).array();
    }

    private short word(int i) {
        return (short) (ByteBuffer.wrap(held(0x24, 6)).order(ByteOrder.LITTLE_ENDIAN).getShort(2 * i) & 0x0fff);
    }

    /** What a setter sent, cut or zero-filled to this length. */
    private byte[] held(int setter, int length) {
        return Arrays.copyOf(kept.getOrDefault(setter, new byte[0]), length);
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static class Link {

        private final OutputStream out;

        Link(OutputStream out) {
            this.out = out;
        }

        synchronized void send(int type, int code, short sequence, byte[] body) throws IOException {
            out.write(new Command((short) 0xbb55, (byte) type, (byte) code, sequence, body).data);
            out.flush();
        }
    }
}
