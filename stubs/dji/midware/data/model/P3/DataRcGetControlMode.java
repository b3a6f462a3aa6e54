/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the master's stick
 * mode and custom channels, as DataRcSetControlMode last set them.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

import java.util.ArrayList;

public class DataRcGetControlMode extends DataBase {

    private static final DataRcGetControlMode instance = new DataRcGetControlMode();

    public static DataRcGetControlMode getInstance() {
        return instance;
    }

    public DataRcSetControlMode.ControlMode getControlMode() {
        return DataRcSetControlMode.ControlMode.find(getInt("controlMode"));
    }

    @SuppressWarnings("unchecked")
    public ArrayList<DataRcSetControlMode.ChannelCustomModel> getCustomModels() {
        Object models = get("customModels");
        return models == null ? new ArrayList<DataRcSetControlMode.ChannelCustomModel>() : (ArrayList<DataRcSetControlMode.ChannelCustomModel>) models;
    }
}
