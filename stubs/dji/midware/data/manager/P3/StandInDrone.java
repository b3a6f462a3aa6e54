/*
 * Stand-in for the drone itself, which can't be had here: a small in-memory drone behind the
 * link layer's stand-in. It holds a value map per setting, answers each command on another thread
 * (a setter's values are stored, a getter gets what is stored, an action is accepted), and posts
 * the pushes that it is fed as EventBus events. Unconnected, every command times out.
 */
package dji.midware.data.manager.P3;

import de.greenrobot.event.EventBus;
import dji.midware.data.config.P3.Ccode;
import dji.midware.interfaces.CommandCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInDrone {

    private static final StandInDrone instance = new StandInDrone();

    private final Map<String, Map<String, Object>> settings = new HashMap<String, Map<String, Object>>();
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
     * Drops the link and forgets every setting.
     */
    public void disconnect() {
        connectMethod = null;
        synchronized (settings) {
            settings.clear();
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

    void handle(final DataBase command, final CommandCallback callback) {
        link.execute(() -> {
            if (!isConnected()) {
                if (callback != null) {
                    callback.onFailure(Ccode.TIMEOUT);
                }
                return;
            }
            store(command);
            command.recData = new byte[] {0};
            command.answered();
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
}
