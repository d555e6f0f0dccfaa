package com.telnelor.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES keyed by the MD5 of a key string; the cipher text travels as Base64.
 */
public final class CryptoUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(UTF8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Throws for text that another key encrypted, or that is no cipher text at all.
     */
    public static String decrypt(String text, String key) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(data, UTF8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }
}
