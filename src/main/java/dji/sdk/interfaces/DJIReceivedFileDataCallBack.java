/*
 * Delivers a file piece by piece; buffer may be longer than its valid part.
 */
package dji.sdk.interfaces;

import dji.sdk.api.DJIError;

public interface DJIReceivedFileDataCallBack {

    /**
     * A piece of a file: the first length bytes of buffer, of a file of total bytes.
     */
    void onResult(byte[] buffer, int length, int total, DJIError error);
}
