package org.wwchromium.base;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the bundled chromium base's SysUtils (no registry serves it): the device's
 * physical memory, read from /proc/meminfo.
 */
public class SysUtils {

    /** The total physical memory in kilobytes, or 0 when it cannot be read. */
    public static int amountOfPhysicalMemoryKB() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Integer.parseInt(line.replaceAll("\\D", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Falls through to 0.
        }
        return 0;
    }
}
