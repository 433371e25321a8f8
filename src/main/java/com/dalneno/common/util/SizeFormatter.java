/*
 * Formats byte counts for display and parses integers without throwing.
 */
package com.dalneno.common.util;

import java.util.Locale;

public class SizeFormatter {

    /**
     * 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Units stop at GB, so 2 TB prints as "2048.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot in every locale.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * 0 for null or non-numeric text.
     */
    public static int parseInt(String text) {
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
