/*
 * Runs a camera over a command link from one set of static fields. It builds Command requests,
 * sends them through CommandClient and decodes the frames that come back. Each received packet
 * goes through dispatchPacket, which does one of three things: it handles the frame on the spot
 * (result callbacks, file-name pushes, status word, model and serial strings), stores a push
 * payload in ResponseCache, or queues the frame in the frame parser for a blocking caller.
 * Blocking getters and setters go through sendWithRetry, which may answer from the cache and
 * otherwise polls the parser until a timeout, trying up to three times. Timer factories send
 * periodic requests whose replies refresh the cached blocks that readStatusValue, readStateValue,
 * getSettingsField and getPosition decode.
 */
package dji.sdk.command;

import dji.sdk.api.Camera.DJICameraFileNamePushInfo;
import dji.sdk.api.Camera.DJICameraTypeDef;
import dji.sdk.api.DJIError;
import dji.sdk.connection.Command;
import dji.sdk.connection.Frame;
import dji.sdk.connection.PendingCall;
import dji.sdk.connection.log.LogEntry;
import dji.sdk.connection.sync.SyncResult;
import dji.sdk.interfaces.DJICameraFileNameInfoCallBack;
import dji.sdk.interfaces.DJIExecuteResultCallback;
import dji.sdk.util.BytesUtil;
import dji.sdk.util.DateUtils;
import dji.sdk.util.DjiLocationCoordinate2D;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class CameraController {

	protected static boolean ready = true;
	protected static boolean connected = true;
	private static int counter = 0;
	private static int retryCount = 3;
	/**
	 * Set from 0x41 frames of type 0x48. isSpecialModel tests this string, and resetState clears
	 * it to empty, which turns every special-model branch off.
	 */
	private static String cameraModel = "";
	/**
	 * Filled from 0x41 frames of type 0x4a. A 16-byte payload sets only this and clears
	 * deviceCode. A 27-byte payload gives 16 bytes here and 11 bytes to deviceCode.
	 */
	private static String serialNumber = "";
	private static String deviceCode = "";
	/**
	 * Wait per attempt for blocking calls. With MAX_RETRIES of 3, a call that never gets a reply
	 * blocks for about three of these waits before returning.
	 */
	private static final int TIMEOUT_MS = 1000;
	private static final int MAX_RETRIES = 3;

	private static final int COMMAND_TIMEOUT_MS = 1000;
	private static final int QUERY_TIMEOUT_MS = 1000;

	private static final int HALF_SECOND_MS = 500;
	private static final int POLL_INTERVAL_MS = 500;
	private static final int SYNC_INTERVAL_MS = 300;
	/**
	 * Also the per-attempt wait that sendSetting uses for code 0x45, and the period of
	 * startSlowTimer.
	 */
	private static final int LONG_TIMEOUT_MS = 3000;
	private static final int HEARTBEAT_INTERVAL_MS = 2000;
	
	/**
	 * Bit word taken whole from each 0x40 frame. It is -1 after resetState, meaning unknown.
	 * isTimeSynced reads bit 0x04. takePhoto and startRecord OR in 0x08 and 0x20 locally, and the
	 * next 0x40 frame overwrites both.
	 */
	private static int statusFlags = 0;
	private static long baseTimeMillis = -1L;
	private static byte[] paramBuffer = new byte[21];
	/**
	 * Last payload of a successful 0x70 frame. readStateValue decodes it only after hasState is
	 * set and only if it holds at least 23 bytes.
	 */
	private static byte[] stateBuffer = new byte[23];
	/**
	 * Byte sent as the 0x01 photo payload by takePhoto. setTimelapseInterval sets it to 3,
	 * setRecordMode sets it to 2, and takePhotoWithMode sets it to its argument.
	 */
	private static int cameraMode = 1;
	/**
	 * Last 4-byte value from a successful 0x54 frame. It stays -1 until such a frame arrives.
	 */
	private static int lastValue = -1;
	private static boolean hasState = false;
	/**
	 * Set by setRecordingFlag before it sends 0x70. dispatchPacket then queues only the reply
	 * whose sequence equals pendingSeq, while other 0x70 frames only refresh stateBuffer.
	 */
	private static boolean awaitingReply = false;
	private static short pendingSeq = 0;
	/**
	 * Receiver for 0x37 file-name pushes. setFileNameCallback ignores null, so once set the
	 * receiver can be replaced but not cleared.
	 */
	private static DJICameraFileNameInfoCallBack fileNameCallback = null;
	/**
	 * One shared object is reused for every push. The callback gets the same instance each time,
	 * so its fields change under any holder when the next push arrives.
	 */
	private static DJICameraFileNamePushInfo pushInfo = null;

	/**
	 * Entry point for each raw packet from the link. A packet that fails to parse is dropped after
	 * its exception is printed. Successful PUSH frames are cached under their code before the
	 * switch, so the cache is updated even for codes that are also handled below.
	 */
	protected static void dispatchPacket(byte[] raw) {
		Frame frame = null;
		try {
			frame = new Frame(raw, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(frame==null)
		{
			return;
		}

		byte[] payload = frame.payload;
		// The file name push is parsed again with the second flag cleared
		if (frame.code == 0x37) {
			frame = new Frame(raw, false);
			payload = frame.payload;
		}

		// Only PUSH-classified codes with status 0 are cached. A failed status leaves the previous
		// payload in place, so readers keep getting the last good block.
		ResponseCache.Origin origin = ResponseCache.classify(frame.code);
		if(origin == ResponseCache.Origin.PUSH && frame.status == 0){
			ResponseCache.getInstance().put(frame.code, frame.payload);
		}

		// Each case either consumes the frame here or hands it to the parser queue that
		// waitForResponse polls. A blocking waiter never sees a frame that is consumed here.
		switch (frame.code) {
		// Photo, record and calibration replies skip the queue. They are matched to the callbacks
		// that takePhoto, startRecord, stopRecord and startCalibration registered.
		case 1: // 拍照
		case 2: // 录制
		case 0x34: // 校准
			handleResult(frame); // 结果回调
			break;

		// The label is cast to byte, so it matches a code value of -127. Only frames with status 0
		// are passed to VisionGsCommands.
		case (byte) 0x81:
			if (frame.status == 0x00) {
				VisionGsCommands.onReceive(frame.payload);
			}
			break;
		case 0x40:
			// The whole word is replaced, which drops any bits OR-ed in by takePhoto or
			// startRecord.
			statusFlags = BytesUtil.getInt(payload);
			break;

		case 0x41:
			if (frame.type == 0x48) {// 筛选相机Model
				cameraModel = BytesUtil.getString(payload);
			}
			else if (frame.type == 0x4a) {// 筛选相机SN
				// Any length other than 16 or 27 leaves both serialNumber and deviceCode
				// unchanged.
				int sn_rs_len = payload.length;
				if (sn_rs_len == 16) {
					serialNumber = BytesUtil.getString(payload);
					deviceCode = "";
				} else if (sn_rs_len == 27) {
					byte[] sn_data = BytesUtil.readBytes(payload, 0, 16);
					byte[] dm_data = BytesUtil.readBytes(payload, 16, 11);
					serialNumber = BytesUtil.getString(sn_data);
					deviceCode = BytesUtil.getString(dm_data);
				}
			} else {
				CommandClient.getInstance().getFrameParser().enqueue(frame); // 进入队列
			}
			break;

		case 0x24:
			// Only the special model caches the reply, and only when it is at most 8 bytes long
			if(isSpecialModel() && frame.status == 0x00 && payload.length <= 8)
			{
				// Stored under 0x25, the code getInfoBlock reads. On the special model,
				// readStatusValue codes 17, 21 and 26 therefore decode this reply to the 0x24
				// frames sent by sendKeepAlive and sendGimbalAngles.
				ResponseCache.getInstance().put(0x25,payload);
			}
			break;

		case 0x37: 
		{
			if(frame.payload==null){
				break;
			}
			// The payload is either 15 or 30 bytes long
			if(payload.length!=15 && payload.length!=30){
				break;
			}

			if(pushInfo==null)
			{
				pushInfo = new DJICameraFileNamePushInfo();
			}

			//1.获取拍摄方式 单次 0x01，多次 0x02，连续 0x03，录像 0x04
			short photoMode = BytesUtil.getInt(payload[0]);
			if(photoMode==0x01)
			{
				pushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Single_Capture;
			}
			else if(photoMode==0x02)
			{
				pushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Multi_Capture;
			}
			else if(photoMode==0x03)
			{
				pushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Continous_Capture;
			}
			else if(photoMode==0x04)
			{
				pushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Take_Video;
			}
			else
			{
				pushInfo.type = DJICameraTypeDef.CameraFileNamePushType.Camera_Unkown;
			}

			//2.截取文件夹的名字 snum
			short snum = BytesUtil.getShort(BytesUtil.readBytes(payload, 1, 2));
			//3.初始化存储路径
			pushInfo.filePath = "DCIM\\"+ snum + "MEDIA";
			//4.获取文件名
			byte[] nameByte = BytesUtil.readBytes(payload, 3, 12);
			pushInfo.fileName = BytesUtil.getString(nameByte);

			// The callback runs on the thread that called dispatchPacket, before the
			// acknowledgement goes out, so a slow callback delays the ack.
			if(fileNameCallback!=null)
			{
				fileNameCallback.onResult(pushInfo);
			}
			//5.返回通知帧
			Command cmd = CommandFactory.newAck((byte) 0x37, new byte[1], frame.sequence);
			sendRaw(cmd);
		}
		break;

		case 0x54:
			if(frame.status==0x00)
			{
				// Replies of any other length keep the previous lastValue.
				if(frame.payload.length==4)
				{
					lastValue = BytesUtil.getInt(payload);
				}
			}
			break;

		case 0x70: {
			if (frame.status == 0x00) {
				// The reference is replaced, so the buffer's length follows the reply.
				// readStateValue rejects anything shorter than 23 bytes.
				stateBuffer = payload;
				hasState = true;
			}
			// Without this filter, replies to the periodic sendConfigRequest, which share code
			// 0x70, could be taken as the answer. A failed reply is not queued, so
			// setRecordingFlag times out and returns false.
			if (awaitingReply) {
				if (frame.status == 0x00 && frame.sequence == pendingSeq) {
					awaitingReply = false;
					CommandClient.getInstance().getFrameParser().enqueue(frame); // 进入队列

				}
			}
			break;
		}

		default: { // 多数消息进入本队列
			CommandClient.getInstance().getFrameParser().enqueue(frame); // 进入队列
			break;
		}
		}
	}

	/**
	 * Looks up the callback registered for this sequence and code and reports the frame status as
	 * an error code with its description. It then removes the registration so a duplicate reply is
	 * ignored. A frame with no registration is dropped silently.
	 */
	private static void handleResult(Frame frame) {
		Object obj = CommandClient.getInstance().getHandler().find(frame.sequence, frame.code);
		if (obj != null) {
			DJIError errInfo = new DJIError();
			errInfo.errorCode = BytesUtil.getInt(frame.status);
			errInfo.errorDescription = DJIError.getErrorDescriptionByErrcode(errInfo.errorCode);
			DJIExecuteResultCallback callback = (DJIExecuteResultCallback) obj;
			callback.onResult(errInfo);
			CommandClient.getInstance().getHandler().remove(frame.sequence, frame.code);
		}
	}

	/**
	 * Empties the reply cache and sets the status word to -1. That makes isTimeSynced false, so
	 * the next capture or storage call resyncs the clock. Clearing the model string turns
	 * isSpecialModel false until a new 0x41 model frame arrives.
	 */
	protected static void resetState() { // 清理注册請求列表
		ResponseCache.getInstance().remove(0x49);
		ResponseCache.getInstance().remove(0x52);
		ResponseCache.getInstance().remove(0x61);
		ResponseCache.getInstance().clear();
		statusFlags = -1;
		cameraModel = "";
	}

	/**
	 * Starts a Timer that only logs the system time once a second after a 100 ms delay. The
	 * returned Timer runs on its own non-daemon thread, so the caller must cancel it.
	 */
	protected static Timer startHeartbeatTimer() {
		Timer timer = new Timer();
		// 100為啟動延時
		timer.schedule(new TimerTask() {
			@Override
			public void run() {

				CommandClient.getInstance().logInfo("wifi heart====> in system time=" + System.currentTimeMillis());
			}
		}, 100, 1000);
		return timer;
	}

	/**
	 * Builds a RECV log entry under code 0x49 from cached status values and adds it to the log
	 * sink. The readStatusValue codes used are: 7 (total speed), 6 (altitude), 11 and 10 (current
	 * longitude and latitude), 1 and 2 (shoot mode and first status byte), and 16 (position-block
	 * int).
	 */
	private static void sendLocationUpdate() {
		float alt_meter_relative = (float) readStatusValue(7);
		float speed_vertical = (float) readStatusValue(6);
		double home_lat = readStatusValue(11);
		double home_lon = readStatusValue(10);
		short cur_lat = (short) readStatusValue(1);
		short cur_lon = (short) readStatusValue(2);
		short curAcOri = (short) readStatusValue(16);

		// With no 0x49 block cached, readStatusValue returns -1 and this test fails. Nothing is
		// logged until the cache holds data that gives positive first two values and non-zero
		// coordinates.
		if (!(alt_meter_relative > 0 && speed_vertical > 0 && home_lat != 0 && home_lon != 0 && cur_lat >= 0 && cur_lon >= 0))
			return;// 防止報數值異常

		// 創建對象
		LogEntry logEntry = new LogEntry();
		logEntry.text = "RECV";
		logEntry.code = 0x49;
		logEntry.label = DateUtils.getSystemTime();

		// 生成數據
		byte[] data = BytesUtil.getBytes(alt_meter_relative);
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(speed_vertical));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(home_lat));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(home_lon));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(curAcOri));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(cur_lon));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(cur_lat));

		// 填充數據
		logEntry.payload = data;

		// 轉發消息
		CommandClient.getInstance().getLogSink().add(logEntry);
	}

	/**
	 * Every 2 s after 100 ms, the task only reads CommandClient.isConnected. The caller owns the
	 * returned Timer and its thread.
	 */
	protected static Timer startConnectionTimer() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (!CommandClient.getInstance().isConnected()) {
					return;
				}
			}
		}, 100, 2000);
		return timer;
	}

	/**
	 * Sends the 0x41 query without waiting. The model and serial replies are picked off in
	 * dispatchPacket, and other types reach the queue.
	 */
	private static void requestInfo() {
		sendRaw(CommandFactory.newQuery((byte) 0x41, new byte[1]));
	}
	
	public static void setFileNameCallback(DJICameraFileNameInfoCallBack cb)
	{
		if(cb==null)
		{
			return;
		}
		fileNameCallback = cb;
	}
	
	/**
	 * Reports the client's link-ready state, which differs from the isConnected check that
	 * sendWithRetry makes before sending.
	 */
	public static boolean isConnected()
	{
		return CommandClient.getInstance().isLinkReady();
	}

	/**
	 * Sets bit 0x08, syncs the camera clock first when bit 0x04 is clear (this blocks through the
	 * retry loop), then sends the 0x01 command with cameraMode as its payload. The callback is
	 * registered before sending, so the reply cannot arrive before its registration exists.
	 */
	public static void takePhoto(DJIExecuteResultCallback cb) {
        statusFlags |= 0x08;
        if (!isTimeSynced()) {
            int errorcode = syncCameraTime();
            CommandClient.getInstance().logInfo("takePhoto 进行同步时间" + errorcode);
        }
		CommandClient.getInstance().logInfo("takePhoto m_camera_mode=" + cameraMode);
		Command msg = CommandFactory.newQuery((byte) 0x01, new byte[]{(byte)cameraMode});
		PendingCall wrap = new PendingCall();
		// kind equals the command code (1 for photo, 2 for record, 0x34 for calibration), which is
		// how handleResult finds the entry from frame.code.
		wrap.kind = 1;
		wrap.sequence = msg.sequence;
		wrap.callback = cb;
		CommandClient.getInstance().getHandler().register(wrap);
        sendRaw(msg);
	}

	/**
	 * Works like takePhoto but first stores mode in cameraMode, so later takePhoto calls reuse
	 * that mode. The log line before the assignment shows the previous mode.
	 */
	public static void takePhotoWithMode(int mode, DJIExecuteResultCallback cb) {
        statusFlags |= 0x08;
        if (!isTimeSynced()) {
            int errorcode = syncCameraTime();
            CommandClient.getInstance().logInfo("takePhoto 进行同步时间" + errorcode);
        }
        CommandClient.getInstance().logInfo("takePhoto m_camera_mode=" + cameraMode);
        cameraMode = mode;
		Command msg = CommandFactory.newQuery((byte) 0x01, new byte[]{(byte)cameraMode});
		PendingCall wrap = new PendingCall();
		wrap.kind = 1;
		wrap.sequence = msg.sequence;
		wrap.callback = cb;
		CommandClient.getInstance().getHandler().register(wrap);
		sendRaw(msg);
	}

	/**
	 * Sends a zero payload byte regardless of cameraMode and leaves statusFlags untouched.
	 */
	public static void takePhotoDefault(DJIExecuteResultCallback cb) {
		if (!isTimeSynced()) {
			syncCameraTime();
		}

		byte[] data = new byte[1];
		Command msg = CommandFactory.newQuery((byte) 0x01, data);
		PendingCall wrap = new PendingCall();
		wrap.kind = 1;
		wrap.sequence = msg.sequence;
		wrap.callback = cb;
		CommandClient.getInstance().getHandler().register(wrap);
		sendRaw(msg);
	}

	/**
	 * wantsAudio is fixed to false, so the mode is always 0x01. Were it true, bit 0x80 would make
	 * it 0x81.
	 */
	public static void startRecord(DJIExecuteResultCallback cb) {
		if (!isTimeSynced()) {
            syncCameraTime();
        }
        statusFlags |= 0x20;

		boolean wantsAudio = false;
		int mode = 0x01;
		if (wantsAudio) {
			mode |= 0x80;
		}

		// Only data[0], the first byte BytesUtil yields for the int, is sent.
		byte[] data = BytesUtil.getBytes(mode);
		byte[] payload = new byte[1];
		payload[0] = data[0];
		CommandClient.getInstance().logInfo("startRecord data="+BytesUtil.byte2hex(payload));
		Command msg = CommandFactory.newQuery((byte) 0x02, payload);
		PendingCall wrap = new PendingCall();
		wrap.kind = 2;
		wrap.sequence = msg.sequence;
		wrap.callback = cb;

		CommandClient.getInstance().getHandler().register(wrap);
		sendRaw(msg);
	}

	/**
	 * Registers under kind 2 like startRecord but sends a zero byte. Callbacks are matched by
	 * sequence, so overlapping start and stop calls stay separate.
	 */
	public static void stopRecord(DJIExecuteResultCallback cb) {
		if (!isTimeSynced()) {
            syncCameraTime();
        }

		byte[] data = new byte[1];

		Command msg = CommandFactory.newQuery((byte) 0x02, data);
		PendingCall wrap = new PendingCall();
		wrap.kind = 2;
		wrap.sequence = msg.sequence;
		wrap.callback = cb;

		CommandClient.getInstance().getHandler().register(wrap);
		sendRaw(msg);
	}

	public static void stopStreaming() {
		byte[] data = new byte[1];
		sendRaw(CommandFactory.newQuery((byte) 0x44, data));
	}

	/**
	 * Every 500 ms after 100 ms, sends a 0x40 query, whose reply replaces statusFlags in
	 * dispatchPacket, then a 0x44 query.
	 */
	public static Timer startPollTimer() {
		Timer timer = new Timer();
		// 100為啟動延時
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendRaw(CommandFactory.newQuery((byte) 0x40, new byte[1]));
				stopStreaming();
			}
		}, 100, POLL_INTERVAL_MS);
		return timer;
	}

	public static String getCameraModel() {
		return cameraModel;
	}
	
	private static boolean isBusyFlagSet() {
		return (statusFlags & 0x10000) != 0;
	}
	
	/**
	 * True when any of bits 0x8000, 0x10 or 0x08 is set. For example, after takePhoto sets 0x08
	 * this reads true until the next 0x40 frame replaces the word.
	 */
	private static boolean isSyncing() {
		boolean busy = (statusFlags & 0x8000) != 0;
		busy = (statusFlags & 0x10) != 0 ? true : busy;
		busy = (statusFlags & 0x08) != 0 ? true : busy;
		return busy;
	}
	
	/**
	 * A plain substring test: any model string containing a lowercase g counts, and the empty
	 * string after resetState never does.
	 */
	public static boolean isSpecialModel() {
		return cameraModel.contains("g");
	}

	/**
	 * Blocking 0x46 read. It returns -1 on no reply, a failed status or an empty payload;
	 * otherwise it returns the short at the start of the payload.
	 */
	private static int readShortSetting() {
		Command cmd = CommandFactory.newQuery((byte) 0x46, new byte[1]);
		Frame frame = sendCommandSync(cmd);

		if (frame == null)
			return -1;
		if (frame.status != 0x00 || frame.payload.length <= 0)
			return -1;

		return BytesUtil.getShort(frame.payload);
	}


	/**
	 * Only 0 and 1 are accepted, and each is sent as the same byte value. Like most setters here,
	 * it returns -1 for a bad argument, -2 when every attempt times out, and otherwise the reply
	 * status.
	 */
	public static int setPowerMode(int num) {
		if (num < 0 || num > 1)
			return -1;// 數值報錯
		
		if(num==0)
		{
			num=0x00;
		}
		else
		{
			num =0x01;
		}
		
		byte[] data = new byte[1];
		data[0] = (byte) num;
		Command cmd = CommandFactory.newQuery((byte) 0x03, data);

		Frame frame = sendCommandSync(cmd);
		if (frame != null) {
			return BytesUtil.getInt(frame.status);
		}
		return -2;
	}

	/**
	 * Returns the cached 0x44 payload when the link is ready, otherwise null. It sends nothing, so
	 * data exists only after a 0x44 reply was cached as a push.
	 */
	public static byte[] getSnapshotBytes() {

		if (!CommandClient.getInstance().isLinkReady())
			return null;

		return getLiveBlock();
	}

	public static int getStatusFlags() {

		if (!CommandClient.getInstance().isLinkReady())
			return -1;

		return statusFlags;
	}

	/**
	 * Sends a one-byte value and returns the reply status, or -2 when no reply arrives. Code 0x45
	 * gets the 3 s wait per attempt, so with three attempts it can block about 9 s.
	 */
	private static int sendSetting(int action, int num) {
		byte[] data = new byte[1];
		data[0] = (byte) num;

		int timeout = TIMEOUT_MS;
		if (((byte) action) == 0x45) {
			timeout = LONG_TIMEOUT_MS;
		}

		Command cmd = CommandFactory.newQuery((byte) action, data);
		Frame frame = sendAndWait(cmd, timeout);

		if (frame == null)
			return -2;
		CommandClient.getInstance().logInfo("setSettingCmd " + frame.toString());
		return BytesUtil.getInt(frame.status);
	}

	/**
	 * On success, returns the first payload byte as an int. On a failed status or empty payload it
	 * returns the status instead, and -2 when no reply comes. Because this goes through
	 * sendWithRetry, a LOCAL-classified code can be answered from the cache.
	 */
	private static int readSetting(int action) {
		Command cmd = CommandFactory.newQuery((byte) action, new byte[1]);
		Frame frame = sendCommandSync(cmd);

		if (frame == null)
			return -2;
		if (frame.status != 0x00 || frame.payload.length <= 0)
			return BytesUtil.getInt(frame.status);

		return BytesUtil.getInt(frame.payload[0]);
	}

	private static void setCameraModeValue(int mode) {
		cameraMode = mode;
	}

	private static int getCameraMode() {
		return cameraMode;
	}

	/**
	 * Valid range 0 to 4. On success the cached reply for getter code 0x11 is dropped, so the next
	 * getExposureIndex asks the camera instead of returning a stale cached frame.
	 */
	public static int setExposureIndex(int num) {

		if (num < 0 || num > 4)
			return -1;// 數值報錯

		int status = sendSetting(0x10, num);
		
		if(status==0) {
			ResponseCache.getInstance().remove(0x11);
		}

		return status;
	}

	public static int getExposureIndex() {
		return readSetting(0x11);
	}

	/**
	 * Range 0 to 3. On success it invalidates the cached reply for getter code 0x13.
	 */
	public static int setApertureIndex(int num) {

		if (num < 0 || num > 3)
			return -1;// 數值報錯

		int status = sendSetting(0x12, num);
		
		if(status==0) {
			ResponseCache.getInstance().remove(0x13);
		}
		
		return status;
	}

	public static int getApertureIndex() {
		return readSetting(0x13);
	}

	/**
	 * Range 0 to 3. On success it clears getter code 0x15 from the cache.
	 */
	public static int setShutterIndex(int num) {

		if (num < 0 || num > 3)
			return -1;// 數值報錯

		int status = sendSetting(0x14, num);

		if(status==0) {
			ResponseCache.getInstance().remove(0x15);
		}
		
		return status;
	}

	public static int getShutterIndex() {
		return readSetting(0x15);
	}

	/**
	 * Range 0 to 2. On success it clears getter code 0x1B from the cache.
	 */
	public static int setWhiteBalance(int num) {

		if (num < 0 || num > 2)
			return -1;// 數值報錯

		int status = sendSetting(0x1A, num);
		
		if(status==0) {
			ResponseCache.getInstance().remove(0x1B);
		}
		
		return status;
	}

	public static int getWhiteBalance() {
		return readSetting(0x1B);
	}

	/**
	 * Range 0 to 2. On success it clears getter code 0x17 from the cache.
	 */
	public static int setMeteringMode(int num) {

		if (num < 0 || num > 2)
			return -1;// 數值報錯

		int status = sendSetting(0x16, num);
		if(status==0) {
			ResponseCache.getInstance().remove(0x17);
		}
		return status;
	}

	public static int getMeteringMode() {
		return readSetting(0x17);
	}

	/**
	 * Widest range here, 0 to 13. On success it clears getter code 0x1D from the cache.
	 */
	public static int setColorSetting(int num) {

		if (num < 0 || num > 13)
			return -1;// 數值報錯

		int status = sendSetting(0x1C, num);
		if(status==0) {
			ResponseCache.getInstance().remove(0x1D);
		}
		
		
		return status;
	}

	public static int getColorSetting() {
		return readSetting(0x1D);
	}

	/**
	 * Range 0 to 2. On success it clears getter code 0x1F from the cache.
	 */
	public static int setFocusMode(int num) {
		if (num < 0 || num > 2)
			return -1;// 數值報錯
		int status = sendSetting(0x1E, num);
		if(status==0) {
			ResponseCache.getInstance().remove(0x1F);
		}
		return status;
	}

	public static int getFocusMode() {
		return readSetting(0x1F);
	}

	/**
	 * Range 0 to 2. On success it clears getter code 0x29 from the cache.
	 */
	public static int setImageFormat(int num) {
		if (num < 0 || num > 2)
			return -1;// 數值報錯
		int status = sendSetting(0x28, num);
		if(status==0) {
			ResponseCache.getInstance().remove(0x29);
		}
		return status;
	}

	public static int getImageFormat() {
		return readSetting(0x29);
	}

	/**
	 * Range 0 to 2. On success it clears getter code 0x2B from the cache.
	 */
	public static int setImageSize(int num) {
		if (num < 0 || num > 2)
			return -1;// 數值報錯

		int status = sendSetting(0x2A, num);
		if(status==0) {
			ResponseCache.getInstance().remove(0x2B);
		}
		return status;
	}

	public static int getImageSize() {
		return readSetting(0x2B);
	}

	/**
	 * Sends code 0x27 with a zero byte through sendSetting and returns only the reply status, not
	 * a payload value.
	 */
	public static int getSceneMode() {
		return sendSetting(0x27, 0x00);
	}

	/**
	 * Sends 0x45 with a zero byte, so it uses the 3 s wait per attempt, and returns the reply
	 * status.
	 */
	public static int getColorMode() {
		return sendSetting(0x45, 0x00);
	}

	/**
	 * The payload is four bytes: 0, the interval, then the two bytes of the count cast to short.
	 * For example, interval 5 and count 100 give 0x00, 0x05, then the bytes of 100. Counts above
	 * 32767 become negative shorts but keep their 16 bits. Success sets cameraMode to 3.
	 */
	public static int setTimelapseInterval(int interval, int number) {
		if (interval < 1 || interval > 255)
			return -1;// 數值報錯
		if (number < 1 || number > 65535)
			return -1;// 數值報錯

		byte[] data = new byte[4];
		data[0] = 0x0;
		data[1] = (byte) interval;
		byte[] numberBytes = BytesUtil.getBytes((short) number);
		data[2] = numberBytes[0];
		data[3] = numberBytes[1];

		Command cmd = CommandFactory.newQuery((byte) 0x2E, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			if (frame.status == 0x00) {
				setCameraModeValue(3);
			}
			return BytesUtil.getInt(frame.status);
		}
		return -2;
	}

	public static class TimelapseSettings {
		public int interval = 0;
		public int count = 0;
	}

	public static TimelapseSettings getTimelapseSettings() {
		TimelapseSettings settings = new TimelapseSettings();
		Command cmd = CommandFactory.newQuery((byte) 0x2F, new byte[1]);
		Frame frame = sendAndWait(cmd, TIMEOUT_MS);

		if (frame != null) {
			if (frame.status == 0x00 && frame.payload.length > 0) {
				// Interval comes from byte 1 and count from bytes 2 to 3, as the setter lays them
				// out. Zeros are returned when there is no usable reply.
				settings.interval = BytesUtil.getInt(frame.payload[1]);
				settings.count = BytesUtil.getInt(BytesUtil.getShort(BytesUtil.readBytes(frame.payload, 2, 2)));
			}
		}

		return settings;
	}

	/**
	 * direction must be 0 to 8 and mode 0 to 2. Each is sent as one byte, direction first.
	 */
	public static int setTransferMode(int direction, int mode) {

		if (direction < 0 || direction > 8)
			return -1;// 數值報錯
		if (mode < 0 || mode > 2)
			return -1;// 數值報錯

		byte[] data = new byte[2];
		data[0] = (byte) direction;
		data[1] = (byte) mode;

		Command cmd = CommandFactory.newQuery((byte) 0x18, data);
		Frame frame = sendCommandSync(cmd);
		if (frame != null) {
			return BytesUtil.getInt(frame.status);
		}
		return -2;
	}

	public static class RangeInfo {
		public int rangeMin = 0;
		public int rangeMax = 0;
	}

	/**
	 * Returns null on no reply or a failed status. The payload bytes are signed, so a value above
	 * 127 becomes negative in rangeMin or rangeMax.
	 */
	public static RangeInfo getRangeInfo() {
		RangeInfo info = new RangeInfo();
		Command cmd = CommandFactory.newQuery((byte) 0x19, new byte[1]);
		Frame frame = sendCommandSync(cmd);
		if (frame != null) {
			if (frame.status == 0x00) {
				info.rangeMin = frame.payload[0];
				info.rangeMax = frame.payload[1];
				return info;
			}
		}
		return null;
	}

	public static class Coordinate {
		public double latitude;
		public double longitude;
	}

	// The latitude and longitude are converted to radians and sent as doubles
	public static int setLocation(DjiLocationCoordinate2D coord) {
		if (coord == null || !coord.IsValid())
			return -1;// 數值報錯
		double longitude = (coord.longitude * Math.PI) / 180.0;
		double latitude = (coord.latitude * Math.PI) / 180.0;
		// Longitude comes first. For example, 90 degrees of latitude is sent as about 1.5708
		// radians.
		byte[] data = BytesUtil.arrayComb(BytesUtil.getBytes(longitude), BytesUtil.getBytes(latitude));// 取8byte
		Command cmd = CommandFactory.newQuery((byte) 0x32, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			return BytesUtil.getInt(frame.status);
		}
		return -2;
	}

	/**
	 * Reads longitude then latitude as 8-byte radian doubles and converts them to degrees, so π/2
	 * becomes 90.0. It returns null, not the zero-filled object, when the reply is missing, failed
	 * or shorter than 16 bytes.
	 */
	public static DjiLocationCoordinate2D getLocation() {
		byte[] data = new byte[1];
		DjiLocationCoordinate2D location = new DjiLocationCoordinate2D(0.0, 0.0);

		Command msg = CommandFactory.newQuery((byte) 0x33, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status == 0x00 && frame.payload.length >= 16) {
				int seek_idx = 0;
				byte longitudeByte[] = BytesUtil.readBytes(frame.payload, seek_idx, 8);
				double longitude = BytesUtil.getDouble(longitudeByte);
				longitude = (longitude * 180.0) / Math.PI;
				location.longitude = longitude;
				seek_idx += 8;
				byte latitudeByte[] = BytesUtil.readBytes(frame.payload, seek_idx, 8);
				double latitude = BytesUtil.getDouble(latitudeByte);
				latitude = (latitude * 180.0) / Math.PI;
				location.latitude = latitude;
				return location;
			}
		}

		return null;
	}

	/**
	 * Only 3 and 5 are accepted. Success sets cameraMode to 2, which later takePhoto calls send as
	 * their payload.
	 */
	public static int setRecordMode(int mode) {
		if (mode != 3 && mode != 5)
			return -1;// 數值報錯

		byte[] data = new byte[1];
		data[0] = (byte) mode;

		Command cmd = CommandFactory.newQuery((byte) 0x2C, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			if (frame.status == 0x00) {
				setCameraModeValue(2);
			}

			return BytesUtil.getInt(frame.status);
		}

		return -2;
	}

	/**
	 * On success, returns the first payload byte as a signed value; otherwise it returns the reply
	 * status.
	 */
	public static int getPowerState() {
		byte[] data = new byte[1];

		Command cmd = CommandFactory.newQuery((byte) 0x2D, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			return frame.status == 0x00 ? frame.payload[0] : BytesUtil.getInt(frame.status);
		}

		return -2;
	}

	/**
	 * Range 0 to 2. The camera clock is synced first when bit 0x04 of statusFlags is clear.
	 */
	public static int setStorageTarget(int target) {

		if (target < 0 || target > 2)
			return -1;// 數值報錯

		if (!isTimeSynced()) {
            syncCameraTime();
        }

		byte[] data = new byte[1];
		data[0] = (byte) target;

		Command cmd = CommandFactory.newQuery((byte) 0x30, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			return BytesUtil.getInt(frame.status);
		}

		return -2;
	}

	/**
	 * On success, returns the first payload byte through BytesUtil.getInt; otherwise the status,
	 * or -2 with no reply.
	 */
	public static int getStorageState() {
		byte[] data = new byte[1];

		Command cmd = CommandFactory.newQuery((byte) 0x31, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			return frame.status == 0x00 ? BytesUtil.getInt(frame.payload[0]) : BytesUtil.getInt(frame.status);
		}
		return -2;
	}

	/**
	 * Sends 0x34 with byte 1. handleResult calls the callback when the 0x34 reply with the same
	 * sequence arrives.
	 */
	public static void startCalibration(DJIExecuteResultCallback cb) {
		byte[] data = new byte[1];
		data[0] = 0x01;

		Command msg = CommandFactory.newQuery((byte) 0x34, data);
		PendingCall wrap = new PendingCall();
		wrap.kind = 0x34;
		wrap.sequence = msg.sequence;
		wrap.callback = cb;
		CommandClient.getInstance().getHandler().register(wrap);
		sendRaw(msg);
	}

	// 设置相机名字
	public static int setCameraName(String name) {
		byte[] data = new byte[1];
		// The payload is the name's UTF-8 bytes, which replace the one-byte array.
		data = BytesUtil.getBytes(name, "utf-8");

		Command cmd = CommandFactory.newQuery((byte) 0x35, data);
		Frame frame = sendCommandSync(cmd);

		if (frame != null) {
			return BytesUtil.getInt(frame.status);
		}

		return -2;
	}

	// 读取相机名字
	public static String getCameraName() {
		String name = "";
		byte[] data = new byte[1];

		Command msg = CommandFactory.newQuery((byte) 0x36, data);
		Frame frame = sendCommandSync(msg);

		if (null != frame && frame.status == 0x00 && frame.payload.length == 4) {
			name = BytesUtil.getString(frame.payload);
		}
		return name;
	}

	// Packs three 16-bit words; each word carries flag bits 0x8000, 0x2000 and 0x1000 over its value.
	// Word 0 is built from the second group of four arguments, word 1 from the third, word 2 from the first.
	private static void sendGimbalAngles(boolean ylock, boolean ymode, boolean yfixmode, int yctrl, boolean rlock,
			boolean rmode, boolean rfixmode, int rctrl, boolean tlock, boolean tmode, boolean tfixmode, int tctrl) {

		byte[] data = new byte[6];
		byte[] bt = null;

		int yaw = 0;
		CommandClient.getInstance().logInfo("24 yaw  " + rlock);
		CommandClient.getInstance().logInfo("24 yaw  " + rmode);
		CommandClient.getInstance().logInfo("24 yaw  " + rfixmode);
		CommandClient.getInstance().logInfo("24 yaw  " + rctrl);
		// For example, rlock and rfixmode true with rctrl 300 give 0x8000 | 0x1000 | 300 = 0x912C.
		// A control value must stay below 0x1000 to stay clear of the flag bits.
		yaw = rlock ? (yaw | 0x8000) : yaw;
		yaw = rmode ? (yaw | 0x2000) : yaw;
		yaw = rfixmode ? (yaw | 0x1000) : yaw;
		yaw = yaw | rctrl;
		CommandClient.getInstance().logInfo("24 yaw  " + yaw);
		// Only bt[0] and bt[1], the first two bytes BytesUtil yields for the int, go into the
		// frame.
		bt = BytesUtil.getBytes(yaw);
		data[0] = bt[0];
		data[1] = bt[1];

		int roll = 0;
		roll = tlock ? (roll | 0x8000) : roll;
		roll = tmode ? (roll | 0x2000) : roll;
		roll = tfixmode ? (roll | 0x1000) : roll;
		roll = roll | tctrl;
		bt = BytesUtil.getBytes(roll);
		data[2] = bt[0];
		data[3] = bt[1];

		int pitch = 0;
		pitch = ylock ? (pitch | 0x8000) : pitch;
		pitch = ymode ? (pitch | 0x2000) : pitch;
		pitch = yfixmode ? (pitch | 0x1000) : pitch;
		pitch = pitch | yctrl;
		bt = BytesUtil.getBytes(pitch);
		data[4] = bt[0];
		data[5] = bt[1];

		CommandClient.getInstance().logInfo("24 yaw  " + BytesUtil.byte2hex(data));
		// The choice between newRequest and newSetRequest follows sendKeepAlive's. The frame is
		// sent without waiting, and on the special model its reply is cached under 0x25.
		if (isSpecialModel()) {
			sendRaw(CommandFactory.newRequest((byte) 0x24, data));
		} else {
			sendRaw(CommandFactory.newSetRequest((byte) 0x24, data));
		}
	}

	/**
	 * The three top-level tests in each branch are independent, so one call can send two or three
	 * frames; for example, rlock false with rctrl 0 and ylock true sends two. Other models double
	 * rctrl (50 becomes 100) and pass all twelve arguments through.
	 */
	public static void setGimbalAngles(boolean ylock, boolean ymode, boolean yfixmode, int yctrl, boolean rlock,
			boolean rmode, boolean rfixmode, int rctrl, boolean tlock, boolean tmode, boolean tfixmode, int tctrl) {
		
		if(isSpecialModel())
		{
			// readStatusValue(21) gives the short at bytes 4 and 5 of the cached 0x25 block, or 0
			// when nothing is cached.
			int cur_pitch = (int) readStatusValue(21);
        	int cur_yaw = (int) readStatusValue(17);
			if (rlock == true) {
				if (rctrl >= 0) {
					// For example, 100 becomes 90. It goes into word 0, while word 2 is locked
					// with cur_pitch as its value except in the rmode-only case, where the value
					// is 0.
					rctrl = (int) (rctrl * 0.90);
					if (rfixmode) {
						sendGimbalAngles(true, rfixmode, false, cur_pitch, rlock, rfixmode, false, rctrl, false, false, false,0);
					}
					else if (rmode) {
						sendGimbalAngles(true, rfixmode, false, 0, rlock, rfixmode, rmode, rctrl, false, false, false,0);
					}
					else {
						sendGimbalAngles(true, rfixmode, rmode, cur_pitch, rlock, rfixmode, rmode, rctrl, false, false, false,0);
					}
				}
			}

			if (rlock == false && rctrl == 0) {
				// Sends word 2 and word 0 with only the lock bit and value 0, and word 1 as zero.
				sendGimbalAngles(true, false, false, 0, true, false, false,0, false, false, false,0);//回正
			}

			if (ylock == true) {
				if (yctrl >= 0) {
					// Both ymode branches send the same frame: yctrl in word 2, with word 0 locked
					// at zero.
					if (ymode) {
						sendGimbalAngles(true, false, ymode, yctrl, true, false, false,0, false, false, false,0);
					} else {
						sendGimbalAngles(true, false, ymode, yctrl, true, false, false,0, false, false, false,0);
					}
				}
			}
		}
		else {
			if (rlock == true) {
				if (rctrl >= 0) {
					rctrl = (int)(rctrl*2.0);
					sendGimbalAngles(ylock, ymode, yfixmode, yctrl, rlock, rmode, rfixmode, rctrl, tlock, tmode,
							tfixmode, tctrl);
				}
			}

			if(rlock ==false && rctrl == 0){
				sendGimbalAngles(false, false, false, 0, false, false, false,0, false, false, false,0);//回正
			}

			if (ylock == true) {
				if (yctrl >= 0) {
					sendGimbalAngles(ylock, ymode, yfixmode, yctrl, rlock, rmode, rfixmode, rctrl, tlock, tmode,
							tfixmode, tctrl);
				}
			}
		}
		
	}

	/**
	 * Both branches give TIMEOUT_MS, so the result is 1000 ms for any model.
	 */
	public static int getDefaultTimeout() {
		int res = 0;
		if(isSpecialModel()) {
			res = TIMEOUT_MS;
		}
		else {
			res = TIMEOUT_MS;
		}
		return res;
	}

	/**
	 * Both branches give 0 for any model.
	 */
	public static int getSuccessStatus() {
		int res = 0;
		if(isSpecialModel()) {
			res = 0;
		}
		else {
			res = 0;
		}
		return res;
	}

	// Reads the camera parameter block (0x61) and caches it; -4 when the model does not support it
	public static int queryCameraParams()
	{
		if(!isSpecialModel())
		{
			return -4;
		}
		// A success caches the payload under 0x61 for setCameraParam and setCameraParamFlag. Any
		// failure removes it, so both of those then return -4.
		Command msg = CommandFactory.newSetRequest((byte) 0x61, new byte[1]);
		Frame frame = sendCommandSync(msg);

		if(frame!=null)
		{
			if(frame.status==0x00)
			{
				ResponseCache.getInstance().put(0x61,frame.payload);
				return 0;
			}
			else
			{
				ResponseCache.getInstance().remove(0x61);
				return BytesUtil.getInt(frame.status);
			}
		}
		ResponseCache.getInstance().remove(0x61);
		return -2;
		
	}
	
	// ret -4: model not supported or no cached 0x61 reply; ret -2: failed or no reply
	public static int setCameraParam(boolean pose_flags)
	{
		if(!isSpecialModel())
		{
			return -4;
		}
		
		//先看当下的数组存有没有0x61的回包
        if(!hasParamBlock())
        {
            return -4;
        }

		// The edit goes into the cached array, so the cache shows the new bit even when the write
		// fails or gets no reply.
		byte[] data = ResponseCache.getInstance().get(0x61);
		if(pose_flags){
			// Only bit 0x02 changes. For example, 0x05 becomes 0x07 when pose_flags is true, and
			// 0x07 becomes 0x05 when it is false.
			data[0] = (byte)((data[0]&0xFD) | 0x02);
		}else{
			data[0] &= 0xFD;
		}

		Command msg = CommandFactory.newSetRequest((byte)0x60, data);
		Frame frame = sendCommandSync(msg);

		if(frame!=null && frame.status==0x00)
		{
			return 0;
		}
		return -2;
	}

    public static int setCameraParamFlag(boolean flag)
    {
        if(!isSpecialModel())
        {
            return -4;
        }

        //先看当下的数组存有没有0x61的回包
        if(!hasParamBlock())
        {
            return -4;
        }

        // The cached 0x61 block is sent with byte 20 set, so the other parameters are kept. Like
        // setCameraParam, this changes the cached array in place.
        byte[] data = ResponseCache.getInstance().get(0x61);
		// A block shorter than 21 bytes has no index 20 and gives -4. Unlike setCameraParam, this
		// method returns the reply status rather than 0 or -2.
		if(data.length < 21) {
			return -4;
		}
        
		if(flag){
			data[20] = 0x01;
		}else{
			data[20] = 0x00;
		}

		Command msg = CommandFactory.newSetRequest((byte)0x60, data);
		Frame frame = sendCommandSync(msg);

		if(frame!=null)
		{
			return BytesUtil.getInt(frame.status);
		}
		return -2;
    }

    /**
     * Builds the same 0x70 layout as setRecordingFlag with every field zero: one status byte
     * followed by the bytes of two int zeros. The reply only refreshes stateBuffer, because
     * awaitingReply filters what reaches the queue.
     */
    private static void sendConfigRequest() {
		byte[] data = BytesUtil.arrayComb(new byte[]{BytesUtil.getByte(0)}, BytesUtil.getBytes(0));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(0));
        sendRaw(CommandFactory.newSetRequest((byte) 0x70, data));
    }

    /**
     * The reply is decoded by the 0x54 case of dispatchPacket into lastValue.
     */
    private static void requestLastValue() {
		sendRaw(CommandFactory.newSetRequest((byte) 0x54, new byte[1]));
    }

    public static int getLastValue() {
        return lastValue;
    }

	/**
	 * Returns null unless the reply succeeded with a non-empty payload whose length is a multiple
	 * of 4. For example, a 12-byte payload gives three ints read at offsets 0, 4 and 8.
	 */
	public static int[] getErrorCodes() {
		Frame frame = sendCommandSync(CommandFactory.newSetRequest((byte) 0x55, new byte[1]));
		
		int[] errors = null;
		if (null != frame && frame.status == 0x00 && frame.payload != null && frame.payload.length >= 4 && (frame.payload.length % 4)==0) {
			int len = frame.payload.length / 4;
			errors = new int[len];
			for(int i = 0; i < len; i++) {
				errors[i] = BytesUtil.getInt(BytesUtil.readBytes(frame.payload, i*4, 4));
			}
		}
		return errors;
	}

	public static String getSerialNumber(){
		return serialNumber;
	}

	public static String getDeviceCode() {
		return deviceCode;
	}

	/**
	 * Every 300 ms after 100 ms, sends a keepalive, a 0x65 request, and 0x49 and 0x41 requests,
	 * all without waiting. Their replies, cached as pushes or caught in dispatchPacket, keep the
	 * status, motion and model data current.
	 */
	public static Timer startStatusTimer() {
		Timer timer = new Timer();
		// 100為啟動延時
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendKeepAlive();
				requestMotionBlock();
				byte[] data = new byte[1];
				sendRaw(CommandFactory.newSetRequest((byte) 0x49, data));
				sendRaw(CommandFactory.newSetRequest((byte) 0x41, data));
			}
		}, 100, SYNC_INTERVAL_MS);
		return timer;
	}

	// KEEPALIVE
	public static void sendKeepAlive() {
		if (isSpecialModel()) {
			sendRaw(CommandFactory.newRequest((byte) 0x24, new byte[6]));
		} else {
			sendRaw(CommandFactory.newSetRequest((byte) 0x25, new byte[1]));
		}
	}

	/**
	 * Every 500 ms after 100 ms, sends the 0x53 settings request read by getSettingsField, the
	 * 0x41 query, the zeroed 0x70 frame and the 0x54 request.
	 */
	public static Timer startMonitorTimer() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendRaw(CommandFactory.newSetRequest((byte) 0x53, new byte[1]));
				requestInfo();
				sendConfigRequest();//0x70
				requestLastValue();//0x54
			}
		}, 100, POLL_INTERVAL_MS);
		return timer;
	}

	/**
	 * Every 3 s after 100 ms, requests the 0x52 block that readStatusValue codes 13 and 16 read.
	 */
	public static Timer startSlowTimer() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendRaw(CommandFactory.newSetRequest((byte) 0x52, new byte[1]));
			}
		}, 100, LONG_TIMEOUT_MS);
		return timer;
	}

	/**
	 * Bits 1 to 3 of byte 51 of the 0x49 block. For example, a byte of 0x0B gives (0x0B >> 1) & 7
	 * = 5.
	 */
	private static int getShootMode() {

		if (!hasStatusBlock())
			return -1;
		return getStatusBlock()[51] >> 1 & 0x07;
	}

	private static boolean hasStatusBlock() {
		return ResponseCache.getInstance().contains(0x49);
	}

	private static boolean hasPositionBlock() {
		return ResponseCache.getInstance().contains(0x52);
	}

	private static boolean hasParamBlock() {
		return ResponseCache.getInstance().contains(0x61);
	}

	/**
	 * These accessors return the cached array or null without checking its length, so any caller
	 * that indexes into one depends on the block being long enough.
	 */
	private static byte[] getStatusBlock() {
		return ResponseCache.getInstance().get(0x49);
	}

	private static byte[] getPositionBlock() {
		return ResponseCache.getInstance().get(0x52);
	}

	private static byte[] getLiveBlock() {
		return ResponseCache.getInstance().get(0x44);
	}

	private static byte[] getSettingsBlock() {
		return ResponseCache.getInstance().get(0x53);
	}

	private static byte[] getInfoBlock() {
		return ResponseCache.getInstance().get(0x25);
	}

	private static byte[] getMotionBlock() {
		return ResponseCache.getInstance().get(0x65);
	}

	/**
	 * Signed short at bytes 49 and 50 of the status block, or -1 with no block.
	 */
	private static int getStatusValue49() {
		if (!hasStatusBlock())
			return -1;
		return BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 49, 2));
	}

	/**
	 * Reads the cached 0x53 block, which needs at least 15 bytes. Fields 1 to 5 are shorts at
	 * offsets 0, 2, 4, 6 and 8. Fields 6, 0 and 7 are signed bytes at 10, 11 and 12. Field 8 is
	 * the short at 13 and 14. Any other field, or a missing or short block, gives -1.
	 */
	public static int getSettingsField(int fieldName) {
		byte[] data = getSettingsBlock();
		if(data == null) return -1;
		if(data.length < 15) {
			return -1;
		}
		switch(fieldName) {
			case 1:
				return BytesUtil.getShort(BytesUtil.readBytes(data, 0, 2));

			case 2:
				return BytesUtil.getShort(BytesUtil.readBytes(data, 2, 2));

			case 3:
				return BytesUtil.getShort(BytesUtil.readBytes(data, 4, 2));

			case 4:
				return BytesUtil.getShort(BytesUtil.readBytes(data, 6, 2));

			case 5:
				return BytesUtil.getShort(BytesUtil.readBytes(data, 8, 2));

			case 0:
				return data[11];

			case 6:
				return data[10];

			case 7:
				return data[12];

			case 8:
				return BytesUtil.getShort(BytesUtil.readBytes(data, 13, 2));

			default:
		}
		return -1;
		
	}

	/**
	 * Signed byte 0 of the status block, or -1 when no block is cached. A stored 0xFF also reads
	 * as -1.
	 */
	private static int getFirstStatusByte() {
		if (!hasStatusBlock())
			return -1;
		return getStatusBlock()[0];
	}

	/**
	 * Sends the local calendar time as seven BCD bytes: year % 100, year / 100, month (Calendar
	 * months start at 0, hence the +1), day, hour, minute and second. For example, minute 45
	 * becomes 0x45. Returns the reply status, or -2 after every attempt times out.
	 */
	public static int syncCameraTime() {
        Calendar c = Calendar
                .getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        CommandClient.getInstance().logInfo("takePhoto year=" + year + " month" + month + " day" + day + " hour" + hour
                + " minute" + minute + " second" + second);
        Command cmd = CommandFactory.newQuery((byte) 0x20,
                new byte[]{toBcd(year % 100), toBcd(year / 100), toBcd(month), toBcd(day),
                        toBcd(hour), toBcd(minute), toBcd(second)});

        CommandClient.getInstance().logInfo("takePhoto " + cmd.toString());
        Frame frame = sendAndWait(cmd, TIMEOUT_MS);
        if (frame == null) {
            return -2;
        }
        CommandClient.getInstance().logInfo("takePhoto " + frame.toString());
        return BytesUtil.getInt(frame.status);

	}

	/**
	 * An unknown word (-1) counts as unsynced even though all its bits are set. Otherwise bit 0x04
	 * decides. The word is refreshed only by 0x40 frames, so a completed sync is not seen until
	 * the next status reply.
	 */
	private static boolean isTimeSynced() {
		if (-1 == statusFlags) {
            return false;
        }
        int is_sync_time = 0x04;

        CommandClient.getInstance().logInfo("is_sync_time " + (statusFlags & is_sync_time));
        return (statusFlags & is_sync_time) != 0;
	}

	/**
	 * Packs a value from 0 to 99 as two decimal digits in the high and low nibbles. For example,
	 * 59 gives 5 * 16 + 9 = 0x59. Values of 100 or more do not fit in one byte.
	 */
	private static byte toBcd(int v) {
		return (byte) (v / 10 * 16 + v % 10);
    }
	
	/**
	 * When byte 0 of the status block is 0 or more, reads radian doubles from bytes 1 to 8
	 * (longitude) and 9 to 16 (latitude) and converts them to degrees. A negative byte 0 or a
	 * missing block leaves 0, 0.
	 */
	private static Coordinate getHomePoint() {
		Coordinate point = new Coordinate();

		point.latitude = 0;
		point.longitude = 0;

		if (getFirstStatusByte() > -1) {
			double lon1;
			double lat1;

			byte[] longitude_byte = new byte[8];
			for (int i = 0; i < longitude_byte.length; i++) {
				longitude_byte[i] = getStatusBlock()[(0 + 1) + i];

			}
			lon1 = BytesUtil.getDouble(longitude_byte);

			byte[] latitude_byte = new byte[8];
			for (int i = 0; i < latitude_byte.length; i++) {
				latitude_byte[i] = getStatusBlock()[(8 + 1) + i];
			}
			lat1 = BytesUtil.getDouble(latitude_byte);

			point.longitude = (lon1 * 180.0) / Math.PI;
			point.latitude = (lat1 * 180.0) / Math.PI;
			return point;
		}
		return point;
	}

	/**
	 * Decodes only when byte 0 exceeds 5. The radian doubles sit at bytes 17 to 24 (longitude) and
	 * 25 to 32 (latitude). Otherwise it returns 0, 0.
	 */
	private static Coordinate getCurrentPoint() {

		Coordinate point = new Coordinate();

		point.latitude = 0;
		point.longitude = 0;

		if (getFirstStatusByte() > 0x05) {
			double currentLat = 0, currentLongit = 0;

			byte[] currentLongitude_byte = new byte[8];
			for (int i = 0; i < currentLongitude_byte.length; i++) {
				currentLongitude_byte[i] = getStatusBlock()[(16 + 1) + i];

			}
			currentLongit = BytesUtil.getDouble(currentLongitude_byte);

			byte[] currentLatitude_byte = new byte[8];
			for (int i = 0; i < currentLatitude_byte.length; i++) {
				currentLatitude_byte[i] = getStatusBlock()[(24 + 1) + i];

			}
			currentLat = BytesUtil.getDouble(currentLatitude_byte);

			point.longitude = (currentLongit * 180.0) / Math.PI;
			point.latitude = (currentLat * 180.0) / Math.PI;

			return point;

		}
		return point;

	}

	/**
	 * The three velocity getters read signed shorts at bytes 33, 35 and 37. With no block they
	 * return -1, the same as a real reading of -1.
	 */
	private static int getVelocityX() {
		if (!hasStatusBlock())
			return -1;
		return BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 33, 2));
	}
	private static int getVelocityY() {
		if (!hasStatusBlock())
			return -1;
		return BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 35, 2));
	}
	private static int getVelocityZ() {
		if (!hasStatusBlock())
			return -1;
		return BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 37, 2));
	}

	/**
	 * Magnitude of the x and y readings, truncated. For example, 30 and 40 give 50.
	 */
	private static int getHorizontalSpeed() {// 水平速度

		if (!hasStatusBlock())
			return -1;

		int x = getVelocityX();
		int y = getVelocityY();

		return (int) Math.sqrt(1.0 * (x * x + y * y));
	}

	/**
	 * Float at bytes 39 to 42 of the status block.
	 */
	private static float getAltitude() {

		if (!hasStatusBlock())
			return -1;

		return BytesUtil.getFloat(BytesUtil.readBytes(getStatusBlock(), 39, 4));
	}

	/**
	 * The stored short is offset by -180, so a stored 200 gives 20. A missing block gives -1, the
	 * same result as a stored 179. Roll and yaw below use bytes 45 and 47 the same way.
	 */
	private static short getPitch() {

		if (!hasStatusBlock())
			return -1;
		return (short) (BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 43, 2)) - 180);
	}

	private static short getRoll() {

		if (!hasStatusBlock())
			return -1;

		return (short) (BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 45, 2)) - 180);
	}

	private static short getYaw() {

		if (!hasStatusBlock())
			return -1;

		return (short) (BytesUtil.getShort(BytesUtil.readBytes(getStatusBlock(), 47, 2)) - 180);
	}

	/**
	 * Bit 0 of byte 51, the byte that getShootMode also reads.
	 */
	private static int getFlagBit() {

		if (!hasStatusBlock())
			return -1;

		return getStatusBlock()[51] & 0x01;
	}

	private static long getElapsedMillis() {
		return System.currentTimeMillis() - baseTimeMillis;
	}

	/**
	 * 3-D magnitude divided by 10. For example, 30, 40 and 0 give 5.0.
	 */
	private static double getTotalSpeed() {
		int x = getVelocityX();
		int y = getVelocityY();
		int z = getVelocityZ();

		return Math.sqrt(1.0 * (x * x + y * y + z * z)) / 10;
	}

	/**
	 * Maps a code to one decoded value. It returns -1 when no 0x49 block is cached, before any
	 * case is checked, even for codes that read other blocks. Unknown codes also give -1. Code 18
	 * sends a blocking 0x46 request, so it can take seconds. Codes 17, 21 and 26 return 0.0 at
	 * once when no 0x25 block is cached.
	 */
	public static double readStatusValue(int codeValue) {
		if (!hasStatusBlock())
			return -1;// 防止error
		double res = -1;
		switch (codeValue) {
			case 1:
				res = getShootMode();
				break;
			case 2:
				res = getFirstStatusByte();
				break;
			case 3:
				res = getPitch();
				break;
			case 4:
				res = getRoll();
				break;
			case 5:
				res = getYaw();
				break;
			case 6:
				res = getAltitude();
				break;
			case 7:
				res = getTotalSpeed();
				break;
			case 8:
				res = getHomePoint().latitude;
				break;
			case 9:
				res = getHomePoint().longitude;
				break;
			case 10:
				res = getCurrentPoint().latitude;
				break;
			case 11:
				res = getCurrentPoint().longitude;
				break;
			case 12:
				res = getElapsedMillis();
				break;
			case 13:
				if (hasPositionBlock()) {
					res = getPositionBlock()[0];
				} else {
					res = -1;
				}
				break;
			case 14:
				res = getFlagBit();
				break;
			case 15:
				if (hasStatusBlock()) {
					res = 0;
				} else {
					res = -1;
				}
				break;
			case 16:
				if (hasPositionBlock()) {
					res = BytesUtil.getInt(BytesUtil.readBytes(getPositionBlock(), 0x01, 4));
				} else {
					res = -1;
				}
				break;
			// Short at bytes 0 and 1 of the 0x25 block, divided by 0.9 on the special model and by
			// 2 otherwise, the inverse of the factors setGimbalAngles applies. For example, 90
			// becomes 100 on the special model. A block shorter than 2 bytes gives 0.
			case 17: {
				short value = 0;
				if (getInfoBlock() == null) {
					return 0.0;
				}
				if (getInfoBlock().length >= 2) {
					value = BytesUtil.getShort(BytesUtil.readBytes(getInfoBlock(), 0, 2));
				}
				int scaled;
				if (isSpecialModel()) {
					scaled = (int) (value / 0.9);
				} else {
					scaled = (int) (value / 2.0);
				}
				res = scaled;
				break;
			}
			case 18:
				res = readShortSetting();
				break;
			case 19:
				res = getHorizontalSpeed() / 10.0;
				break;
			case 20:
				res = getVelocityZ() / 10.0;
				break;
			// Short at bytes 4 and 5 of the 0x25 block, or 0 when the block has fewer than 6
			// bytes.
			case 21: {
				short value = 0;
				if (getInfoBlock() == null) {
					return 0.0;
				}
				if (getInfoBlock().length >= 6) {
					value = BytesUtil.getShort(BytesUtil.readBytes(getInfoBlock(), 4, 2));
				}
				res = value;
				break;
			}
			case 22:
				res = getVelocityX();
				break;
			case 23:
				res = getVelocityY();
				break;
			case 24:
				res = getVelocityZ();
				break;
			case 25:
				res = getStatusValue49();
				break;
			// Short at bytes 2 and 3 of the 0x25 block, or 0 when the block has fewer than 4
			// bytes.
			case 26: {
				short value = 0;
				if (getInfoBlock() == null) {
					return 0.0;
				}
				if (getInfoBlock().length >= 4) {
					value = BytesUtil.getShort(BytesUtil.readBytes(getInfoBlock(), 2, 2));
				}
				res = value;
				break;
			}
			default:
				break;
		}

		return res;
	}

	/**
	 * Decodes the last successful 0x70 payload and returns -2 until one of at least 23 bytes has
	 * arrived. Indexes 1 to 5 are shorts at offsets 0, 2, 4, 6 and 8. Index 6 is a float at 10 to
	 * 13, and index 7 is the byte at 14. Other indexes give -2.
	 */
	public static double readStateValue(int i) {
		if (!hasState)
			return -2;// 防止error
		if (stateBuffer.length < 23)
			return -2;// 防止error
		double res = -2;
		switch (i) {
			case 1: {
				res = BytesUtil.getShort(BytesUtil.readBytes(stateBuffer, 0, 2));
				break;
			}
			case 2: {
				res = BytesUtil.getShort(BytesUtil.readBytes(stateBuffer, 2, 2));
				break;
			}
			case 3: {
				res = BytesUtil.getShort(BytesUtil.readBytes(stateBuffer, 4, 2));
				break;
			}
			case 4: {
				res = BytesUtil.getShort(BytesUtil.readBytes(stateBuffer, 6, 2));
				break;
			}
			case 5: {
				res = BytesUtil.getShort(BytesUtil.readBytes(stateBuffer, 8, 2));
				break;
			}
			case 6: {
				res = BytesUtil.getFloat(BytesUtil.readBytes(stateBuffer, 10, 4));
				break;
			}
			case 7: {
				res = BytesUtil.getInt(stateBuffer[14]);
				break;
			}
			default:
				break;
		}
		return res;
	}

	// The first byte always has the top bit set; its low bit carries the flag
	public static boolean setRecordingFlag(boolean record) {
		int _angle_int = 0;
		int _cameraStatus = 0;
		int _cameraSettings = 0;
		if (record) {
			// 129 is 0x81 and 128 is 0x80.
			_cameraStatus = 129;
		} else {
			_cameraStatus = 128;
		}

		Command msg = CommandFactory.newSetRequest((byte) 0x70,
				BytesUtil.arrayComb(BytesUtil.arrayComb(new byte[]{BytesUtil.getByte(_cameraStatus)},
						BytesUtil.getBytes(_angle_int)), BytesUtil.getBytes(_cameraSettings)));
		// Both must be set before sending. Without them dispatchPacket would not queue the 0x70
		// reply, and the wait would time out. Every retry resends the same sequence, so a late
		// reply to an earlier attempt still matches.
		awaitingReply = true;
		pendingSeq = msg.sequence;
		Frame frame = sendCommandSync(msg);


		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns -2 on a failed status, an empty payload or no reply. Otherwise it returns the first
	 * payload byte.
	 */
	public static int getStatusByte() {
		Command msg = CommandFactory.newSetRequest((byte) 0x73, new byte[1]);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status != 0x00) {
				return -2;
			}
			if (frame.payload.length >= 1) {
				return BytesUtil.getInt(frame.payload[0]);
			}
		}
		return -2;
	}

	/**
	 * Sends 0x72 with byte 1 or 0 and returns true only on status 0.
	 */
	public static boolean setStatusFlag(boolean num)//0x72
	{
		byte[] data = new byte[1];
		if(num)
		{
			data[0] = BytesUtil.getByte(0x01);
		}
		else
		{
			data[0] = BytesUtil.getByte(0x00);
		}
		
		Command msg = CommandFactory.newSetRequest((byte) 0x72, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends 0x90 with byte 1 and returns true only on status 0.
	 */
	public static boolean sendEnableCommand() {
		byte[] data = new byte[1];
		data[0] = BytesUtil.getByte(0x01);

		Command msg = CommandFactory.newSetRequest((byte) 0x90, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Same radian layout as setLocation, longitude first, but with code 0x4b and the arguments
	 * given latitude first.
	 */
	public static int setCoordinates(double latutude, double longtitude) {

		double longitude = (longtitude * Math.PI) / 180.0;
		double latitude = (latutude * Math.PI) / 180.0;

		byte[] data = BytesUtil.arrayComb(BytesUtil.getBytes(longitude), BytesUtil.getBytes(latitude));

		Command msg = CommandFactory.newSetRequest((byte) 0x4b, data);
		Frame frame = sendCommandSync(msg);


		if (frame != null) {
			return BytesUtil.getInt(frame.status);
		}
		return -2;
	}

	/**
	 * Mirrors getLocation with code 0x4a. It returns null on no reply, a failed status or a
	 * payload shorter than 16 bytes.
	 */
	public static Coordinate getCoordinates() {
		byte[] data = new byte[1];
		Coordinate location = new Coordinate();

		Command msg = CommandFactory.newSetRequest((byte) 0x4a, data);
		Frame frame = sendCommandSync(msg);


		if (frame != null) {
			if (frame.status == 0x00 && frame.payload.length >= 16) {
				int seek_idx = 0;
				byte longitudeByte[] = BytesUtil.readBytes(frame.payload, seek_idx, 8);
				double longitude = BytesUtil.getDouble(longitudeByte);
				longitude = (longitude * 180.0) / Math.PI;
				location.longitude = longitude;
				seek_idx += 8;
				byte latitudeByte[] = BytesUtil.readBytes(frame.payload, seek_idx, 8);
				double latitude = BytesUtil.getDouble(latitudeByte);
				latitude = (latitude * 180.0) / Math.PI;
				location.latitude = latitude;
				return location;
			}

		}
		return null; // 防止error
	}


	public static boolean setFloatValue(float value) {
		byte[] data = BytesUtil.getBytes(value);

		Command msg = CommandFactory.newSetRequest((byte) 0x92, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns -1 on failure, which is also a value a successful read can return.
	 */
	public static float getFloatValue() {

		byte[] data = new byte[1];

		Command msg = CommandFactory.newSetRequest((byte) 0x93, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {

			if (frame.status == 0x00 && frame.payload.length >= 4) {
				return BytesUtil.getFloat(frame.payload);
			}
		}
		return -1;
	}

	/**
	 * Same as setFloatValue but with code 0x94. getFloatValueB reads it back with 0x95.
	 */
	public static boolean setFloatValueB(float value) {
		byte[] data = BytesUtil.getBytes(value);

		Command msg = CommandFactory.newSetRequest((byte) 0x94, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			}
		}
		return false;
	}


	public static float getFloatValueB() {
		byte[] data = new byte[1];

		Command msg = CommandFactory.newSetRequest((byte) 0x95, data);
		Frame frame = sendCommandSync(msg);


		if (frame != null) {
			if (frame.status == 0x00 && frame.payload.length >= 4) {
				return BytesUtil.getFloat(frame.payload);
			}
		}
		return -1;
	}
	

	/**
	 * data starts as one zero byte, the two shorts are appended, and byte 0 is then overwritten
	 * with the enabled flag, giving flag, valueX, valueY.
	 */
	public static boolean setConfig(ModeSettings para) {
		byte[] data = new byte[1];
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(para.valueX));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(para.valueY));
		
		data[0] = para.enabled ? BytesUtil.getByte(0x01) : BytesUtil.getByte(0x00);
		
		Command msg = CommandFactory.newSetRequest((byte) 0x62, data);
		Frame frame = sendCommandSync(msg);


		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			}
		}
		return false;
	}
	
	public static class ModeSettings {
		public boolean enabled = false;
		public short valueX = 0;
		public short valueY = 0;
	}

	/**
	 * Only a byte 0 of exactly 1 counts as enabled. The shorts are read from bytes 1 and 2, then 3
	 * and 4. It returns null on no reply or a failed status.
	 */
	public static ModeSettings getConfig()
	{
		byte[] data = new byte[1];

		Command msg = CommandFactory.newSetRequest((byte) 0x63, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if(frame.status == 0x00)
			{
				ModeSettings mode_settings = new ModeSettings();
				int seek_idx = 0;
				mode_settings.enabled = frame.payload[seek_idx] == 1 ? true:false;
				++seek_idx;
				mode_settings.valueX = BytesUtil.getShort(BytesUtil.readBytes(frame.payload, seek_idx, 2));
				seek_idx += 2;
				mode_settings.valueY = BytesUtil.getShort(BytesUtil.readBytes(frame.payload, seek_idx, 2));
				return mode_settings;
			}
		}

		return null;
	}

	/**
	 * mode is private with a default of 1 and only becomes the first byte setPosition sends.
	 * typeCode and subCode are filled only by getPosition.
	 */
	public static class PositionInfo {
		private byte mode = 0x01;
		public double latitude = 0.0;
		public double longitude = 0.0;
		public byte typeCode = 0x0;
		public byte subCode = 0x0;
	}

	/**
	 * Sends mode, then latitude, then longitude, as given with no radian conversion, unlike
	 * setLocation.
	 */
	public static boolean setPosition(PositionInfo para) {
		byte[] data = new byte[]{para.mode};

		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(para.latitude));
		data = BytesUtil.arrayComb(data, BytesUtil.getBytes(para.longitude));

		Command msg = CommandFactory.newSetRequest((byte) 0x64, data);
		Frame frame = sendCommandSync(msg);

		if (frame != null) {
			if (frame.status == 0x00) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Reads the cached 0x65 block rather than sending a request, and needs at least 18 bytes.
	 * Bytes 0 and 1 are the two codes. Latitude (bytes 2 to 9) and longitude (bytes 10 to 17) are
	 * doubles returned as stored.
	 */
	public static PositionInfo getPosition() {
		PositionInfo info = new PositionInfo();
		
		int seek_idx = 0;

		byte[] data = getMotionBlock();
		if(data==null) return null;
		if(data.length < 18) return null;

		info.typeCode = data[seek_idx];
		++seek_idx;
		info.subCode = data[seek_idx];

		++seek_idx;
		byte[] latitudeByte = BytesUtil.readBytes(data, seek_idx, 8);
		info.latitude = BytesUtil.getDouble(latitudeByte);

		seek_idx+=8;
		byte[] longitudeByte = BytesUtil.readBytes(data, seek_idx, 8);
		info.longitude = BytesUtil.getDouble(longitudeByte);
		
		return info;
	}

	/**
	 * Sent without waiting. A reply cached as a push is what getPosition reads.
	 */
	public static void requestMotionBlock() {
		byte[] data = new byte[1];
		sendRaw(CommandFactory.newSetRequest((byte) 0x65, data));
	}

	// Commands classified as LOCAL are answered from the response cache when possible;
	// otherwise the command is sent and the reply awaited, retrying until no retries are left.
	private static Frame sendWithRetry(Command cmd, int timeout, int retries) {
		// With no connection it returns null at once, without counting an attempt.
		if (!CommandClient.getInstance().isConnected()) {
			return null;
		}
		boolean isLocal = ResponseCache.classify(cmd.code) == ResponseCache.Origin.LOCAL;
		if (isLocal && ResponseCache.getInstance().contains(cmd.code)) {
			// Cached bytes are parsed as a whole frame here, so entries for LOCAL codes must hold
			// frame.raw, as stored below, not just a payload.
			return new Frame(ResponseCache.getInstance().get(cmd.code), true);
		}
		CommandClient.getInstance().send(cmd);
		// The parser is told which code to expect, and waitForResponse then polls for that same
		// code.
		CommandClient.getInstance().getFrameParser().expect(BytesUtil.getInt(cmd.code));
		SyncResult result = waitForResponse(cmd, timeout);
		if (result != null) {
			Frame frame = (Frame) result.response;
			if (isLocal) {
				ResponseCache.getInstance().put(cmd.code, frame.raw);
			}
			return frame;
		}
		CommandClient.getInstance().logInfo("同步接收超时 开始重发  剩余重发次数=" + retries + "次" + " cmd=" + cmd.code);
		// retries counts attempts: a start of 3 sends three times (3 to 2, 2 to 1, 1 to 0) and
		// returns null after the third timeout. Each resend reuses the same Command and sequence.
		if (--retries <= 0) {
			return null;
		}
		return sendWithRetry(cmd, timeout, retries);
	}

	private static Frame sendAndWait(Command cmd, int timeout) {
		return sendWithRetry(cmd, timeout, MAX_RETRIES);
	}

	private static Frame sendCommandSync(Command cmd) {
		return sendAndWait(cmd, TIMEOUT_MS);
	}

	/**
	 * Sends without a connection check or a reply wait. Replies to such commands are seen only by
	 * dispatchPacket.
	 */
	private static void sendRaw(Command cmd) {
		CommandClient.getInstance().send(cmd);
	}

	// Polls for the reply every 200 ms until it arrives or the timeout passes
	private static SyncResult waitForResponse(Command cmd, int timeout) {
		long start = System.currentTimeMillis();
		do {
			SyncResult result = CommandClient.getInstance().getFrameParser().poll(BytesUtil.getInt(cmd.code));
			// A result that exists but is not marked received keeps the loop polling.
			if (result != null && result.received) {
				return result;
			}
			try {
				// Each miss sleeps before the clock is checked, so a 1000 ms timeout polls about
				// five times.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				// The exception is printed and the loop goes on. Because sleep clears the
				// interrupt status when it throws, the wait runs to its timeout.
				e.printStackTrace();
			}
		} while (System.currentTimeMillis() < start + timeout);
		return null;
	}
}
