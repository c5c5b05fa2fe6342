/*
 * Converts between byte arrays and uppercase hexadecimal strings, two characters per byte.
 */
package com.torbera.util.crypto;

public class HexEncoder {


    public static byte[] hexToBytes(String hexString) {
        // The integer division drops an odd trailing character; a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] buf) {
        if (buf == null) return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift undoes sign extension: for b = -1 (0xFF), b >> 4 is -1 and &
        // 0x0f gives 15, so "FF" is appended.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
