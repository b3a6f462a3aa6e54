/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the answer to a command
 * that a Data* command's start(callback) hands to the stand-in drone.
 */
package dji.midware.interfaces;

import dji.midware.data.config.P3.Ccode;

public interface CommandCallback {

    void onSuccess(Object result);

    void onFailure(Ccode ccode);
}
