/*
 * Keeps one lazily created TCP command connection to the camera, built on TcpConnection, with host
 * and port taken from system properties when the class loads. Received frames go to
 * CameraController.dispatchPacket, and each session starts a heartbeat timer from
 * CameraController. Parsing, handling and log output come from shared singletons. Readiness checks
 * pair the socket state with CameraController's connected and ready flags, and close cancels
 * timers and releases the shared helpers before closing the socket.
 */
package dji.sdk.command;

import dji.sdk.connection.CommandHandler;
import dji.sdk.connection.FrameParser;
import dji.sdk.connection.TcpConnection;
import dji.sdk.connection.log.Dispatcher;
import dji.sdk.util.BytesUtil;

import java.util.Timer;

/**
 * Process-wide command connection to camera.host:camera.port (system properties, default
 * 192.168.1.1:2001). Received frames are dispatched to CameraController.
 */
public class CommandClient extends TcpConnection {

	/**
	 * Read once at class initialization, so setting the property later changes neither this
	 * connection nor any new one.
	 */
	private static String host = System.getProperty("camera.host", "192.168.1.1");
	private static int port = Integer.getInteger("camera.port", 2001);
	private static CommandClient instance = null;
	private Timer heartbeatTimer, statusTimer;
	
	public static CommandClient getInstance(){
		if (instance == null)
			instance = new CommandClient();
		return instance;
	}
	
	public CommandClient(){
		super(host, port);
	}
	
	public static void destroyInstance(){
		if(instance != null){
			// Closing before clearing the field lets the next getInstance open a fresh connection.
			instance.close();
			instance = null;
		}
	}
	
	@Override
	protected void initProtocol() {
	}
	
	@Override
	public void close(){
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
		
		if (statusTimer != null) {
			statusTimer.cancel();
			statusTimer = null;
		}
		getFrameParser().release();
		getHandler().release();
		getLogSink().release();
		super.close();
	}
	
	@Override
	protected byte[] getHeader() {
		return BytesUtil.getBytes((short) CommandConstants.FRAME_HEADER);
	}

	@Override
	protected boolean acceptFrame(byte[] cmd) {
		// Command packets accept all frames
		return true;
	}

	@Override
	protected void initSession() {
		// The returned timer is kept so close can cancel it; nothing else here stops it.
		heartbeatTimer = CameraController.startHeartbeatTimer();
	}

	@Override
	protected void handleFrame(byte[] cmd) {
		CameraController.dispatchPacket(cmd);
	}

	@Override
	public void logInfo(String msg) {
		// Camera command does not support logging.
	}

	@Override
	public void logError(String err) {
		// Camera command does not support logging.
	}

	@Override
	protected FrameParser getFrameParser() {
		return ChannelFactory.getInstance();
	}

	@Override
	public boolean isLinkReady() {
		if (isConnected() && CameraController.connected)
			return true;
		else
			return false;
	}

	@Override
	public void onConnected() {
		// ready is set before resetState runs, and isConnectionOk reads this flag, while
		// isLinkReady reads CameraController.connected instead.
		CameraController.ready = true;
		CameraController.resetState();
	}

	@Override
	protected boolean isConnectionOk() {
		if (isConnected() && CameraController.ready)
			return true;
		else
			return false;
	}

	@Override
	protected CommandHandler getHandler() {
		return HandlerFactory.getInstance();
	}

	@Override
	public Dispatcher getLogSink() {
		return Dispatcher.getInstance();
	}

	
}
