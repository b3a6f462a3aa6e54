package dji.sdk.relay;

import dji.sdk.connection.Checksum;
import dji.sdk.connection.FrameParser;
import dji.sdk.util.BytesUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns one socket, a receive thread, a watchdog timer and a reconnect timer. It cuts the byte
 * stream into frames of header, length byte, body and a trailing checksum byte.
 */
public abstract class RelayTcpClient {
    protected String tag = this.getClass().getSimpleName();
    private Socket socket;
    private InetSocketAddress address;
    private ReceiveBuffer buffer = new ReceiveBuffer();
    
    private ExecutorService workerPool;
	private ExecutorService callbackPool;
	
	protected abstract boolean isAlive();

	/**
	 * Is the link considered up? The reconnect timer reconnects while it is not.
	 */
	protected abstract boolean isLinkUp();

	/**
	 * Reset any channel-specific state after (re)connecting.
	 */
	protected abstract void resetState();

	// === Threads ===
	private Thread receiveThread = null;
	private Timer watchdogTimer;
	private boolean parsing = false;
	private Timer reconnectTimer;

	protected abstract FrameParser getChannel();

	/**
	 * Frame start sequence used to sync the receive buffer to the beginning
	 * of a packet.
	 */

	protected abstract byte[] getHeader();

	protected abstract boolean isValidFrame(byte[] cmd);

	protected abstract void onConnected();

	// === Timing ===
	long lastFrameTime = 0;

	/**
	 * Subclass overrides such as logInfo, logError and resetState run here, before the subclass
	 * constructor body has run.
	 */
	public RelayTcpClient(String host, int port) {
		logInfo("RelayTcpClient 初始化");
		workerPool = Executors.newFixedThreadPool(10);
		callbackPool = Executors.newFixedThreadPool(5);
		address = new InetSocketAddress(host, port);
		
		// Start the continuous socket threads.
		reconnect();
        // The connect above blocks for up to 1 s. If it fails, the receive thread exits at once,
        // and the watchdog starts a new one only after the reconnect timer succeeds.
        startReceiver();
		startReconnectTimer();
	}
	
	/**
	 * Timers are cancelled before the socket closes, so no later tick reconnects or restarts the
	 * receive thread. The receive loop then ends because isConnected turns false.
	 */
	public void destroy(){
		logInfo("RelayTcpClient destroy");
		
		if (watchdogTimer != null) {
			watchdogTimer.cancel();
			watchdogTimer = null;
		}
		
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer = null;
		}

		try {
			if (socket != null)
				socket.close();
			socket = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void closeSocket() {
	    logInfo("RelayTcpClient closesocket");
		try {
			if (socket != null)
				socket.close();
			socket = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves the field set when the socket is already closed. Closing ends the receive loop and
	 * lets the reconnect timer open a new socket.
	 */
	private void closeSocketIfOpen(){
		try{
			if (socket != null && !socket.isClosed()) {
				socket.close();
				socket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * lastFrameTime moves only for frames passing isValidFrame, yet every frame reaches onFrame.
	 */
	private void handleFrame(byte[] frame) {
		if (isValidFrame(frame)) {
            lastFrameTime = System.currentTimeMillis();
			logInfo("完整包 = " + BytesUtil.byte2hex(frame));
		}
		onFrame(frame);
	}

	protected abstract void onFrame(byte[] raw);
	
	/**
	 * Failures are logged and swallowed. The new unconnected socket stays in place, so isLinkUp
	 * stays false and the timer tries again.
	 */
	public void reconnect(){
		try {
			if (socket != null && !socket.isClosed()) {
                logError("RelayTcpClient 重连 close socket");
				socket.close();
				socket = null;
			}
			socket = new Socket();
            logError("RelayTcpClient 重连 1");
			socket.setKeepAlive(true);
			// Linger 0 makes close reset the connection and drop unsent data instead of waiting.
			socket.setSoLinger(true, 0);
			socket.setReuseAddress(true);
			// A read that blocks longer than 10 ms throws; the receive loop then reads again.
			socket.setSoTimeout(10);
            logError("RelayTcpClient 重连 2");
			// resetState runs only when connect returns without throwing.
			socket.connect(address, 1000);
            resetState();
		} catch (Exception e) {
            logError("RelayTcpClient 重连出错 " + e.getMessage());
		}
	}
	/**
	 * The timer is created once. It first checks after 1 s, then every 3 s.
	 */
	private void startReconnectTimer() {
		if (reconnectTimer == null) {
			reconnectTimer = new Timer();

			reconnectTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (!isLinkUp()) {
						reconnect();
						logInfo("RelayTcpClient 重连");
					}
				}
			}, 1000, 3000);
		}
	}
	
	private void scheduleReconnect() {
		reconnectTimer = new Timer();
		reconnectTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (!isLinkUp()) {
					reconnect();
					logInfo("RelayTcpClient 重连");
				}
			}
		}, 1000, 3000);
	}

	/**
	 * Moves the header to index 0 and reports whether it is there; its bytes must appear back to
	 * back. Take header H0 H1 and buffer [x, H0, y, H0, H1], where x and y are other bytes: the
	 * first pass fails at y and drops 2 bytes, the second finds the header at index 1 and drops 1.
	 * A failed pass drops through its H0 even at index 0. When H0 is absent, nothing is dropped.
	 */
	private boolean syncToHeader() {
		byte[] data = buffer.getData();
		byte[] header = getHeader();
		int N = header.length;

		if (data.length < N) {
			return false;
		}

		boolean match = true;
		int start = 0;
		int end = -1;
		int nextIndex = 0;
		int searchFrom = 0;

		for (int i = 0; i < N; i++) {
			int idx = indexOfByte(searchFrom, header[i]);
			if (idx == -1) {
				match = false;
				break;
			} else {
				if (i == 0) {
					start = idx;
				}
				if (end == -1 || idx == end + 1) {
					end = idx;
					nextIndex = idx + 1;
					searchFrom = idx + 1;
				} else {
					match = false;
					break;
				}
			}
		}

		if (start > 0 || !match) {
			if (match) {
				// remove everything before start
				buffer.discard(start);
			} else {
				// remove everything before nextIndex
				buffer.discard(nextIndex);
			}
		}

		return match;
	}

	/**
	 * Byte accumulator filled by the receive thread. getData reads the field without taking the
	 * lock.
	 */
	private class ReceiveBuffer {

		private byte[] data;

		ReceiveBuffer() {
			this.data = new byte[0];
		}

		public synchronized void append(byte[] ba) {
			// When the total would pass 500 bytes, both the held bytes and the new chunk are
			// dropped, losing any partial frame, so the next chunk is synced again.
			if (data.length + ba.length > 500)// Maximum support
			{
				data = new byte[0];
				parsing = false;
				return;
			} else {
				data = BytesUtil.arrayComb(data, ba);
			}
		}

		public byte[] getData() {
			return data;
		}

		public synchronized void discard(int pos) {
			data = BytesUtil.arrayRemove(data, pos);
		}
	}

	/**
	 * Returns the first index at or after pos holding b, or -1. A pos at or past the end gives -1.
	 */
	private int indexOfByte(int pos, byte b) {
		byte[] data = buffer.getData();
		int ret = -1;
		int n = data.length;

		for (int i = pos; i < n; i++) {
			if (data[i] == b) {
				ret = i;
				break;
			}
		}

		return ret;
	}

	/**
	 * parsing stays true while the buffer starts with a header, so an incomplete frame is not
	 * synced again. The byte at index N counts the whole frame, header and checksum included. With
	 * a 2-byte header and L = 7, the frame is data[0..6] and data[6] is the checksum byte. minLen
	 * 3 assumes a 2-byte header.
	 */
	private boolean processBuffer() {
        if (! parsing) {
            if (!syncToHeader()) return false;
            parsing = true;
        }

        int minLen = 3;
        int index = 0;
        byte[] data = buffer.getData();
        if (data.length < minLen) return false;

        int n = data.length;
        
        byte[]  header = getHeader();
        int N = header.length;
        int L = BytesUtil.getInt(data[N]);
        // A length too short to cover the header is taken as a false sync: one byte is dropped and
        // the search starts over.
        if (L <= N) {
            // length cannot cover header and length byte: drop one byte and resync
            buffer.discard(1);
            parsing = false;
            if (buffer.getData().length > 2) {
                return processBuffer();
            }
            return false;
        }
        
        // parsing stays true, and the same frame is tried again once more bytes arrive.
        if (n < L) return false;
        byte[] frame = new byte[L];
        System.arraycopy(data, index, frame, 0, L);
        int check = Checksum.calculate(frame);

        if (check != frame[L-1]) {
            // checksum mismatch; the frame is still handed on and consumed
            handleFrame(frame);
            buffer.discard(L);
        } else {
            handleFrame(frame);
            buffer.discard(L);

        }
        parsing = false;
        // Remaining frames are drained by recursion, whose depth is bounded by the 500-byte limit.
        // With fewer than 3 bytes left, they wait for the next chunk.
        if (buffer.getData().length > 2) {
        	processBuffer();
        }
        return true;
	}

	// ------- Receive thread -------
	public void startReceiver() {
		receiveThread = createReceiveThread();
		receiveThread.setPriority(Thread.MAX_PRIORITY);
		receiveThread.start();

		// watchdog timer to ensure thread stays alive
		watchdogTimer = new Timer();
		watchdogTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The loop ends on disconnect. Once the socket is connected again, the watchdog
				// starts a new thread within about 1 s.
				if (!receiveThread.isAlive()) {
					if (isConnected()) {
						logInfo("receiveThread restart");
						// try to restart only if connected
						receiveThread.interrupt();
						receiveThread = null;
						receiveThread = createReceiveThread();
						receiveThread.setPriority(Thread.MAX_PRIORITY);
						receiveThread.start();
					}
				}

			}
		}, 0, 1000);
	}

	protected Thread createReceiveThread() {
		return new Thread(receiveLoop);
	}

	/**
	 * Reads what is available every 5 ms; with nothing available it waits up to the 10 ms timeout
	 * for a byte, and the end of the stream closes the socket. The text is held until it makes a
	 * whole chunk, 17 characters when its length byte (characters 4 and 5) reads 07, else 13; each
	 * chunk is read as hex text: 13 characters give 6 bytes and 17 give 8, dropping the odd last
	 * character.
	 */
	private Runnable receiveLoop = new Runnable() {

		@Override
		public void run() {
			byte[] held = new byte[0];
			while (isConnected()) {
				try {
					InputStream in = socket.getInputStream();

					DataInputStream din = new DataInputStream(in);
					byte[] temp = new byte[Math.max(din.available(), 1)];
					int n = din.read(temp);
					if (n < 0) {
						closeSocketIfOpen();
						break;
					}
					held = BytesUtil.arrayComb(held, Arrays.copyOf(temp, n));
                    logInfo("buffer.length = " + temp.length);
					int size;
					while (held.length >= (size = held.length > 5 && held[4] == '0' && held[5] == '7' ? 17 : 13)) {
						temp = Arrays.copyOf(held, size);
						held = BytesUtil.arrayRemove(held, size);
						if(temp.length == 13){
							String recvStr = BytesUtil.getString(temp);
							byte[] recvStrToBytes = hexToBytes(recvStr);
							buffer.append(recvStrToBytes);
							
							processBuffer();
						}
						
                        else if(temp.length == 17){
                            String recvStr = BytesUtil.getString(temp);
                            logInfo("buffer.string= " + recvStr);
                            byte[] recvStrToBytes = hexToBytes(recvStr);
                            buffer.append(recvStrToBytes);
                            
                            processBuffer();
                        }

					}
					Thread.sleep(5);
				} catch (SocketTimeoutException e) {
					// nothing arrived within the timeout
				}catch (Exception e) {
                    logError(e.getMessage() + "");
					closeSocketIfOpen();
				}
			}
		}
	};
	
	/**
	 * Two hex digits per byte, in either case: "1a2B" gives {0x1A, 0x2B}. A non-hex character maps
	 * to -1. In the high position the byte becomes 0xF0 plus the low digit; in the low position
	 * the whole byte becomes 0xFF.
	 */
	private byte[] hexToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
		}
		return d;
	}

	private byte hexCharToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * True once the socket has connected and until it is closed, which the receive loop does when
	 * the peer closes the connection.
	 */
	public boolean isConnected() {
		try {
			if (socket == null || socket.isClosed()
					|| !socket.isConnected()) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	protected boolean matchesHeader(byte[] b){
		return  (Arrays.equals(b, getHeader()));
	}
	 public abstract void logInfo(String msg);

	 public abstract void logError(String msg);
}
