package dji.sdk.command;

import dji.sdk.natives.GroudStation;
import dji.sdk.util.BytesUtil;

/**
 * Description : 要发送的packet
 * 
 */
public class SendPacket extends Packet {

	// magic + type + seq_num + cmd_class + cmd_id + crc + flags
	private static final int PROTO_FIX_LEN = 2 + 1 + 2 + 2 + 2 + 4 + 1;

	/**
	 * SendPacket构造函数
	 * 
	 * @param cmd_class
	 * @param cmd_id
	 * @param payload
	 *            内容
	 * @param flag
	 *            为true时置位0x8000标志
	 */
	public SendPacket(short cmd_class, short cmd_id, byte[] payload,
			boolean flag) {
		// 包长度
		this.magic = (short) (PROTO_FIX_LEN + (payload == null ? 0
				: payload.length));
		// magic holds the whole frame length, 14 fixed bytes plus the payload, so a 6-byte payload
		// gives 20. It must stay a positive short, which allows at most 32753 payload bytes.
		this.type = 0;
		// The fields carry other values here: length holds the command class, sequence the command
		// ID, and checksum the 0x8000 flag word.
		this.length = cmd_class;
		this.sequence = cmd_id;
		this.checksum = flag ? (short) 0x8000 : (short) 0x0000;
		this.flags = 0;
		this.payload = payload;
		encode();
	}

	// magic == 2    bytes
	// type 			1	bytes
	// sequencenum      2   bytes
	// length           2   bytes
	// checksum         2 bytes
	// flags            1  bytes
	// payload     n bytes
	// trailer         4 bytes
	private void encode() {
		byte[] tmpRaw = new byte[magic];
		int index = 0;
		// magic
		byte[] rawMagic = BytesUtil.getBytes(magic);
		System.arraycopy(rawMagic, 0, tmpRaw, index, rawMagic.length);
		index += rawMagic.length;
		// type
		tmpRaw[index] = type;
		index++;
		// Cmd id
		byte[] rawSEQ = BytesUtil.getBytes(sequence);
		System.arraycopy(rawSEQ, 0, tmpRaw, index, rawSEQ.length);
		index += rawSEQ.length;
		// Cmd class
		byte[] rawCmdClass = BytesUtil.getBytes(length);
		System.arraycopy(rawCmdClass, 0, tmpRaw, index, rawCmdClass.length);
		index += rawCmdClass.length;
		// ack flag
		byte[] rawAckFlag = BytesUtil.getBytes(checksum);
		System.arraycopy(rawAckFlag, 0, tmpRaw, index, rawAckFlag.length);
		index += rawAckFlag.length;
		// flags
		tmpRaw[index] = flags;
		index++;
		// payload
		if (payload != null) {
			System.arraycopy(payload, 0, tmpRaw, index, payload.length);
			index += payload.length;
		}
		// trailer
		byte[] subTemp = BytesUtil.readBytes(tmpRaw, 0, magic - 4);
		trailer = GroudStation.native_getCRCFromData(subTemp);
		System.arraycopy(trailer, 0, tmpRaw, index, 4);

		// 对用原始数据编码
		raw = GroudStation.native_encodeData(tmpRaw);
	}

	@Override
	public String toString() {
		return BytesUtil.byte2hex(raw);
	}

}
