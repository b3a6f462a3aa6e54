/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the flight controller's
 * parameter table, holding the parameters the main controller sets. An unknown name reads null.
 */
package dji.midware.data.manager.P3;

import dji.midware.data.params.P3.ParamInfo;

import java.util.HashMap;
import java.util.Map;

public class DJIFlycParamInfoManager {

    private static final Map<String, ParamInfo> params = new HashMap<String, ParamInfo>();

    static {
        add(new ParamInfo("g_config.go_home.fixed_go_home_altitude_0", 20, 500));
        add(new ParamInfo("g_config.control.multi_control_mode_enable_0", 0, 1));
    }

    private static void add(ParamInfo info) {
        params.put(info.name, info);
    }

    public static ParamInfo read(String name) {
        return params.get(name);
    }
}
