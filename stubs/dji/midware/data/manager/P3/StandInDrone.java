/*
 * Stand-in for the drone itself, which can't be had here: a small in-memory drone behind the
 * link layer's stand-in. It holds a value map per setting, answers each command on another thread
 * (a setter's values are stored, a getter gets what is stored, an action is accepted), and posts
 * the pushes that it is fed as EventBus events. Unconnected, every command times out. It also holds
 * the media files on its camera's SD card, and hands the video it is fed to the video receiver.
 */
package dji.midware.data.manager.P3;

import de.greenrobot.event.EventBus;
import dji.midware.data.config.P3.Ccode;
import dji.midware.interfaces.CommandCallback;
import dji.midware.media.DJIVideoDataRecver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInDrone {

    /** A photo or video on the camera's SD card. */
    public static class MediaFile {

        public final int index;
        public final String name;
        public final byte[] data;
        public final long createTime = System.currentTimeMillis();

        MediaFile(int index, String name, byte[] data) {
            this.index = index;
            this.name = name;
            this.data = data;
        }
    }

    private static final StandInDrone instance = new StandInDrone();

    private final Map<String, Map<String, Object>> settings = new HashMap<String, Map<String, Object>>();
    private final Map<Integer, MediaFile> files = new TreeMap<Integer, MediaFile>();
    private final ExecutorService link = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-drone");
        t.setDaemon(true);
        return t;
    });
    private volatile ServiceManager.ConnectMethod connectMethod = null;

    public static StandInDrone getInstance() {
        return instance;
    }

    public void connect(ServiceManager.ConnectMethod method) {
        connectMethod = method;
    }

    /**
     * Drops the link and forgets every setting and file.
     */
    public void disconnect() {
        connectMethod = null;
        synchronized (settings) {
            settings.clear();
        }
        synchronized (files) {
            files.clear();
        }
    }

    public boolean isConnected() {
        return connectMethod != null;
    }

    ServiceManager.ConnectMethod getConnectMethod() {
        return connectMethod;
    }

    /**
     * What the drone holds for a setting's value, e.g. get("DataRcToggle", "toggle").
     */
    public Object get(String key, String name) {
        synchronized (settings) {
            Map<String, Object> values = settings.get(key);
            return values == null ? null : values.get(name);
        }
    }

    /**
     * Answers a request, the copy of a command taken when it was started, into the command.
     */
    void handle(final DataBase command, final DataBase request, final CommandCallback callback) {
        link.execute(() -> {
            if (!isConnected()) {
                if (callback != null) {
                    callback.onFailure(Ccode.TIMEOUT);
                }
                return;
            }
            Map<String, Object> sent = request.sent();
            store(request);
            request.recData = new byte[] {0};
            request.answered();
            command.answer(request, sent);
            if (callback != null) {
                callback.onSuccess(command);
            }
        });
    }

    private void store(DataBase command) {
        synchronized (settings) {
            Map<String, Object> values = settings.get(command.key());
            if (command.isGetter()) {
                if (values != null) {
                    command.load(values);
                }
            } else {
                keep(command);
            }
        }
    }

    private void keep(DataBase command) {
        synchronized (settings) {
            Map<String, Object> values = settings.get(command.key());
            if (values == null) {
                values = new HashMap<String, Object>();
                settings.put(command.key(), values);
            }
            values.putAll(command.values());
        }
    }

    /**
     * Feeds a push: its values, given as name, value, name, value..., become what the drone holds
     * for that setting, and the push is posted on EventBus.
     */
    public void push(DataBase event, Object... namesAndValues) {
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            event.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        keep(event);
        EventBus.getDefault().post(event);
    }

    /**
     * Puts a file on the camera's SD card under an index.
     */
    public void addFile(int index, String name, byte[] data) {
        synchronized (files) {
            files.put(index, new MediaFile(index, name, data));
        }
    }

    /**
     * The files on the camera's SD card, by index.
     */
    public List<MediaFile> files() {
        synchronized (files) {
            return new ArrayList<MediaFile>(files.values());
        }
    }

    /**
     * Deletes the file at an index; false when there is none.
     */
    public boolean deleteFile(int index) {
        synchronized (files) {
            return files.remove(index) != null;
        }
    }

    /**
     * Feeds a piece of the camera's live video, which reaches the video receiver while connected.
     */
    public void feedVideo(byte[] data) {
        if (isConnected()) {
            DJIVideoDataRecver.getInstance().onVideoRecv(data, data.length);
        }
    }
}
