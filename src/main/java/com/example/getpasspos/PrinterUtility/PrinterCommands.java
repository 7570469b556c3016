package com.example.getpasspos.PrinterUtility;

/**
 * ESC/POS commands sent to the Bluetooth ticket printer.
 */
public class PrinterCommands {
    /** ESC a 1: center what follows. */
    public static final byte[] ESC_ALIGN_CENTER = {0x1b, 0x61, 0x01};
    /** ESC 3 30: line spacing of 30 dots. */
    public static final byte[] SET_LINE_SPACING_30 = {0x1b, 0x33, 30};
}
