/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads the function of the
 * custom button.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetCustomFuction extends DataBase {

    private static final DataRcGetCustomFuction instance = new DataRcGetCustomFuction();

    public static DataRcGetCustomFuction getInstance() {
        return instance;
    }

    public int getButtonFunction() {
        return getInt("buttonFunction");
    }

    public int getCustomButton() {
        return getInt("customButton");
    }
}
