/*
 * Builds outgoing Command frames from the fixed header and a chosen type byte, and turns numeric
 * status codes into fixed message text.
 */
package dji.sdk.command;

import dji.sdk.connection.Checksum;
import dji.sdk.connection.Command;

public class CommandFactory {
	private static String tag = "Commend";

	/**
	 * Every call of the three request builders draws a new value from Checksum.nextSequence.
	 */
	protected static Command newRequest(byte code, byte[] payload) {
		short seq = Checksum.nextSequence();
		return new Command((short) CommandConstants.FRAME_HEADER,
				(byte) CommandConstants.TYPE_REQUEST, code, seq, payload);
	}

	protected static Command newQuery(byte code, byte[] payload) {
		short seq = Checksum.nextSequence();
		return new Command((short) CommandConstants.FRAME_HEADER,
				(byte) CommandConstants.TYPE_QUERY, code, seq, payload);
	}

	protected static Command newSetRequest(byte code, byte[] payload) {
		short seq = Checksum.nextSequence();
		return new Command((short) CommandConstants.FRAME_HEADER,
				(byte) CommandConstants.TYPE_SET, code, seq, payload);
	}

	/**
	 * An ack reuses the caller's seq instead of drawing a new one.
	 */
	protected static Command newAck(byte code, byte[] payload, short seq) {
		return new Command((short) CommandConstants.FRAME_HEADER, (byte) CommandConstants.TYPE_ACK, code, seq,
				payload);
	}

	/**
	 * val is compared as an int, so a status taken from a byte must be masked first: byte 0xe0
	 * widens to -32 and falls to the default text, while (b & 0xff) gives 224 and matches.
	 */
	protected static String describeError(int val) {
		String desc;
		switch (val) {

		case 0x00:
			desc = "执行成功";
			break;
		case 0xe0:
			desc = "不支持该命令";
			break;
		case 0xe1:
			desc = "执行超时";
			break;
		case 0xe2:
			desc = "内存分配失败";
			break;
		case 0xe3:
			desc = "无效的命令参数";
			break;
		case 0xe4:
			desc = "当前状态下不支持此命令";
			break;
		case 0xe5:
			desc = "相机时间未同步";
			break;
		case 0xe6:
			desc = "参数设置失败";
			break;
		case 0xe7:
			desc = "参数获取失败";
			break;
		case 0xe8:
			desc = "SD卡未插入";
			break;
		case 0xe9:
			desc = "SD卡满";
			break;
		case 0xea:
			desc = "SD卡错";
			break;
		case 0xeb:
			desc = "系统故障";
			break;
		case 0xff:
			desc = "未定义错误";
			break;
		case -100:
			desc = "网络超时";
			break;
		case -200:
			desc = "端口被占用";
			break;
		default:
			desc = "err err err====";
			break;
		}

		return desc;
	}
}
