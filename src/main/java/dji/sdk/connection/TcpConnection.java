/*
 * Keeps a TCP link to one remote address and turns its byte stream into checksummed frames, with
 * subclasses supplying the header, frame checks, handlers and logging. A receive thread polls the
 * socket, appends bytes to a ReceiveBuffer, syncs on the header and cuts frames whose length is
 * the byte after the header, then passes each frame to handleFrame on a dispatch pool. Sends go
 * through their own pool, and reconnects run on a third pool that swaps the socket and streams.
 * Timers restart a dead receive thread every second and call reconnect whenever isConnectionOk
 * fails, checking every two seconds.
 */
package dji.sdk.connection;

import dji.sdk.connection.log.Dispatcher;
import dji.sdk.util.BytesUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TcpConnection {

    /**
     * Byte accumulator for the receive path; each method locks the buffer, and append and discard
     * assign a new value to data.
     */
    class ReceiveBuffer {

        private byte[] data = new byte[0];

        public synchronized void append(byte[] bs) {

            // Once the combined length passes 500, every buffered byte is dropped, the incoming
            // ones too: 450 buffered plus 60 new gives 510 and an empty buffer.
            int future_len = data.length + bs.length;

            // 缓冲区超过上限时清空
            if (future_len > 500) {
                data = new byte[0]; // maybe some data overflow issue.
            } else {
                data = BytesUtil.arrayComb(data, bs);
            }
        }

        /**
         * Returns the field itself, so after an append or discard a caller must call getData again
         * to see the change.
         */
        public synchronized byte[] getData() {
            return data;
        }

        public synchronized void discard(int length) {
            data = BytesUtil.arrayRemove(data, length);
        }
    }

    // BEGIN LOGGING
    protected String tag = getClass().getSimpleName();

    public abstract void logInfo(String msg);
    public abstract void logError(String msg);
    // END LOGGING

    // BEGIN HEADER

    // 协议的头 由子类进行实现
    protected abstract byte[] getHeader();

    // 辅助方法 对比传过来的数据和协议头的数据
    protected boolean isHeader(final byte[] value) {
        return Arrays.equals(value, getHeader());
    }
    // END HEADER

    // sendtcp线程所有线程池
    private ExecutorService sendExecutor;

    // 分发接收到的帧的线程池
    private ExecutorService dispatchExecutor;
    private ExecutorService connectExecutor;

    //输出流 和 输入流
    private DataOutputStream outputStream;
    private DataInputStream inputStream;

    private Socket socket;
    private InetSocketAddress address;

    /**
     * Only the receive thread, running receiveTask, appends to and parses this buffer.
     */
    private ReceiveBuffer receiveBuffer = new ReceiveBuffer();

    // flag记录了重连的执行状态
    private volatile boolean reconnecting = false;

    private Timer reconnectTimer;

    private Timer receiveWatchdog;
    private Thread receiveThread = null;

    // 指令接收器
    protected abstract CommandHandler getHandler();
    protected abstract FrameParser getFrameParser();




    /**
     * The connect itself runs later on connectExecutor, so the first receive thread may find no
     * connection and end at once; the watchdog from startReceiving starts a new one once
     * isConnected turns true.
     */
    public TcpConnection(final String remoteHost, final int remotePort) {
        logInfo("初始化");

        sendExecutor = Executors.newFixedThreadPool(10);
        dispatchExecutor = Executors.newFixedThreadPool(10);
        connectExecutor = Executors.newFixedThreadPool(5);

        this.address = new InetSocketAddress(remoteHost, remotePort);

        //连接
        reconnect();

        //初始化 receiver
        startReceiving();
        startConnectionTasks();
        initProtocol();
    }

    protected abstract boolean isLinkReady();

    // 重连函数
    public void reconnect() {
        if (reconnecting) return; // 正在重连时直接返回
        connectExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 处理连接的过程
                // 1. 先 close 整个 socket
                // 2. new 一个 socket 对象 配置新的 socket的属性 并连接

                reconnecting = true;
                try {
                    if (socket != null && !socket.isClosed()) {
                        socket.close();
                        socket = null;
                    }
                } catch (Exception e) {
                    logError("重连 " + e.getMessage());
                }
                try {
                    socket = new Socket();

                    logError("重连 1");
                    socket.setKeepAlive(true);
                    // Linger on with a timeout of 0 makes close reset the connection and drop
                    // unsent data instead of waiting.
                    socket.setSoLinger(true, 0);
                    // 是否允许关闭 SOcket 之后 立刻绑定到其他 SOcket
                    socket.setReuseAddress(true);
                    // 设置超时 10ms
                    socket.setSoTimeout(10);

                    logError("重连 2");
                    // 连接Socket 超时 1000ms
                    socket.connect(address, 1000);

                    // Runs while reconnecting is still true and before the new streams are set, so
                    // any isConnected check inside it sees false.
                    onConnected();

                    OutputStream socketOutput = socket.getOutputStream();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    //用dataoutputstream包裹
                    outputStream = new DataOutputStream(socketOutput);
                    inputStream = new DataInputStream(socket.getInputStream());
                } catch (Exception e) {
                    logError("重连出错 " + e.getMessage());
                }
                // Cleared after a failed connect too, so the reconnect timer can try again.
                reconnecting = false;
            }
        });
    }

    // 停止计时器 并关闭连接
    public void close() {
        // Timers stop first so neither restarts the receive thread nor reconnects after the socket
        // closes; after shutdown the pools finish queued tasks, but a later send gets
        // RejectedExecutionException from execute.
        if (receiveWatchdog != null) {
            receiveWatchdog.cancel();
            receiveWatchdog = null;
        }

        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }

        try {
            if (socket != null) {
                socket.close();
            }
            socket = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        sendExecutor.shutdown();
        dispatchExecutor.shutdown();
        connectExecutor.shutdown();
    }

    protected abstract boolean isConnectionOk();

    protected abstract void onConnected();

    // 发送指令
    public void send(final Command command) {
        // The connection is checked when the task runs, and a command found disconnected is
        // dropped, not retried.
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected())
                    return;
                try {
                    outputStream.write(command.data, 0, command.data.length);
                    outputStream.flush();
                } catch (IOException e) {
                    // Closing the socket makes isConnected false for later sends and the receive
                    // loop; reconnecting is left to the reconnect timer.
                    logError(String.valueOf(e.getMessage()));
                    closeSocket();
                    logInfo("发送失败 关闭连接");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 关闭连接
    private void closeSocket() {
        // Unlike close, it leaves timers and pools running.
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchFrame(final byte[] frame) {

        // Only frames that acceptFrame approves refresh lastReceiveTime, but every frame is passed
        // on; with ten dispatch threads, two frames can be handled at once or out of arrival
        // order.
        if (acceptFrame(frame)) {
            lastReceiveTime = System.currentTimeMillis();
        }

        dispatchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleFrame(frame);
            }
        });
    }

    // 处理回传的数据
    protected abstract void handleFrame(byte[] frame);

    /**
     * Only header[0] and header[1] are matched, so the header must be at least 2 bytes. For buffer
     * [a, b, h0, h1, ...], found is 2 and the two leading bytes are dropped. If h0 is absent,
     * nothing is discarded, and the bytes stay until append clears them at 500.
     */
    private boolean syncHeader() {

        // 1. 获取内容数组
        byte[] data = receiveBuffer.getData();

        // 2. 获取header数组
        byte[] header = getHeader();

        // 3. 判断内容数组长度 和 header长度
        if (data.length < header.length) {
            return false;
        }
        boolean result = true;
        int index = 0;
        // counter stays 0, so the search always starts at the front of the buffer.
        int counter = 0;
        // 在缓冲数据中查找协议头的第一个字节
        int found = indexOf(counter, header[0]);
        if (found == -1) {
            result = false;
        } else {
            int next = found + 1;
            if (next >= data.length) {
                // 协议头的后续字节尚未到达 丢弃之前的无效字节后等待
                if (found > 0) {
                    receiveBuffer.discard(found);
                }
                return false;
            }
            // Example: for [h0, x, h0, h1], x follows the first h0, so one byte is dropped; the
            // retry on [x, h0, h1] finds h0 at 1 followed by h1, drops x and returns true.
            if (data[next] == header[1]) {
                index = found;
            } else {
                // h0 without h1 is not a header: drop through it and search the rest
                receiveBuffer.discard(next);
                return syncHeader();
            }
        }
        if (index > 0) {
            if (result) {
                // discard trash bytes
                receiveBuffer.discard(index);
            } else {
                receiveBuffer.discard(counter);
            }
        }
        // On true the header starts at index 0, which parseFrames relies on when it copies from
        // offset 0.
        return result;
    }

    // 从 start 开始查找缓冲数据中第一个等于 value 的位置 没有则返回 -1
    private int indexOf(int start, byte value) {
        byte[] data = receiveBuffer.getData();
        int index = -1;
        int length = data.length;
        for (int i = start; i < length; i++) {
            if (data[i] == value) {
                index = i;
                break;
            }
        }
        return index;
    }

    // 用于解析帧 返回判断
    private boolean parseFrames() {

        //协议头尚未同步时先同步
        if (!headerSynced) {
            // headerSynced persists between calls, so a frame still arriving is not synced again;
            // the next call goes straight to the length check.
            if (!syncHeader()) {
                return false;
            }
            headerSynced = true;
        }

        boolean parsed = false;

        // 1. 取得缓冲数据
        byte[] bytes = receiveBuffer.getData();

        // 2. 取得数据长度
        int byteCount = bytes.length;

        // 协议头之后的字节为帧长度
        int headerLength = getHeader().length;

        // 3. 判断缓冲数据的长度
        if (byteCount < 3 || byteCount <= headerLength) {
            return false;
        }

        // The length counts the whole frame, header and checksum byte included: with a two-byte
        // header and bytes[2] = 6, the frame is h0 h1 06, two more bytes and a checksum byte.
        short frameLength = BytesUtil.getInt(bytes[headerLength]);


        //涉及到业务，出现false，可能是预期没到，因此不进行丢包判定
        if (frameLength > 3 && byteCount < frameLength) {
            // With frameLength 6 and only 5 bytes buffered, nothing is discarded and false is
            // returned until more bytes arrive.
            parsed = false;
        } else {

            if (frameLength > 3) {
                //全部数据拷贝
                byte[] frameBytes = new byte[frameLength];

                System.arraycopy(bytes, 0, frameBytes, 0, frameLength);

                // 校验和检查
                byte checksum = Checksum.calculate(frameBytes);

                // Checksum.calculate is given the whole frame, last byte included, and its result
                // must equal that last byte.
                if (checksum == frameBytes[frameLength - 1]) {
                    // 抛出数据
                    dispatchFrame(frameBytes);

                    // discard the parsed bytes
                    receiveBuffer.discard(frameLength);

                    // 解析成功
                    parsed = true;
                } else {
                    logError("checksum失败   " + BytesUtil.byte2hex(frameBytes));
                    // Only the header bytes are dropped, so the next sync searches the bytes that
                    // follow for a header.
                    receiveBuffer.discard(headerLength);
                    parsed = false;
                }
            } else {
                logError("帧长度错误 " + frameLength);
                receiveBuffer.discard(headerLength);
                parsed = false;
            }

            // Every frame, good or bad, clears the sync, and the recursion keeps parsing while
            // more than two bytes remain; each level discards at least the header, and its result
            // does not change this call's return value.
            headerSynced = false;

            int bufferSize = receiveBuffer.getData().length;
            if (bufferSize > 2) {
                parseFrames();
            }

        }
        return parsed;
    }

    private boolean headerSynced = false;

    protected abstract void initProtocol();

    // 将socket中的数据全部读取出来
    private Runnable receiveTask = new Runnable() {
        @Override
        public void run() {
            try {
                // available() sizes each read, so an idle socket gives a zero-length read that
                // returns at once, and the 1 ms sleep keeps the loop from spinning; the thread
                // ends whenever isConnected is false, reconnects included.
                while (isConnected()) {
                    // 1.先从socket中取得数据

                    byte[] data = new byte[inputStream.available()];
                    inputStream.read(data);

                    if (data.length != 0) {
                        receiveBuffer.append(data);
                        parseFrames();
                    }
                    Thread.sleep(1);
                }
            } catch (IOException e) {
                // The socket is closed and the thread ends; an InterruptedException from the sleep
                // lands in the second catch and also ends it.
                logError(String.valueOf(e.getMessage()));
                closeSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected abstract boolean acceptFrame(byte[] frame);


    /**
     * Called for the first thread and for each watchdog restart, so an override applies to both.
     */
    protected Thread createReceiveThread() {
        return new Thread(receiveTask);
    }

    // receive的thread执行receivetask 线程 优先度 最高
    // 同时定时监控数据接受的异常情况
    public void startReceiving() {
        receiveThread = createReceiveThread();
        receiveThread.setPriority(Thread.MAX_PRIORITY);
        receiveThread.start();

        receiveWatchdog = new Timer();
        // First check at once, then every 1000 ms; interrupting the dead thread has no effect
        // before its replacement starts.
        receiveWatchdog.schedule(new TimerTask() {
            public void run() {
                // 1. 接收线程已结束 且 socket仍然连接时 重启接收线程
                if (!receiveThread.isAlive() && isConnected()) {
                    logInfo("receiveThread restart");
                    receiveThread.interrupt();
                    receiveThread = null;
                    receiveThread = createReceiveThread();
                    receiveThread.setPriority(Thread.MAX_PRIORITY);
                    receiveThread.start();
                }
            }
        }, 0, 1000);
    }

    // 在新线程中启动重连计时器 并初始化会话
    private void startConnectionTasks() {
        // On its own thread, the constructor returns without waiting for initSession; the
        // reconnect timer is started first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startReconnectTimer();
                initSession();
            }
        }).start();
    }

    protected abstract void initSession();

    // 启动重新连接的计时器
    private void startReconnectTimer() {
        reconnectTimer = new Timer();
        // First check after 1000 ms, then every 2000 ms; reconnect returns at once if a reconnect
        // is already running.
        reconnectTimer.schedule(new TimerTask() {
            public void run() {
                logInfo("tcp checkAndReConnect");
                if (!isConnectionOk()) {
                    reconnect();
                    logInfo("重连");
                } else {
                    logInfo("tcp 目前连接正常");
                }
            }
        }, 1000, 2000);
    }

    // socket 是否连接
    public boolean isConnected() {
        try {
            // The socket field is swapped by the reconnect, send and receive threads. A null or
            // closed socket counts as disconnected, and so does one whose reconnect has not yet
            // put its streams in place.
            if (reconnecting || socket == null || socket.isClosed() || !socket.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e)

        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Written only by dispatchFrame on the receive thread, and not volatile.
     */
    long lastReceiveTime = 0;

    public abstract Dispatcher getLogSink();
}
