/*
 * Hands back the outcome of deleting files from the camera, together with a DJIError.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;

import java.util.ArrayList;

public interface DJIP3ADeleteFileCallBack {

    /**
     * failList holds the indexes of the files that were not deleted.
     */
    void onResult(ArrayList<Integer> failList, DJIError error);
}
