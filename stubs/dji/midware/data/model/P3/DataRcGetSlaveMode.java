/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the slave's control
 * mode and custom functions, as DataRcSetSlaveMode last set them.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataRcGetSlaveMode extends DataBase {

    private static final DataRcGetSlaveMode instance = new DataRcGetSlaveMode();

    public static DataRcGetSlaveMode getInstance() {
        return instance;
    }

    public DataRcSetSlaveMode.ControlMode getControlMode() {
        Object mode = get("controlMode");
        return mode == null ? DataRcSetSlaveMode.ControlMode.Default : (DataRcSetSlaveMode.ControlMode) mode;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<DataRcSetSlaveMode.SlaveCustomModel> getCustomModels() {
        Object models = get("customModels");
        return models == null ? new ArrayList<DataRcSetSlaveMode.SlaveCustomModel>() : (ArrayList<DataRcSetSlaveMode.SlaveCustomModel>) models;
    }
}
