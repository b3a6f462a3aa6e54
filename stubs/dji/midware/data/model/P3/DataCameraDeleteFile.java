/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: deletes files from the
 * camera's SD card by index. What the stand-in drone does not hold is not deleted and comes back in
 * the fail list.
 */
package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.DataBase;
import dji.midware.data.manager.P3.StandInDrone;

import java.util.ArrayList;

public class DataCameraDeleteFile extends DataBase {

    private static final DataCameraDeleteFile instance = new DataCameraDeleteFile();

    public static DataCameraDeleteFile getInstance() {
        return instance;
    }

    public DataCameraDeleteFile setIndexList(ArrayList<Integer> indexList) {
        set("indexList", indexList);
        return this;
    }

    public DataCameraDeleteFile setCount(int count) {
        set("count", count);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void answered() {
        ArrayList<Integer> failList = new ArrayList<Integer>();
        ArrayList<Integer> indexList = (ArrayList<Integer>) get("indexList");
        for (int i = 0; i < getInt("count"); i++) {
            if (!StandInDrone.getInstance().deleteFile(indexList.get(i))) {
                failList.add(indexList.get(i));
            }
        }
        set("failList", failList);
    }

    public ArrayList getFailList() {
        return (ArrayList) get("failList");
    }
}
