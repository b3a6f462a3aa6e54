/*
 * Drives a ground-station waypoint protocol over CommandClient. Each request builds a SendPacket,
 * sends it, and blocks while polling GsResponseTable for the reply keyed by an expected command
 * class, resending on timeout. Incoming frames enter through onReceive, which parses them, caches
 * push payloads in ResponseCache, stamps the arrival times of 0x0341 status frames and hands every
 * other frame to the response table. The nested readers decode fixed offsets of the cached status
 * and push payloads, returning -1, null or an idle state when nothing usable is cached. While a
 * Timer runs, it resends the four stored parameters every 3000 ms until setPause resumes.
 */
package dji.sdk.command;

import dji.sdk.connection.Command;
import dji.sdk.connection.ResponseTable;
import dji.sdk.util.BytesUtil;

import java.math.BigInteger;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description : 与GS交互具体命令
 * 
 */
public class VisionGsCommands {

	private static final String TAG = "VisionGsCmd";

	/**
	 * Wait per attempt in milliseconds; since pollResponse checks every 200 ms, one attempt polls
	 * about five times.
	 */
	private static final int TIMEOUT_MS = 1000;

	/**
	 * Number of resends after the first attempt, so a request with no reply goes out four times,
	 * about four seconds in all, before null is returned.
	 */
	private static final int MAX_RETRIES = 3;

	private static boolean opened = false;

	/**
	 * These are the receive times of the last two 0x0341 status frames. refreshOpened compares the
	 * two and the latest with the current time, and stopMode zeroes both.
	 */
	private static long startTime = 0;

	private static long endTime = 0;

    private static short sequence = 0; // sequence

	private static Object lock = new Object();

	public static final int MODE_IDLE = 0;

	public static final int MODE_ACTIVE = 1;

	public static final int MODE_HOVER = 3;

	public static final int MODE_RETURN = 4;

	public static final int MODE_LAND = 5;

	public static final int MODE_PAUSE = 7;

	public static final int MODE_RESUME = 8;

	/**
	 * Keep-alive timer that sends the stored parameters; it is null when none runs, and only
	 * setPause with a resume value cancels it.
	 */
	private static Timer timer = null;

	/**
	 * Four values that the keep-alive timer and setParams send as one 0x0315 frame; the timer
	 * thread reads them on each run.
	 */
	private static int paramA = 0x00000000;
	private static int paramB = 0x00000000;
	private static int paramC = 0x00000000;
	private static int paramD = 0x00000000;

	/**
	 * Set only by a successful setPause(0) and cleared by a successful resume. setParams refuses
	 * to send while it is false, even if onReceive started the timer.
	 */
	private static boolean paused = false;

	/**
	 * 移除缓存的状态与推送数据
	 */
	protected static void disableStreams() {
		// With both entries removed, the status and push readers stop decoding the earlier frames.
		ResponseCache.getInstance().remove(0x0341); // 移除这两个命令的缓存
		ResponseCache.getInstance().remove(0x0342);
	}

	protected static void onReceive(byte[] buff) {

		// Decoding happens in the RecvPacket constructor, so a frame that fails the CRC is logged
		// and dropped before any cache or timing state changes.
		RecvPacket recvPack = new RecvPacket(buff);
		if (!recvPack.parse()) {
			CommandClient.getInstance().logError("recvPack.checkCrc()=false");
			return;
		}

		// 是否为暂停状态
		if (recvPack.length == 0x0341 && recvPack.payload.length == 44) {
			// 获取状态
			byte[] tempByte = BytesUtil.readBytes(recvPack.payload, 2, 4);
			// Only the first of the four bytes read at offset 2 is used, the same byte
			// StatusReader.getErrorCode returns; a value of 13 or 16 there starts the keep-alive
			// timer without setting paused.
			short sPauseStatus = BytesUtil.getSignedInt(tempByte[0]);
			if (sPauseStatus == 13 || sPauseStatus == 16)
				startPauseTimer();
		}

		// 只缓存PUSH数据
		if (ResponseCache.classify(recvPack.length) == ResponseCache.Origin.PUSH) {
			// The packet's length field carries the command class, since SendPacket stores
			// cmd_class there, so the cache is keyed by class.
			ResponseCache.getInstance().put(recvPack.length, recvPack.payload);
		}

		// 状态命令只记录接收时间，否则唤醒SLOT
		if (recvPack.length == 0x0341) {
			// Shifting the previous stamp into endTime keeps the two latest arrivals for
			// refreshOpened; status frames never complete a pending request.
			endTime = startTime;
			startTime = System.currentTimeMillis();
		} else {
			// Hands the frame to the response table so that pollResponse can find a ready slot for
			// its class.
			GsResponseTable.getInstance().completeResponse(recvPack);
		}

	}

	private static boolean hasStatus() {
		return ResponseCache.getInstance().contains(0x0341);
	}

	private static byte[] getStatusData() {
		byte[] data = ResponseCache.getInstance().get(0x0341);
		// 44 bytes cover every StatusReader field, the last being the serial at offsets 40 to 43,
		// so shorter frames are treated as absent.
		if (data == null || data.length < 44) {
			return null;
		}
		return data;
	}

	/**
	 * Unlike the status data there is no length check here; the PushTelemetry getters catch any
	 * exception instead.
	 */
	private static byte[] getPushData() {
		return ResponseCache.getInstance().get(0x0342);
	}

	/**
	 * 更新是否链接的状态数据
	 * @return 连接正常返回true，否则返回false
	 */
	public static boolean refreshOpened() {
		CommandClient.getInstance().logError("isOpened starttime=" + startTime);
		CommandClient.getInstance().logError("isOpened endtime=" + endTime);
		// After the first status frame endTime is still 0, so the gap exceeds 3000 and the result
		// is false until a second frame arrives. The link also counts as closed once the latest
		// frame is more than 3000 ms old.
		if (startTime == 0) {
			opened = false;
		} else {
			if ((startTime - endTime) > 3000 || (System.currentTimeMillis() - startTime) > 3000) {
				opened = false;
			} else {
				opened = true;
			}
		}
		CommandClient.getInstance().logError("isOpened " + opened);
		return opened;
	}

	/**
	 * 检测答复包
	 * @return 收到正常返回true，否则返回false
	 */
	private static boolean checkAck() {
		// Any reply to 0x0348 counts as success; its payload is not inspected.
		RecvPacket recvPacket = request((short) 0x0348, (short) 0x0349, null, true);
		if (recvPacket == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 启动航点模式
	 * @return 成功启动返回true，否则返回false
	 */
	public static boolean startMode() {
		// Byte 1 opens the mode and byte 2 closes it; success needs a reply to this request and
		// then one to checkAck.
		byte[] b = new byte[] { 0x01 };
		RecvPacket recvPacket = request((short) 0x0116, (short) 0x0117, b, true);
		if (recvPacket != null)
			return checkAck();
		else
			return false;
	}

	/**
	 * 关闭航点模式
	 * @return 成功关闭返回true，否则返回false
	 */
	public static boolean stopMode() {
		byte[] b = new byte[] { 0x02 };
		// Clearing both stamps before sending makes refreshOpened report false at once, even if
		// the request then gets no reply.
		startTime = 0;
		endTime = 0;
		RecvPacket recvpkg = request((short) 0x0116, (short) 0x0117, b, true);
		if (recvpkg != null)
			return true;
		else
			return false;
	}

	/**
	 * 上传航点配置
	 * @param waypointConfig 航点配置信息
	 * @return 上传成功返回true，否则返回false
	 */
	public static boolean uploadConfig(PointConfig waypointConfig) {

		// Frame order is index, group, direction byte (1 for clockwise), angle mode, radius, then
		// timeout; the two fallbacks below write back into the caller's config.
		byte[] payload = BytesUtil.getBytes(waypointConfig.index);
		payload = BytesUtil.arrayApend(payload, BytesUtil.getByte(waypointConfig.groupId));
		if (waypointConfig.clockwise)
			payload = BytesUtil.arrayApend(payload, (byte) 0x01);
		else
			payload = BytesUtil.arrayApend(payload, (byte) 0x00);

		payload = BytesUtil.arrayApend(payload, BytesUtil.getByte(waypointConfig.angleMode));

		// A radius of 0 becomes 2 and a timeout of 0 becomes 0xffff, matching the PointConfig
		// constructor defaults.
		if (waypointConfig.radius == 0)
			waypointConfig.radius = 2;
		payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypointConfig.radius));
		if (waypointConfig.timeout == 0)
			waypointConfig.timeout = (short) 0xffff;
		payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypointConfig.timeout));
		RecvPacket recvPacket = request((short) 0x0303, (short) 0x0304, payload, true);

		if (recvPacket != null) {
			// The upload only counts once the 0x0346 confirmation also gets a reply.
			if (confirmConfig())
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	/**
	 * 确定航点配置数据是否配置成功
	 * @return 确认成功返回true，否则返回false
	 */
	private static boolean confirmConfig() {
		// Sends one zero byte rather than a null payload; getPointConfig also calls this after
		// reading.
		byte[] payload = new byte[1];//空
		RecvPacket recvPacket = request((short) 0x0346, (short) 0x0347, payload, true);
		if (recvPacket != null) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * 上传航点信息
     * @param waypoint 需要上传的航点
     * @return 上传成功返回true，否则返回false
     */
    public static boolean uploadPoint(WayPoint waypoint) {
        // Write order is index, action type, latitude, longitude, altitude, heading, gimbal pitch,
        // speed, gimbal yaw, then 16 zero bytes; getPoint reads a different order, with hasAction
        // first and action type after heading.
        byte[] payload = BytesUtil.arrayApend(BytesUtil.getBytes(waypoint.pointIndex), BytesUtil.getByte(waypoint.actionType));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.latitude));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.longitude));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.altitude));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.heading));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.gimbalPitch));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.speed));
        payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(waypoint.gimbalYaw));
        // 16字节补零
        payload = BytesUtil.arrayComb(payload, new byte[16]);

        CommandClient.getInstance().logError("uploadPoint 原始数据=" + BytesUtil.byte2hex(payload));

        RecvPacket recvPacket = request((short) 0x0301, (short) 0x0302, payload, true);
        if (recvPacket != null) {
            // Logs the reply's command class field, not its payload.
            CommandClient.getInstance().logInfo("uploadPoint ACK=" + BytesUtil.byte2hex(BytesUtil.getBytes(recvPacket.length)));
        }
        if (recvPacket != null) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean uploadPoints(WayPoint[] points) {
		// Stops at the first point without a reply; points sent before it stay uploaded, and an
		// empty array returns true.
		for (int i = 0; i < points.length; ++i) {
			if (!uploadPoint(points[i]))
				return false;
		}
		return true;
	}

	public static PointConfig getPointConfig() {
		PointConfig config = null;
		// Needs at least 8 payload bytes: ready, group, direction and angle mode, then a 4-byte
		// float radius at offset 4. Index and timeout are not in the reply and keep their
		// constructor defaults.
		RecvPacket recvPacket = send((short) 0x0307, (short) 0x0308, null, true);
		if (recvPacket != null && recvPacket.payload != null && recvPacket.payload.length >= 8) {
			config = new PointConfig();
			int i = 0;
			config.ready = recvPacket.payload[i] == 0x01 ? true : false;
			i++;
			config.groupId = BytesUtil.getInt(recvPacket.payload[i]);
			i++;
			config.clockwise = recvPacket.payload[i] == 0x01 ? true : false;
			i++;
			config.angleMode = BytesUtil.getInt(recvPacket.payload[i]);
			i++;
			config.radius = BytesUtil.getFloat(BytesUtil.readBytes(recvPacket.payload, i, 4));
			// The confirmation's result is ignored; the config is returned either way.
			confirmConfig();
		}
		return config;
	}

	/**
	 * 获得航点信息
	 * @param index 当前航点的索引
	 * @return 返回获得的航点信息
	 */
	public static WayPoint getPoint(int index) {
		WayPoint point = null;
		RecvPacket recvPacket = send((short) 0x0309, (short) 0x0310, new byte[] { BytesUtil.getByte(index) }, true);

		// 35 bytes reach gimbal yaw: hasAction at 0, index at 1, the doubles at 2 and 10, altitude
		// at 18, heading at 22, action type at 26, pitch at 27, speed at 29 and yaw at 33.
		if (recvPacket != null && recvPacket.payload != null && recvPacket.payload.length >= 35) {
			point = new WayPoint();
			int i = 0;
			point.hasAction = recvPacket.payload[i] == 0x01 ? true : false;
			i++;
			point.pointIndex = BytesUtil.getInt(recvPacket.payload[i]);
			i++;
			point.latitude = BytesUtil.getDouble(BytesUtil.readBytes(recvPacket.payload, i, 8));
			i += 8;
			point.longitude = BytesUtil.getDouble(BytesUtil.readBytes(recvPacket.payload, i, 8));
			i += 8;
			point.altitude = BytesUtil.getFloat(BytesUtil.readBytes(recvPacket.payload, i, 4));
			i += 4;
			point.heading = BytesUtil.getFloat(BytesUtil.readBytes(recvPacket.payload, i, 4));
			i += 4;
			// Offset 26 equals i at this point, after 1+1+8+8+4+4 bytes.
			point.actionType = BytesUtil.getInt(recvPacket.payload[26]);
			i++;
			point.gimbalPitch = BytesUtil.getShort(BytesUtil.readBytes(recvPacket.payload, i, 2));
			i += 2;
			point.speed = BytesUtil.getFloat(BytesUtil.readBytes(recvPacket.payload, i, 4));
			i += 4;
			point.gimbalYaw = BytesUtil.getShort(BytesUtil.readBytes(recvPacket.payload, i, 2));
			return point;
		} else
			return null;
	}

	/**
	 * 获得航点数目
	 * @return 返回航点数目
	 */
	public static int getCount() {
		short total = 0;
		// The payload is a fresh sequence number and the first reply byte is the count; 0 comes
		// back both when there is no reply and when the reply holds 0.
		RecvPacket recvPacket = send((short) 0x0305, (short) 0x0306, BytesUtil.getBytes(BytesUtil.getInt(nextSequence())), true);

		if (recvPacket != null && recvPacket.payload != null && recvPacket.payload.length > 0) {
			total = BytesUtil.getInt(recvPacket.payload[0]);
		}
		return total;
	}

	/**
	 * 获取下一个序列号
	 * @return 返回序列号
	 */
	private static short nextSequence() {
		// Steps and wraps the counter: from 32766 it becomes 32767, which resets it to 0, so the
		// returned values stay between 0 and 32766.
		synchronized (lock) {
			sequence++;
			if (sequence == 0xbb55) {
				sequence++;
			} else if (sequence >= Short.MAX_VALUE) {
				sequence = 0;
			}
		}
		return sequence;
	}

	// newState: 0 暂停，其他值恢复；返回GS应答结果
	public static int setPause(int newState) {
		// Zero pauses and any other value resumes. The paused flag and the timer change only when
		// the reply's first byte is 1, and no reply returns 0.
		byte[] temp = BytesUtil.getBytes(newState);
		short result = 0;
		RecvPacket recvPacket = send((short) 0x0311, (short) 0x0312, temp, true);
		if (recvPacket != null && recvPacket.payload != null && recvPacket.payload.length > 0) {
			CommandClient.getInstance().logInfo("pausePoint=" + BytesUtil.byte2hex(recvPacket.payload));
			result = BytesUtil.getInt(recvPacket.payload[0]);
			if (result == 1) {
				if (newState == 0x00) {
					if (timer == null)
						timer = startTimer();
					paused = true;
				} else {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					paused = false;
				}
				return result;
			} else {
				return result;
			}
		} else
			return 0;
	}

	public static int getPauseState() {
		// Uses the same command class as setPause but with value 7. It returns the first reply
		// byte, or 0 without a reply, and leaves the timer and the paused flag alone.
		RecvPacket recvPacket = send((short) 0x0311, (short) 0x0312, BytesUtil.getBytes(0x0007), true);
		short result = 0;
		if (recvPacket != null && recvPacket.payload != null && recvPacket.payload.length > 0) {
			CommandClient.getInstance().logInfo("pausePoint=" + BytesUtil.byte2hex(recvPacket.payload));
			result = BytesUtil.getInt(recvPacket.payload[0]);

			return result;
		} else
			return 0;
	}

	public static void startPauseTimer() {
		// onReceive calls this for status codes 13 or 16; a running timer is kept, so repeated
		// frames start only one.
		if (timer == null)
			timer = startTimer();
	}

	public static int getCurrentIndex() {
		byte[] payload = new byte[1];
		// The payload is one byte 0x02, a fresh sequence number, then 8 zero bytes; the first
		// reply byte is the index, or 0 without a reply.
		payload[0] = BytesUtil.getByte(0x0002);
		payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(BytesUtil.getInt(nextSequence())));
		payload = BytesUtil.arrayComb(payload, new byte[8]);
		RecvPacket recvPacket = send((short) 0x0319, (short) 0x0320, payload, true);

		short index = 0;
		if (recvPacket != null && recvPacket.payload != null && recvPacket.payload.length > 0) {
			index = BytesUtil.getInt(recvPacket.payload[0]);
		}
		return index;
	}

	public static boolean setParams(int a, int b, int c, int d) {
		// Accepted only after a successful setPause(0). The values are stored for the timer, and
		// one frame goes out at once with the flag off and no reply awaited, so true means sent,
		// not acknowledged.
		if (!paused)
			return false;
		paramA = a;
		paramB = b;
		paramC = c;
		paramD = d;
		byte[] payload = BytesUtil.getBytes(paramA);
		payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(paramB));
		payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(paramC));

		payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(paramD));
		SendPacket packet = new SendPacket((short) 0x0315, (short) 0x0000, payload, false);
		Command cmd = CommandFactory.newSetRequest(CommandConstants.CODE_0x80, packet.raw);
		sendPacket(cmd);
		return true;
	}

	public static boolean resetParams() {
		// Zeroes the stored values so that later timer frames carry zeros; it neither stops the
		// timer nor sends anything.
		paramA = 0x00000000;
		paramB = 0x00000000;
		paramD = 0x00000000;
		paramC = 0x00000000;
		return true;
	}

	private static Timer startTimer() {
		Timer timer = new Timer();
		// A delay of 0 sends the first frame immediately, then one every 3000 ms on the Timer's
		// own thread, reading the current parameter fields each time.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				byte[] payload = BytesUtil.getBytes(paramA);
				payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(paramB));
				payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(paramC));

				payload = BytesUtil.arrayComb(payload, BytesUtil.getBytes(paramD));
				SendPacket packet = new SendPacket((short) 0x0315, (short) 0x0000, payload, false);
				Command cmd = CommandFactory.newSetRequest(CommandConstants.CODE_0x80, packet.raw);
				sendPacket(cmd);
			}
		}, 0, 3000);
		return timer;
	}

    /**
     * 发送申请报文
     * @param cmdClass 命令
     * @param cmdID 应答命令ID
     * @param payload 需要传输的内容
     * @param flag
     * @return 返回接收到的ACK包
     *
     * @see #waitResponseDefault(Command, short)
     */
    private static RecvPacket request(short cmdClass, short cmdID, byte[] payload, boolean flag) {
        // The command id slot is 0 here; cmdID is only the reply class waited for.
        SendPacket sendPacket = new SendPacket(cmdClass, (short) 0x0000, payload, flag);
        Command cmd = CommandFactory.newSetRequest(CommandConstants.CODE_0x80, sendPacket.raw);
        return waitResponseDefault(cmd, cmdID);
    }

    /**
     * 发送申请数据信息包
     * @param cmdClass 命令
     * @param cmdID 应答命令ID
     * @param payload 需要传输的内容
     * @param flag
     * @return 返回接收到的ACK包
     *
     * @see #waitResponseDefault(Command, short)
     */
    private static RecvPacket send(short cmdClass, short cmdID, byte[] payload, boolean flag) {
		SendPacket sendPacket = new SendPacket(cmdClass, (short) 0x0000, payload, flag);
		Command cmd = CommandFactory.newSetRequest(CommandConstants.CODE_0x80, sendPacket.raw);
		return waitResponseDefault(cmd, cmdID);
	}

    /**
     * 监听ACK包
     * @param cmd 制定的命令
     * @param key
     * @param timeoutMS 超时时间
     * @param retryCount 重发次数
     * @return 收到ACK返回RecvPacket，否则超时返回null
     *
     * @see CommandClient#send
     * @see GsResponseTable#addPending
     * @see #pollResponse
     */
    private static RecvPacket waitResponse(Command cmd, short key, int timeoutMS,	int retryCount) {

		// Without a connection nothing is sent and null returns at once, on a retry as well.
		if (!CommandClient.getInstance().isConnected())
			return null;
		CommandClient.getInstance().send(cmd);
		// Registers the reply class as pending before polling its slot.
		GsResponseTable.getInstance().addPending(BytesUtil.getInt(key));
		// response timeout and retry n times
		ResponseTable.Slot slot = pollResponse(key, timeoutMS);
		if (slot != null){
			return (RecvPacket) slot.response;
        }else {
			CommandClient.getInstance().logInfo(
					"同步接收超时 开始重发" + " " + " 剩余重发次数=" + retryCount + "次");
			// Each timeout spends one retry: with 3, the command goes out at counts 3, 2, 1 and 0,
			// and the drop to -1 returns null.
			retryCount--;
			if (retryCount < 0) {
				return null;
			} else {
				return waitResponse(cmd, key, timeoutMS, retryCount);
			}
		}
	}

    /**
     * 设置等待ACK包时间
     * @param cmd 指定命令
     * @param key
     * @param timeoutMS 指定的等待时间
     * @return 指定时间内收到ACK，返回RecvPacket，否则返回null
     */
    private static RecvPacket waitResponseWithTimeout(Command cmd, short key, int timeoutMS) {
		return waitResponse(cmd, key, timeoutMS, MAX_RETRIES);
	}

    /**
     * 设置等待ACK包时间
     * @param cmd 指定命令
     * @param key
     * @return 指定时间内收到ACK，返回RecvPacket，否则返回null
     */
    private static RecvPacket waitResponseDefault(Command cmd, short key) {
		return waitResponseWithTimeout(cmd, key, TIMEOUT_MS);
	}

    /**
     * 发送Command包
     * @param cmd 需要发送的Command包
     */
    private static void sendPacket(Command cmd) {
		CommandClient.getInstance().send(cmd);
	}

    /**
     * 轮询等待应答就绪
     * @param key 用于检查
     * @param timeoutMS 时间
     * @return 超时返回null，否则返回就绪的Slot
     */
    private static ResponseTable.Slot pollResponse(short key, int timeoutMS) {
		// This local shadows the static startTime, so polling never touches the status timestamps.
		long startTime = System.currentTimeMillis();
		ResponseTable.Slot slot = null;
		while (true) {
			slot = GsResponseTable.getInstance().getSlot(key);
			if (slot != null && slot.ready) {
				break;
            } else {
				try {
					// The sleep comes before the deadline check, so a reply is noticed up to 200
					// ms late and the wait can run about 200 ms past timeoutMS; an interrupt is
					// printed and polling continues.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (System.currentTimeMillis() >= startTime + timeoutMS) {
				slot = null;
				break;
			}
		}
		return slot;
	}


	/**
	 * Decodes the cached push payload at fixed offsets: six 2-byte values at 0 to 10, latitude and
	 * longitude doubles at 12 and 20, altitude at 28, a state byte at 32 and a 4-byte serial at
	 * 33. Any exception while reading gives -1 or null.
	 */
	public static class PushTelemetry {
		public static float getPitch() {
			try {
				if (getPushData() == null)
					return -1;
				float val = BytesUtil.getShort(BytesUtil.readBytes(getPushData(), 0, 2));
                // Scales the signed value to ±180: a raw 16384 gives 16384 * 180 / 32767, about
                // 90.0.
                return val * 180f / Short.MAX_VALUE;
			} catch (Exception e) {
				return -1f;
			}
		}

		public static float getRoll() {
			try {
				if (getPushData() == null)
					return -1;
				float val = BytesUtil.getShort(BytesUtil.readBytes(getPushData(), 2, 2));
				return val * 180f / Short.MAX_VALUE;
			} catch (Exception e) {
				return -1f;
			}
		}

		public static float getYaw() {
			try {
				if (getPushData() == null)
					return -1;
				float val = BytesUtil.getShort(BytesUtil.readBytes(getPushData(), 4, 2));
				return val * 180f / Short.MAX_VALUE;
			} catch (Exception e) {
				return -1f;
			}
		}

		public static float getThrottlePercent() {
			try {
				if (getPushData() == null)
					return -1;
				float val = BytesUtil.getShort(BytesUtil.readBytes(getPushData(), 6, 2));
                // Percent of Short.MAX_VALUE: a raw 16384 gives about 50.0, and a negative raw
                // value gives a negative percent.
                return val / Short.MAX_VALUE * 100f;
			} catch (Exception e) {
				return -1f;
			}
		}

		public static float getBatteryPercent() {
			try {
				if (getPushData() == null)
					return -1;
				float val = BytesUtil.getShort(BytesUtil.readBytes(getPushData(), 8, 2));
				return val / Short.MAX_VALUE * 100f;
			} catch (Exception e) {
				return -1f;
			}
		}

		public static float getSignalPercent() {
			try {
				if (getPushData() == null)
					return -1;
				float val = BytesUtil.getShort(BytesUtil.readBytes(getPushData(), 10, 2));
                return val / Short.MAX_VALUE * 100f;
			} catch (Exception e) {
				return -1f;
			}
		}

		public static double getLatitude() {
			try {
				if (getPushData() == null)
					return -1;
				byte[] tempByte = BytesUtil.readBytes(getPushData(), 12, 8);
				double val = BytesUtil.getDouble(tempByte);
                // Converts radians to degrees: 0.5236 gives about 30.0.
                return val * 180f / Math.PI;
			} catch (Exception e) {
				return -1;
			}
		}

		public static double getLongitude() {
			try {
				if (getPushData() == null)
					return -1;
				byte[] tempByte = BytesUtil.readBytes(getPushData(), 20, 8);
				double val = BytesUtil.getDouble(tempByte);
				return val * 180f / Math.PI;
			} catch (Exception e) {
				return -1;
			}
		}

		public static float getAltitude() {
			try {
				if (getPushData() == null)
					return -1f;
                return BytesUtil.getFloat(BytesUtil.readBytes(getPushData(), 28, 4));
			} catch (Exception e) {
				return -1f;
			}
		}

		public static int getFlightState() {
			try {
				if (getPushData() == null)
					return -1;
				return BytesUtil.getSignedInt(getPushData()[32]);
			} catch (Exception e) {
				return -1;
			}
		}

		public static BigInteger getSerial() {
			try {
				if (getPushData() == null)
					return null;
				byte[] tempByte = BytesUtil.readBytes(getPushData(), 33, 4);
				// BigInteger reads the four bytes as big-endian two's complement, so a set top bit
				// gives a negative serial.
				return new BigInteger(tempByte);
			} catch (Exception e) {
				return null;
			}
		}
	}

	/**
	 * Decodes the cached 44-byte status payload: mode bytes at 0 and 1, error byte at 2,
	 * satellites at 6, timestamp halves at 8 and 12, point index and total at 16 and 18, height
	 * and speed doubles at 20 and 28, attitude at 36 and serial at 40.
	 */
	public static class StatusReader {

		public static final int STATE_IDLE = 0;

		public static final int STATE_TAKEOFF = 1;

		public static final int STATE_FLYING = 2;

		public static final int STATE_LANDING = 3;

		public static final int FIELD_COUNT_A = 11;

		public static final int FIELD_COUNT_B = 12;

		public static final int FIELD_COUNT_C = 13;

		public static final int FIELD_COUNT_D = 16;

		public static final int FIELD_COUNT_E = 14;

		public static final int FIELD_COUNT_F = 17;

		public static final int FIELD_COUNT_G = 18;

		public static int getMainMode() {
			if (getStatusData() == null)
				return STATE_IDLE;
			byte tempByte = BytesUtil.readBytes(getStatusData(), 0, 1)[0];
			// Only 0x02, 0x08 and 0x10 map to takeoff, flying and landing; any other byte, like
			// missing data, reads as idle.
			switch (tempByte) {
			case 0x02:
				return STATE_TAKEOFF;
			case 0x08:
				return STATE_FLYING;
			case 0x10:
				return STATE_LANDING;
			default:
				return STATE_IDLE;
			}
		}

		public static int getSubMode() {
			if (getStatusData() == null)
				return STATE_IDLE;
			byte tempByte = BytesUtil.readBytes(getStatusData(), 1, 1)[0];
			switch (tempByte) {
			case 0x02:
				return STATE_TAKEOFF;
			case 0x08:
				return STATE_FLYING;
			case 0x10:
				return STATE_LANDING;
			default:
				return STATE_IDLE;
			}
		}

		public static int getErrorCode() {
			if (getStatusData() == null)
				return -1;
			// Of the four bytes read, only the first is returned, as a signed value.
			byte[] tempByte = BytesUtil.readBytes(getStatusData(), 2, 4);
			if (hasStatus()) {
				return BytesUtil.getSignedInt(tempByte[0]);
			} else
				return -1;
		}

		public static int getSatelliteCount() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getInt(BytesUtil.getShort(BytesUtil.readBytes(getStatusData(), 6, 2)));
		}

		public static long getTimestampLow() {
			if (getStatusData() == null)
				return -1;
            return BytesUtil.getInt(BytesUtil.readBytes(getStatusData(), 8, 4));
		}

		public static long getTimestampHigh() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getInt(BytesUtil.readBytes(getStatusData(), 12, 4));
		}

		public static int getPointIndex() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getInt(BytesUtil.getShort(BytesUtil.readBytes(getStatusData(), 16, 2)));
		}

		public static int getPointTotal() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getInt(BytesUtil.getShort(BytesUtil.readBytes(getStatusData(), 18, 2)));
		}

		public static double getHeight() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getDouble(BytesUtil.readBytes(getStatusData(), 20, 8));
		}

		public static double getSpeed() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getDouble(BytesUtil.readBytes(getStatusData(), 28, 8));
		}

		public static float getAttitude() {
			if (getStatusData() == null)
				return -1;
			return BytesUtil.getFloat(BytesUtil.readBytes(getStatusData(), 36, 4));
		}

		public static BigInteger getSerialNumber() {
			if (getStatusData() == null)
				return null;
			byte[] tempByte = BytesUtil.readBytes(getStatusData(), 40, 4);
			// Same two's-complement reading as PushTelemetry.getSerial, so a set top bit gives a
			// negative number.
			return new BigInteger(tempByte);
		}
	}

	/**
	 * Settings sent by uploadConfig and filled from a reply by getPointConfig; ready is set only
	 * from that reply.
	 */
	public static class PointConfig {

		public int groupId;

		public boolean clockwise;

		public int angleMode;

		public float radius;

		public int index;

		public short timeout;

		public boolean ready;

		public PointConfig() {
			clockwise = false;
			angleMode = 0;
			radius = 2f;
			timeout = (short) 0xffff;
			ready = false;
		}

	}

    /**
     * One point as written by uploadPoint and read back by getPoint; hasAction is set only from
     * getPoint's reply.
     */
    public static class WayPoint {
        public static final int TYPE_WAYPOINT = 0;
        public static final int TYPE_ACTION = 1;
        public static final int TYPE_END = 2;

        public int pointIndex;
        public int actionType;
        public double latitude;
        public double longitude;
        public float altitude;
        public float heading;
        public short gimbalPitch;
        public float speed;
        public short gimbalYaw;
        public boolean hasAction;

        public WayPoint() {
            actionType = TYPE_WAYPOINT;
            speed = 360f;
            gimbalYaw = 0x0003;
            hasAction = false;
        }
    }

}
