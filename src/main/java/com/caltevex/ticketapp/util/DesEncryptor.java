package com.caltevex.ticketapp.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesEncryptor {

    /** DES (ECB, PKCS5 padding) of the UTF-8 text under the key's first 8 bytes, as Base64; null on failure. */
    public static String encryptDes(String plain, String key) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            return new String(Base64Encoder.encode(cipher.doFinal(plain.getBytes("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
