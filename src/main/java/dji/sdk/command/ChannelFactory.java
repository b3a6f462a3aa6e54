/*
 * Stores frames in a map keyed by code and hands each one out once. expect drops a stale frame
 * before a request goes out, enqueue stores every arrival, and poll removes the frame and wraps it
 * in a SyncResult. release empties the map but keeps the same shared instance.
 */
package dji.sdk.command;

import dji.sdk.connection.Frame;
import dji.sdk.connection.FrameParser;
import dji.sdk.connection.sync.SyncResult;
import dji.sdk.util.BytesUtil;

import java.util.HashMap;

/**
 * The command link's frame parser: keeps the latest unconsumed frame of each code (0..255) until a
 * synchronous request takes it.
 */
class ChannelFactory implements FrameParser {

	private static ChannelFactory instance = null;

	private HashMap<Integer, Frame> frames = new HashMap<Integer, Frame>();

	public static synchronized FrameParser getInstance() {
		if (instance == null)
			instance = new ChannelFactory();
		return instance;
	}

	@Override
	public synchronized void expect(int code) {
		frames.remove(code);
	}

	@Override
	public synchronized void enqueue(Frame frame) {
		// getInt reads the code byte unsigned, so 0x90 is stored under 144, the key that poll and
		// expect use; a newer frame of the same code replaces one that was not yet polled.
		frames.put((int) BytesUtil.getInt(frame.code), frame);
	}

	@Override
	public synchronized SyncResult poll(int code) {
		// Removing rather than reading means a frame reaches only one poller, and a second poll of
		// the same code returns null.
		Frame frame = frames.remove(code);
		if (frame == null)
			return null;
		SyncResult result = new SyncResult();
		result.received = true;
		result.response = frame;
		return result;
	}

	@Override
	public synchronized void release() {
		frames.clear();
	}
}
