/*
 * Stand-in for the drone link layer's file helper (dji.midware), which can't be had: copies a
 * file.
 */
package dji.midware.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileCopyUtil {

    /**
     * Copies from to to, replacing to; false when it could not.
     */
    public static boolean copy(String from, String to) {
        try {
            Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
