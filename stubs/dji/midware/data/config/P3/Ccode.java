/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: the failure code a command
 * answers with.
 */
package dji.midware.data.config.P3;

public enum Ccode {
    /** No answer came over the link: the drone is not connected. */
    TIMEOUT(-2);

    private final int value;

    Ccode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
