/*
 * Converts between a nine-digit colour string, three digits per channel, and a red/green/blue int
 * array, in both directions. Any channel that cannot be read or formatted falls back to 0.
 */
package com.renlera.common;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ColorUtils {

    public static int[] toRGB(String rgbString) {
        // Starts at zero so a channel whose slice is missing or not numeric stays 0. Example:
        // "255128" gives {255,128,0}, because substring(6,9) throws and the exception is
        // swallowed; null input gives {0,0,0}.
        int[] result = {0, 0, 0};

        try {
            String r = rgbString.substring(0, 3);
            result[0] = new Integer(r);
        } catch (Exception e) {
        }

        try {
            String g = rgbString.substring(3, 6);
            result[1] = new Integer(g);
        } catch (Exception e) {
        }

        try {
            String b = rgbString.substring(6, 9);
            result[2] = new Integer(b);
        } catch (Exception e) {
        }

        return result;
    }

    public static String toRGBString(Integer r, Integer g, Integer b) {
        StringBuilder result = new StringBuilder();

        // The "000" pattern pads each channel to three digits, so (5,128,255) becomes "005128255",
        // which toRGB reads back. A null channel makes format throw, so "000" is written in its
        // place.
        NumberFormat numberFormat = new DecimalFormat("000");

        try {
            result.append(numberFormat.format(r));
        } catch (Exception e) {
            result.append(numberFormat.format(0));
        }

        try {
            result.append(numberFormat.format(g));
        } catch (Exception e) {
            result.append(numberFormat.format(0));
        }

        try {
            result.append(numberFormat.format(b));
        } catch (Exception e) {
            result.append(numberFormat.format(0));
        }

        return result.toString();
    }
}
