/*
 * Encrypts a request string for the server with AES in ECB mode and PKCS5 padding and returns it
 * as single-line Base64, under a key derived from the given key string.
 */
package app.core.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals the order parameters with the key the init call hands out (init_info_key): AES/ECB/PKCS5
 * under the MD5 of the key, Base64 without line breaks. The server opens it with the same key.
 */
public class SignUtils {

    public static String sign(String content, String key) {
        try {
            // MD5 always gives 16 bytes, so any key string, whatever its length, becomes a valid
            // AES-128 key.
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
