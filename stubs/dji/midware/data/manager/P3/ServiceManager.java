/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the link's state, which is
 * the stand-in drone's.
 */
package dji.midware.data.manager.P3;

public class ServiceManager {

    public enum ConnectMethod {
        ADB, WIFI
    }

    private static final ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return StandInDrone.getInstance().isConnected();
    }

    /**
     * How the stand-in drone was connected, or null when it is not.
     */
    public ConnectMethod getConnectMethod() {
        return StandInDrone.getInstance().getConnectMethod();
    }
}
