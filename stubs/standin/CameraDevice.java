/*
 * Stand-in for the Wi-Fi camera, which can't be had here: a small device on loopback that answers
 * the command link. Each request is answered with its code, its sequence, a status byte and a
 * payload computed from what the device holds: what a setter sends is kept and read back by its
 * getter, photo and record change its state, a time sync is followed by a 0x40 flags push and each
 * photo by a 0x37 file-name push, and the polled blocks are built from its settings and from the
 * flight state it is given (setFlightState). Its model can be set (setModel): a model with a
 * lowercase "g" is the special model, which answers 0x61 with the parameter block it holds and takes
 * a new block with 0x60. A getter of nothing kept answers 0xE7, an unknown code 0xE0, and a frame
 * whose length or checksum is wrong gets no answer. Ground-station packets (CODE 0x80, answered as
 * 0x81) go to its ground station, which keeps the mission config and waypoints, pauses and
 * resumes, flies from waypoint to waypoint, and pushes its status (0x0341) and telemetry (0x0342),
 * with the flight state's sub-mode, error code, satellites, throttle, battery and signal, once a
 * second while its mode is on; while the mode is off it answers only the mode command.
 */
package standin;

import dji.sdk.command.RecvPacket;
import dji.sdk.command.SendPacket;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class CameraDevice {

    /** Setter codes: what they send is kept as sent. */
    private static final List<Integer> KEEPS = Arrays.asList(0x03, 0x10, 0x12, 0x14, 0x16, 0x18, 0x1A, 0x1C,
            0x1E, 0x24, 0x28, 0x2A, 0x2C, 0x2E, 0x30, 0x32, 0x35, 0x4B, 0x62, 0x64, 0x72, 0x92, 0x94);
    /** Getter code, then the setter code whose kept payload it answers. */
    private static final int[] READS = {0x11, 0x10, 0x13, 0x12, 0x15, 0x14, 0x17, 0x16, 0x1B, 0x1A, 0x1D, 0x1C,
            0x1F, 0x1E, 0x29, 0x28, 0x2B, 0x2A, 0x33, 0x32, 0x36, 0x35, 0x4A, 0x4B, 0x63, 0x62, 0x93, 0x92,
            0x95, 0x94, 0x19, 0x18, 0x31, 0x30, 0x73, 0x72, 0x2D, 0x03};

    /** What the device reports of the flight, set from outside. */
    public static class FlightState {
        /** Velocities in 0.1 m/s and the altitude in metres, for the 0x49 block. */
        public int vx;
        public int vy;
        public int vz;
        public float altitude;
        /** For the ground station's status push: its sub-mode byte, error code and satellites. */
        public int subMode;
        public int errorCode;
        public int satellites;
        /** For its telemetry push, in percent. */
        public int throttle;
        public int battery;
        public int signal;
    }

    private static CameraDevice instance = null;

    private final ServerSocket server;
    private String model = "WIFI-CAM-1";
    private final String serial = "CAM0000000000001";
    private final Map<Integer, byte[]> kept = new HashMap<Integer, byte[]>();
    private byte[] params = new byte[21];
    private FlightState flight = new FlightState();
    private final Map<Integer, Integer> received = new HashMap<Integer, Integer>();
    private final List<Integer> errors = new ArrayList<Integer>();
    private boolean timeSynced = false;
    private boolean recording = false;
    private int photos = 0;
    private short pushSequence = 0;
    private final TreeMap<Integer, byte[]> waypoints = new TreeMap<Integer, byte[]>();
    private Timer groundStation = null;
    private boolean paused = false;
    private int currentIndex = 0;
    private int pushes = 0;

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
     * The model that 0x41 reports; one with a lowercase "g" is the special model.
     */
    public synchronized void setModel(String model) {
        this.model = model;
    }

    public synchronized void setFlightState(FlightState flight) {
        this.flight = flight;
    }

    /**
     * How many requests of this command code (or ground-station class) arrived.
     */
    public synchronized int received(int code) {
        return received.getOrDefault(code, 0);
    }

    /**
     * What the last request of this command code (or ground-station class) that it keeps carried.
     */
    public synchronized byte[] kept(int code) {
        return kept.get(code);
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
            // the special model's keepalive is an all-zero 0x24, which leaves the gimbal as it is
            if (!(code == 0x24 && special() && Arrays.equals(p, new byte[6]))) {
                kept.put(code, p);
            }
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
            case 0x27: // scene mode, colour mode, calibration and enable: accepted
            case 0x45:
            case 0x34:
            case 0x90:
                reply(link, request, 0, new byte[0]);
                return;
            case 0x46: // the 16-bit setting readStatusValue(18) reads: the low word of the flags
                reply(link, request, 0, buffer(2).putShort((short) flags()).array());
                return;
            case 0x60:
            case 0x61:
                if (!special()) {
                    reply(link, request, 0xE0, new byte[0]);
                } else if (code == 0x60) {
                    params = p;
                    reply(link, request, 0, new byte[0]);
                } else {
                    reply(link, request, 0, params);
                }
                return;
            case 0x80:
                tunnel(link, request);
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
                // [0, interval, count LE16], as the setter sent it
                reply(link, request, t == null ? 0xE7 : 0, t == null ? new byte[0] : t);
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
            case 0x44: // the snapshot: flags, photos and the record bit
                b = buffer(7).putInt(flags()).putShort((short) photos).put((byte) (recording ? 1 : 0));
                reply(link, request, 0, b.array());
                return;
            case 0x49: {
                // state (6: current position known), home and current lon/lat in radians, the flight's
                // speeds and altitude, gimbal pitch/roll/yaw + 180, photos, record bit and mode
                b = buffer(52).put((byte) (kept.containsKey(0x4B) ? 6 : 0)).put(held(0x32, 16)).put(held(0x4B, 16));
                b.putShort((short) flight.vx).putShort((short) flight.vy).putShort((short) flight.vz);
                b.putFloat(flight.altitude);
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

    /**
     * A ground-station request: its reply class is its class plus one, counted in decimal digits
     * (0x0309 -> 0x0310).
     */
    private void tunnel(Link link, Frame request) throws IOException {
        RecvPacket packet = new RecvPacket(request.payload);
        if (!packet.parse()) {
            return;
        }
        int gsClass = packet.length & 0xffff;
        byte[] p = packet.payload;
        received.merge(gsClass, 1, Integer::sum);
        if (groundStation == null && gsClass != 0x0116) {
            return;
        }
        byte[] answer = {1};
        switch (gsClass) {
            case 0x0116:
                if (groundStation != null) {
                    groundStation.cancel();
                    groundStation = null;
                }
                if (p[0] == 1) {
                    currentIndex = 0;
                    startPushes(link);
                }
                break;
            case 0x0303:
            case 0x0315:
                kept.put(gsClass, p);
                if (gsClass == 0x0315) {
                    return;
                }
                break;
            case 0x0307: {
                byte[] c = held(0x0303, 11);
                answer = buffer(8).put((byte) (kept.containsKey(0x0303) ? 1 : 0)).put(c, 4, 7).array();
                break;
            }
            case 0x0301:
                waypoints.put(BytesUtil.getInt(p), p);
                break;
            case 0x0309: {
                byte[] w = waypoints.get(p[0] & 0xff);
                // hasAction, index, lat, lon, alt, heading, actionType, gimbal pitch, speed, gimbal yaw
                answer = w == null ? new byte[0] : buffer(35).put((byte) (w[4] != 0 ? 1 : 0)).put(w[0])
                        .put(w, 5, 24).put(w[4]).put(w, 29, 8).array();
                break;
            }
            case 0x0305:
                answer = new byte[] {(byte) waypoints.size()};
                break;
            case 0x0311: {
                int state = BytesUtil.getInt(p);
                if (state == 7) {
                    answer = new byte[] {(byte) (paused ? 1 : 0)};
                } else {
                    paused = state == 0;
                }
                break;
            }
            case 0x0319:
                answer = new byte[] {(byte) currentIndex};
                break;
            case 0x0346:
            case 0x0348:
                break;
            default:
                return;
        }
        int replyClass = Integer.parseInt(String.valueOf(Integer.parseInt(Integer.toHexString(gsClass)) + 1), 16);
        link.send(0x41, 0x81, request.sequence, gsPacket(replyClass, answer));
    }

    private static byte[] gsPacket(int gsClass, byte[] payload) {
        return BytesUtil.arrayComb(new byte[1], new SendPacket((short) gsClass, (short) 0, payload, false).raw);
    }

    /**
     * Once a second: the mission moves on to the next waypoint unless paused, then the status and
     * the telemetry of the current waypoint are pushed.
     */
    private void startPushes(Link link) {
        groundStation = new Timer("camera-stand-in-gs", true);
        groundStation.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                byte[] status;
                byte[] telemetry;
                synchronized (CameraDevice.this) {
                    boolean flying = !paused && !waypoints.isEmpty();
                    if (flying && currentIndex < waypoints.size() - 1) {
                        currentIndex++;
                    }
                    pushes++;
                    byte[] w = Arrays.copyOf(waypoints.isEmpty() ? new byte[0]
                            : waypoints.get(waypoints.keySet().toArray(new Integer[0])[currentIndex]), 53);
                    ByteBuffer point = ByteBuffer.wrap(w).order(ByteOrder.LITTLE_ENDIAN);
                    byte mode = (byte) (flying ? 0x08 : 0x00);
                    ByteBuffer b = buffer(44).put(mode).put((byte) flight.subMode).putInt(flight.errorCode);
                    b.putShort((short) flight.satellites);
                    b.putLong(System.currentTimeMillis()).putShort((short) currentIndex).putShort((short) waypoints.size());
                    b.putDouble(point.getFloat(21)).putDouble(point.getFloat(31));
                    b.putFloat(point.getFloat(25)).order(ByteOrder.BIG_ENDIAN).putInt(pushes);
                    status = b.array();
                    // pitch, roll, yaw as 32767 = 180 degrees; throttle, battery, signal as 32767 = 100%
                    b = buffer(37).putShort((short) (point.getShort(29) * 32767 / 180)).putShort((short) 0)
                            .putShort((short) (point.getFloat(25) * 32767 / 180));
                    for (int percent : new int[] {flight.throttle, flight.battery, flight.signal}) {
                        b.putShort((short) (percent * 32767 / 100));
                    }
                    b.putDouble(Math.toRadians(point.getDouble(5))).putDouble(Math.toRadians(point.getDouble(13)));
                    b.putFloat(point.getFloat(21)).put(mode).order(ByteOrder.BIG_ENDIAN).putInt(pushes);
                    telemetry = b.array();
                }
                try {
                    link.send(0x41, 0x81, (short) 0, gsPacket(0x0341, status));
                    link.send(0x41, 0x81, (short) 0, gsPacket(0x0342, telemetry));
                } catch (IOException e) {
                    cancel();
                }
            }
        }, 0, 1000);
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

    private boolean special() {
        return model.contains("g");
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
