/*
 * Stand-in for the IBM437 charset of the Android runtime's charset library, which can't be had:
 * it hands on to the platform's IBM437.
 */
package org.apache.harmony.niochar.charset.additional;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class IBM437 extends Charset {

    /**
     * Resolved once, when this class is initialized: on a JVM without IBM437, Charset.forName
     * throws here and the class fails to load, whereas Harmony's own class does not depend on a
     * platform charset.
     */
    private static final Charset PLATFORM = Charset.forName("IBM437");

    public IBM437(String canonicalName, String[] aliases) {
        super(canonicalName, aliases);
    }

    @Override
    public boolean contains(Charset cs) {
        return PLATFORM.contains(cs);
    }

    @Override
    public CharsetDecoder newDecoder() {
        return PLATFORM.newDecoder();
    }

    @Override
    public CharsetEncoder newEncoder() {
        return PLATFORM.newEncoder();
    }
}
