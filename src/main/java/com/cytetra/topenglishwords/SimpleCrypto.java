package com.cytetra.topenglishwords;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// The translations in the bundled database are stored encrypted: AES, with a key made of the
// first 16 bytes of the seed's SHA-256, and the ciphertext written as hex.
public class SimpleCrypto {

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), 16);
        byte[] data = new byte[encrypted.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
