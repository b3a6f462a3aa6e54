/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the base that every Data*
 * command and push shares. A command keeps what its setters were given; start(callback) hands a
 * copy of it as it stands then to the StandInDrone, which answers on another thread into the
 * command. A push is an EventBus event that the stand-in drone posts when it is fed.
 */
package dji.midware.data.manager.P3;

import dji.midware.interfaces.CommandCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class DataBase implements Cloneable {

    private Map<String, Object> values = new HashMap<String, Object>();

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
        StandInDrone.getInstance().handle(this, request(), callback);
    }

    /**
     * What a link layer sends on start(): this command's values as they stand, which setters called
     * later don't change.
     */
    private synchronized DataBase request() {
        try {
            DataBase request = (DataBase) clone();
            request.values = new HashMap<String, Object>(values);
            return request;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The values as they stand, without what a command derives from them. */
    synchronized Map<String, Object> sent() {
        return new HashMap<String, Object>(values);
    }

    /**
     * Takes the drone's answer to a request: its reply, and each value that answering it gave or
     * changed.
     */
    synchronized void answer(DataBase request, Map<String, Object> sent) {
        recData = request.recData;
        for (Map.Entry<String, Object> value : request.values.entrySet()) {
            if (sent.get(value.getKey()) != value.getValue()) {
                values.put(value.getKey(), value.getValue());
            }
        }
    }

    public void start() {
        start(null);
    }

    public byte[] getRecData() {
        return recData;
    }
}
