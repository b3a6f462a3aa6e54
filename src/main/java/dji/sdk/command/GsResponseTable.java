/*
 * Tracks replies by key in a static map of slots. A caller registers a key with addPending,
 * completeResponse fills and readies the matching slot, and the caller checks isReady and then
 * reads getSlot. A reply that arrives before addPending finds no slot and is lost.
 */
package dji.sdk.command;

import dji.sdk.connection.ResponseTable;
import dji.sdk.util.BytesUtil;

import java.util.HashMap;

/**
 * Description : 按命令ID保存等待中的应答，收到应答后置为就绪
 * 
 */
class GsResponseTable extends ResponseTable {

	private static HashMap<Integer, Slot> slots = null;

	private static GsResponseTable instance = null;

	/**
	 * The slot map is static, so building any new instance replaces the map shared by every
	 * caller.
	 */
	public GsResponseTable() {
		slots = new HashMap<Integer, Slot>();
	}

	/**
	 * Clearing before dropping the instance means the next getInstance runs the constructor and
	 * starts with a fresh, empty map.
	 */
	public static void reset() {
		if (instance != null) {
			instance.clear();
			instance = null;
		}
	}

	public void clear() {
		slots = null;
	}

	public static GsResponseTable getInstance() {
		if (instance == null) {
			instance = new GsResponseTable();
		}
		return instance;
	}

	@Override
	public void addPending(int key) {
		Slot slot = new Slot();
		slot.ready = false;
		// A repeated key replaces the old slot, so an earlier reply for that key, even a ready
		// one, is lost.
		slots.put(key, slot);
	}

	@Override
	public void completeResponse(Object response) {
		RecvPacket res = (RecvPacket) response;
		// The key is the field parsed into length, which must equal the reply ID given to
		// addPending; a reply with no pending slot is dropped.
		Slot slot = slots.get(BytesUtil.getInt(res.length));
		if (slot == null) {
			return;
		}
		slot.response = res;
		slot.ready = true;
		slots.put(BytesUtil.getInt(res.length), slot);
	}

	@Override
	public Slot getSlot(int key) {
		return slots.get(key);
	}

	@Override
	public boolean isReady(int key) {
		// Call only for a key already passed to addPending.
		Slot slot = slots.get(key);
		return slot.ready;
	}
}
