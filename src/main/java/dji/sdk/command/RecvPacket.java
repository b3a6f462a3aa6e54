/*
 * Wraps one received frame. The constructor passes the bytes through the native decoder. parse
 * then checks the CRC and slices the header fields, the payload and the 4-byte trailer out of the
 * decoded buffer.
 */
package dji.sdk.command;

import dji.sdk.natives.GroudStation;
import dji.sdk.util.BytesUtil;

/**
 * Description : 监听到的packet
 * 
 */
public class RecvPacket extends Packet {

	public RecvPacket(byte[] raw) {
		this.raw = GroudStation.native_decodeData(raw);
	}

	/**
	 * parse packet
	 * 
	 * @return 解析成功返回true，否则返回false
	 */
	public boolean parse() {
		// magic + type + sequence + length + checksum + flags + trailer
		final int minLength = 2 + 1 + 2 + 2 + 2 + 1 + 4;
		if (raw != null && raw.length >= minLength
				&& GroudStation.native_checkCRCForData(raw) == 1) {
			int index = 0;
			magic = BytesUtil.getShort(BytesUtil.readBytes(raw, index, 2));
			index += 2;
			// Type and flags are not read from the frame; both are set to 0.
			type = 0;
			index++;
			sequence = BytesUtil.getShort(BytesUtil.readBytes(raw, index, 2));
			index += 2;
			length = BytesUtil.getShort(BytesUtil.readBytes(raw, index, 2));
			index += 2;
			checksum = BytesUtil.getShort(BytesUtil.readBytes(raw, index, 2));
			index += 2;
			flags = 0;
			index += 1;
			// The payload is whatever lies between the 10-byte header and the trailer, so a
			// 14-byte frame yields an empty payload.
			int payloadLength = raw.length - index - 4;
			payload = BytesUtil.readBytes(raw, index, payloadLength);
			index += payload.length;
			trailer = BytesUtil.readBytes(raw, index, 4);
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return BytesUtil.byte2hex(raw);
	}
}
