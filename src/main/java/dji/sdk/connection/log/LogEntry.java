/*
 * Plain holder for one log record; serialize writes label, text, code and payload in turn.
 */
package dji.sdk.connection.log;

public class LogEntry {
    public static final String DIRECTION_SEND = "SEND";
    public static final String DIRECTION_RECV = "RECV";

    public String label;
    public String text = "";
    public short code = 0;
    public byte[] payload;
}
