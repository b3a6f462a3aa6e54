/*
 * Keeps registered PendingCall objects in a list until the reply with the same sequence and code
 * arrives; every method locks the one shared instance.
 */
package dji.sdk.command;

import dji.sdk.connection.CommandHandler;
import dji.sdk.connection.PendingCall;

import java.util.ArrayList;

/**
 * The command link's pending calls (photo, record, calibration), matched by sequence and code.
 */
class HandlerFactory implements CommandHandler {

	private static HandlerFactory instance = null;

	private ArrayList<PendingCall> calls = new ArrayList<PendingCall>();

	public static synchronized CommandHandler getInstance() {
		if (instance == null)
			instance = new HandlerFactory();
		return instance;
	}

	@Override
	public synchronized void register(PendingCall call) {
		calls.add(call);
	}

	@Override
	public synchronized Object find(short sequence, byte code) {
		// find leaves the call in place, so remove must follow; with two matching calls, the first
		// registered one wins for both.
		PendingCall call = get(sequence, code);
		return call == null ? null : call.callback;
	}

	@Override
	public synchronized void remove(short sequence, byte code) {
		calls.remove(get(sequence, code));
	}

	@Override
	public synchronized void release() {
		calls.clear();
	}

	private PendingCall get(short sequence, byte code) {
		for (PendingCall call : calls) {
			// kind is an int and code a signed byte, so a code of 0x90 matches only a kind of
			// -112.
			if (call.sequence == sequence && call.kind == code)
				return call;
		}
		return null;
	}
}
