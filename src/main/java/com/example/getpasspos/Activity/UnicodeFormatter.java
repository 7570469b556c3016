package com.example.getpasspos.Activity;

/**
 * Formats bytes for the printer's debug output.
 */
public class UnicodeFormatter {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** The byte as two hex digits, for example 0x2c as "2c". */
    public static String byteToHex(byte b) {
        return new String(new char[]{HEX_DIGITS[(b >> 4) & 0x0f], HEX_DIGITS[b & 0x0f]});
    }
}
