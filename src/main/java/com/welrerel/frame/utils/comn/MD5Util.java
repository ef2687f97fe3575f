/*
 * Turns a string into the text of its MD5 digest using MessageDigest. Any exception, including a
 * null input failing in getBytes, is caught and gives null.
 */
package com.welrerel.frame.utils.comn;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5Util {

    /**
     * 32位小写十六进制摘要（UTF-8字节），失败时返回null
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes("UTF-8"));
            // Two characters per byte: the 16-byte digest gives 32.
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking keeps negative bytes from sign-extending, and the padding keeps two
                // digits per byte.
                String hex = Integer.toHexString(b & 0xff);
                // e.g. byte 0x0A becomes "a" and is padded to "0a".
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
