package com.welrerel.frame.utils.comn;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密（PKCS#1填充）
 */
public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密。publicKey is the Base64 text of an X.509 key. Data longer than one block is
     * encrypted block by block (key bytes - 11 each, e.g. 117 for a 1024-bit key) and the cipher
     * blocks are joined.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        int maxBlock = (key.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        while (offset < data.length) {
            int len = Math.min(maxBlock, data.length - offset);
            out.write(cipher.doFinal(data, offset, len));
            offset += len;
        }
        return out.toByteArray();
    }
}
