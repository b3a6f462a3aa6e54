/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: reads whether the remote
 * controller is searching for masters.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;

public class DataRcGetSearchMode extends DataBase {

    private static final DataRcGetSearchMode instance = new DataRcGetSearchMode();

    public static DataRcGetSearchMode getInstance() {
        return instance;
    }

    public boolean isSearching() {
        return getBoolean("searchMode");
    }
}
