/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: starts or stops the search
 * for master remote controllers.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcSetSearchMode extends DataBase {

    private static final DataRcSetSearchMode instance = new DataRcSetSearchMode();

    public static DataRcSetSearchMode getInstance() {
        return instance;
    }

    public DataRcSetSearchMode setSearchMode(boolean searchMode) {
        set("searchMode", searchMode);
        return this;
    }
}
