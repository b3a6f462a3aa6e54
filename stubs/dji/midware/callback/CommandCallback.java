/*
 * Stand-in for the drone link layer (dji.midware), which can't be had. The code imports the
 * command callback from both dji.midware.callback and dji.midware.interfaces; this one extends
 * the other, so every start(callback) takes both.
 */
package dji.midware.callback;

public interface CommandCallback extends dji.midware.interfaces.CommandCallback {
}
