/*
 * Tests how TcpConnection splits an incoming byte stream into frames, using a minimal subclass
 * whose handleFrame records each frame as hex on a queue. In each test a loopback ServerSocket
 * acts as the device. The Link constructor connects to it, and the test writes raw bytes to the
 * accepted socket and polls the queue. The first test covers frame cutting and checksum rejection,
 * the second covers skipping a lone header byte and the ending of handling threads, and the third
 * covers reconnecting while onConnected is still running.
 */
package dji.sdk.connection;

import dji.sdk.connection.log.Dispatcher;
import dji.sdk.util.BytesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * How the link cuts the received bytes into frames: by header and length, checking the checksum.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpConnectionTest {

    private static final String A = "55bb0a4111010000016e";
    private static final String B = "55bb09410106000061";
    private static final String BAD = "55bb09410207000000";
    private static final String C = "55bb0d414000000004000000a2";

    /**
     * Every protocol hook is stubbed. acceptFrame accepts everything, so any frame that goes
     * missing is dropped by TcpConnection itself.
     */
    static class Link extends TcpConnection {

        final LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<>();
        /**
         * Records the thread that delivered the last frame, so a test can join it after close()
         * and check that it ended.
         */
        volatile Thread handler;
        /**
         * Milliseconds for onConnected to sleep; 0 by default, and raised only by the reconnect
         * test.
         */
        volatile int connecting = 0;

        Link(int port) {
            super("127.0.0.1", port);
        }

        @Override
        protected void handleFrame(byte[] frame) {
            handler = Thread.currentThread();
            frames.add(BytesUtil.byte2hex(frame));
        }

        @Override
        protected byte[] getHeader() {
            return new byte[] {0x55, (byte) 0xbb};
        }

        @Override
        protected boolean isConnectionOk() {
            return isConnected();
        }

        @Override
        protected boolean acceptFrame(byte[] frame) {
            return true;
        }

        @Override
        protected boolean isLinkReady() {
            return isConnected();
        }

        @Override
        public void logInfo(String msg) {
        }

        @Override
        public void logError(String msg) {
        }

        @Override
        protected CommandHandler getHandler() {
            return null;
        }

        @Override
        protected FrameParser getFrameParser() {
            return null;
        }

        @Override
        protected void onConnected() {
            try {
                Thread.sleep(connecting);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the thread that closes the link still sees the
                // interrupt.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        protected void initProtocol() {
        }

        @Override
        protected void initSession() {
        }

        @Override
        public Dispatcher getLogSink() {
            return null;
        }
    }

    private static byte[] hex(String s) {
        // Two hex digits make one byte: "ff" parses to 255 and casts to -1.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Test
    public void cutsFramesByLengthAndDropsOneWithABadChecksum() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Link link = new Link(server.getLocalPort());
            try (Socket device = server.accept()) {
                // Waits for the link to finish connecting before any bytes are written.
                Thread.sleep(1500);
                OutputStream out = device.getOutputStream();
                byte[] all = hex("0102" + A + B + BAD + C);
                // The last 6 bytes of C (13 bytes in all) are held back and sent 50 ms later. The
                // reader therefore has to keep a partial frame across two reads.
                out.write(Arrays.copyOf(all, all.length - 6));
                out.flush();
                Thread.sleep(50);
                out.write(Arrays.copyOfRange(all, all.length - 6, all.length));
                out.flush();

                Set<String> frames = new HashSet<>();
                // Compared as a set, so the order frames come out in is not checked; the two
                // leading bytes must not appear in any frame.
                for (int i = 0; i < 3; i++) {
                    frames.add(link.frames.poll(2, TimeUnit.SECONDS));
                }
                assertEquals(new HashSet<>(Arrays.asList(A, B, C)), frames);
                // After A, B and C, nothing else may come out, because BAD is dropped.
                assertNull(link.frames.poll(200, TimeUnit.MILLISECONDS));
            } finally {
                link.close();
            }
        }
    }

    @Test
    public void firstHeaderByteWithoutTheSecondIsSkippedAndCloseEndsThePools() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Link link = new Link(server.getLocalPort());
            try (Socket device = server.accept()) {
                Thread.sleep(1500);
                device.getOutputStream().write(hex("5500" + A));
                assertEquals(A, link.frames.poll(2, TimeUnit.SECONDS));
            } finally {
                link.close();
            }
            // close() must end the frame-handling thread within 2 s.
            link.handler.join(2000);
            assertFalse("the handling thread ends with the link", link.handler.isAlive());
        }
    }

    @Test
    public void reconnectKeepsItsNewSocketWhileOnConnectedRuns() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Link link = new Link(server.getLocalPort());
            try (Socket first = server.accept()) {
                Thread.sleep(1500);
                // Set before reconnect(), so onConnected sleeps 1500 ms on the new socket. B must
                // still arrive within 4 s on that socket.
                link.connecting = 1500;
                link.reconnect();
                try (Socket second = server.accept()) {
                    second.getOutputStream().write(hex(B));
                    assertEquals(B, link.frames.poll(4, TimeUnit.SECONDS));
                }
            } finally {
                link.close();
            }
        }
    }
}
