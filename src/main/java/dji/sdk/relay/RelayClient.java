/*
 * Keeps one lazily created relay connection built on RelayTcpClient, whose constructor connects
 * and starts the receive, watchdog and reconnect threads. Each frame goes to RelayStatus.parse.
 * The link counts as up while the socket is connected, so the parent's reconnect timer reopens it
 * after a drop, and resetState clears RelayStatus after each successful connect.
 */
package dji.sdk.relay;

import dji.sdk.connection.FrameParser;
import dji.sdk.util.BytesUtil;

import java.util.Timer;

/**
 * Process-wide relay connection to the relay.host / relay.port setting (192.168.1.2:2002 when unset).
 * Every received frame goes to RelayStatus.
 */
public class RelayClient extends RelayTcpClient {
    private static String host = System.getProperty("relay.host", "192.168.1.2");
    private static int port = Integer.getInteger("relay.port", 2002);
    private static RelayClient instance = null;
    private Timer timer = null;

    public RelayClient() {
        super(host, port);
    }

    public static RelayClient getInstance() {
    	if(instance == null)
    		instance = new RelayClient();
		return instance;
	}
    
    /**
     * RelayStatus is reset even when no instance exists, so old readings are cleared either way.
     */
    public static void destroyInstance(){
		if(instance != null){
			instance.destroy();
			instance = null;
		}
		RelayStatus.reset();
	}
    
    /**
     * Only the socket closes; the reconnect timer keeps running and reconnects on its next
     * 3-second tick, once isLinkUp reports false.
     */
    public static void closeInstanceSocket(){
    	if(instance != null){
			instance.closeSocket();
		}
	}

    @Override
    public void closeSocket(){
    	super.closeSocket();
    }
    
	@Override
	public void destroy(){
    	if(this.timer != null){
    		this.timer.cancel();
    		this.timer = null;
    	}
    	super.destroy();
    }
    
	@Override
    protected byte[] getHeader() {
        return BytesUtil.getBytes((short) 0xbb55);
    }

	@Override
    protected void onFrame(byte[] data) {
        RelayStatus.parse(data);
    }

	@Override
    protected boolean isValidFrame(byte[] frame) {
        // all frames are accepted
        return true;
    }

	@Override
    protected void onConnected() {
        // no-op for relay
    }

    @Override
    public void logInfo(String msg) {
    }

    @Override
    public void logError(String err) {
    }

    @Override
    protected FrameParser getChannel() {
        return null;
    }

    @Override
    public boolean isAlive() {
        return isConnected();
    }

    @Override
    protected void resetState() {
        RelayStatus.reset();
    }

    @Override
    protected boolean isLinkUp() {
    	return isConnected();
    }
}
