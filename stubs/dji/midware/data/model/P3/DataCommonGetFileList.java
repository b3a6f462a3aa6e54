/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: lists the files in a folder
 * of the camera's SD card. The stand-in drone keeps its files in one folder, the one every path
 * lists.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;
import dji.midware.data.manager.P3.StandInDrone;

import java.util.ArrayList;

public class DataCommonGetFileList extends DataBase {

    private static final DataCommonGetFileList instance = new DataCommonGetFileList();

    public static DataCommonGetFileList getInstance() {
        return instance;
    }

    public DataCommonGetFileList setPath(String path) {
        set("path", path);
        return this;
    }

    @Override
    protected void answered() {
        ArrayList<String> names = new ArrayList<String>();
        for (StandInDrone.MediaFile file : StandInDrone.getInstance().files()) {
            names.add(file.name);
        }
        set("fileList", names);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getFileList() {
        return (ArrayList<String>) get("fileList");
    }
}
