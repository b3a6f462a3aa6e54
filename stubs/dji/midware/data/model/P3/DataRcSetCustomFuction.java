/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: sets the function of a
 * custom button.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetCustomFuction extends DataBase {

    private static final DataRcSetCustomFuction instance = new DataRcSetCustomFuction();

    public static DataRcSetCustomFuction getInstance() {
        return instance;
    }

    public DataRcSetCustomFuction setCustomButton(int customButton) {
        set("customButton", customButton);
        return this;
    }

    public DataRcSetCustomFuction setButtonFunction(int buttonFunction) {
        set("buttonFunction", buttonFunction);
        return this;
    }
}
