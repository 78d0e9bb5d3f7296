/*
 * Encrypts and decrypts byte arrays with a shared secret key and an IV passed on each call, using
 * one cipher object per direction. The key and both cipher fields must be assigned before use, and
 * getCipherInstance can build those ciphers from a transformation string. Each call re-initialises
 * its cipher with the given IV, so one instance serves many messages.
 */
package com.raltevo.simple;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public abstract class AesCipherHelper {
    public SecretKey secretKey;

    public Cipher encryptCipher;
    public Cipher decryptCipher;


    /**
     * Returns null instead of throwing when the transformation cannot be created, so callers must
     * check the result.
     */
    public static Cipher getCipherInstance(String type) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(type);
        } catch (Exception e) {
        }
        return cipher;
    }

    public byte[] decrypt(byte[] source, byte[] IV) {
        byte[] readFromStream = source;
        // Null or empty input is handed back unchanged without touching the cipher.
        if(readFromStream == null || readFromStream.length == 0) return readFromStream;
        byte[] result = null;
        try {
            IvParameterSpec ivParam = new IvParameterSpec(IV);
            // The cipher is shared and stateful, so holding its lock keeps one call's init and
            // doFinal from interleaving with another thread's.
            synchronized (decryptCipher) {
                decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParam);
                result = decryptCipher.doFinal(readFromStream);
            }
            } catch (Exception e) {
          e.printStackTrace();
            // Any failure, such as a wrong key, a bad IV or bad padding, yields null.
            result = null;
        }
        return result;
    }

    public byte[] encrypt(byte[] source, byte[] IV) {
        byte[] readFromStream = source;
        if(readFromStream == null || readFromStream.length == 0) return readFromStream;
        byte[] result = null;
        try {
            IvParameterSpec ivParam = new IvParameterSpec(IV);
            synchronized (encryptCipher) {
                encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParam);
                result = encryptCipher.doFinal(readFromStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
