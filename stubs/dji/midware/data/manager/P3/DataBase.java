/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the base that every Data*
 * command and push shares. A command keeps what its setters were given; start(callback) hands it
 * to the StandInDrone, which answers on another thread. A push is an EventBus event that the
 * stand-in drone posts when it is fed.
 */
package dji.midware.data.manager.P3;

import dji.midware.interfaces.CommandCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class DataBase {

    private final Map<String, Object> values = new HashMap<String, Object>();

    /** The raw reply; the stand-in drone answers a one-byte result, 0 for accepted. */
    protected byte[] recData = new byte[0];

    /**
     * The setting this command reads or writes on the drone: the class name without its
     * Get/GetPush/Set word, so DataRcSetToggle and DataRcGetToggle share "DataRcToggle".
     */
    protected String key() {
        return getClass().getSimpleName().replaceFirst("^Data([A-Z][a-z0-9]*)(GetPush|Get|Set)", "Data$1");
    }

    /**
     * A getter loads the drone's values for its setting; any other command (a setter or an
     * action) stores its values there.
     */
    protected boolean isGetter() {
        return getClass().getSimpleName().matches("^Data[A-Z][a-z0-9]*Get.*");
    }

    /**
     * Called on the drone's thread once the values are stored or loaded, before the callback.
     */
    protected void answered() {
    }

    protected synchronized void set(String name, Object value) {
        values.put(name, value);
    }

    protected synchronized Object get(String name) {
        return values.get(name);
    }

    protected int getInt(String name) {
        Object v = get(name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    protected float getFloat(String name) {
        Object v = get(name);
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    protected double getDouble(String name) {
        Object v = get(name);
        return v instanceof Number ? ((Number) v).doubleValue() : 0d;
    }

    protected boolean getBoolean(String name) {
        return Boolean.TRUE.equals(get(name));
    }

    protected synchronized Map<String, Object> values() {
        return new HashMap<String, Object>(values);
    }

    protected synchronized void load(Map<String, Object> from) {
        values.putAll(from);
    }

    public void start(CommandCallback callback) {
        StandInDrone.getInstance().handle(this, callback);
    }

    public void start() {
        start(null);
    }

    public byte[] getRecData() {
        return recData;
    }
}
