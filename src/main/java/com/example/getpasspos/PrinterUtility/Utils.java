package com.example.getpasspos.PrinterUtility;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns images into ESC/POS printer data.
 */
public class Utils {

    /**
     * The bitmap as an ESC/POS raster image (GS v 0): a header with the width in bytes and the
     * height in dots, then each row packed eight dots a byte, the leftmost in the high bit. A pixel
     * prints when it is more dark than light and not transparent.
     */
    public static byte[] decodeBitMap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        data[4] = (byte) (rowBytes & 0xff);
        data[5] = (byte) ((rowBytes >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bmp.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) >= 128 && luminance < 128) {
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
