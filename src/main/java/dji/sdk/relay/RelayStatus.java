/*
 * Holds the latest level and voltage parsed from relay frames, with -1 meaning unknown. Every
 * method is synchronized on the class, so a reader sees either all of an update or none of it.
 */
package dji.sdk.relay;

import dji.sdk.util.BytesUtil;

public class RelayStatus {
	private static int level = -1;
    private static int voltage = -1;
    private static boolean valid = false;

    public static synchronized void parse(byte[] data) {
        int len = data.length;
        // getInstance creates a client if none exists, so calling parse with no instance opens a
        // connection.
        RelayClient.getInstance().logInfo("recvParse.length = " + len);
        
        if (len == 5) {
            // data[3] is a signed byte, so 0x80 and above read as negative and fail the 0 to 10
            // check.
            int lv = data[3];
            
            RelayClient.getInstance().logInfo("<1>level = " + lv);
            if (lv <= 10 && lv >= 0) {
                level = lv;
                voltage = -1; // indicate not available
                valid = true;
            } else {
            	// A bad value clears a valid reading; if nothing was valid, the state stays as it
            	// is.
            	if(valid){
            		reset();
            	}
                // invalid value (unknown)
            }
        }
        
        else if (len == 7) {
            int lv = data[3];
            RelayClient.getInstance().logInfo("<2>level = " + lv);
            // The text for bytes 4 and 5 is joined and parsed in base 10: texts 12 and 34 give
            // 1234, and any text parseInt rejects gives -1, which fails the check below.
            String digits = BytesUtil.byte2hex(data[4]) + BytesUtil.byte2hex(data[5]);
            int volt;
            try {
                volt = Integer.parseInt(digits);
            } catch (NumberFormatException ex) {
                volt = -1;
            }
            
            
            RelayClient.getInstance().logInfo("<2>voltage = " + volt);
            // level valid range: 0..10, voltage must have been parsed
            if (lv <= 10 && lv >= 0 && volt != -1) {
                level = lv;
                voltage = volt;
                valid = true;
            } else {
            	if(valid){
            		reset();
            	}
                // invalid value (unknown)
            }
        }
        // other lengths -> do nothing
        
    }

    public static synchronized int getLevel() { return level; }
    public static synchronized int getVoltage() { return voltage; }
    
    public static synchronized void reset(){
		level = -1;
		voltage = -1;
		valid = false;
	}
}
