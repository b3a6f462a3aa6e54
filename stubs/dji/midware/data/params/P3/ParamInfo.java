/*
 * Stand-in for the drone link layer (dji.midware), which can't be had: a flight-controller
 * parameter's name and the range of values it takes.
 */
package dji.midware.data.params.P3;

public class ParamInfo {

    public String name;
    private final double min;
    private final double max;

    public ParamInfo(String name, double min, double max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    public boolean isValid(Number value) {
        return value.doubleValue() >= min && value.doubleValue() <= max;
    }
}
