/*
 * Static helpers: an 8-byte int encoding with a trailing marker byte, SHA-1 and hex rendering,
 * quiet cursor closing, and AES and RSA encryption that return hex text. The Cipher and KeyFactory
 * objects are cached in static fields and created on first use. The methods that touch them are
 * synchronized on the class so that concurrent calls never share a half-initialized cipher.
 * Failures are swallowed: AES methods return the source unchanged, while sha1Hex and encryptRsa
 * return an empty string.
 */
package com.raltevo.simple;

import android.database.Cursor;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static KeyFactory keyFactory;
    public static Cipher aesCipher;
    public static Cipher rsaCipher;

    /**
     * 整数转八位字节数组
     *
     * @param i 带转换的整数
     * @return 整数转换后的字节数组
     */
    public static byte[] intToBytes(int i) {
        // Example: 258 (0x00000102) becomes [0,0,1,2,0,0,0,1]. The value fills bytes 0-3
        // big-endian, bytes 4-6 are zero, and byte 7 is the marker that bytesToInt checks.
        byte[] result = new byte[8];
        // 由高位到低位
        result[0] = (byte) ((i >>> 24) & 0xFF);
        result[1] = (byte) ((i >>> 16) & 0xFF);
        result[2] = (byte) ((i >>> 8) & 0xFF);
        result[3] = (byte) ((i >>> 0) & 0xFF);
        result[4] = (byte) (0 & 0xFF);
        result[5] = (byte) (0 & 0xFF);
        result[6] = (byte) (0 & 0xFF);
        result[7] = (byte) (1 & 0xFF);   // 结尾固定为1，作为整型标记
        return result;
    }

    /**
     * 八位字节数组转整数
     *
     * @param bytes 需要转换的字节数组
     * @return 转换后的整数
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null) {
            throw new RuntimeException("Bytes is empty!!!");
        }

        // Only an 8-byte array ending in 1 is accepted, and only bytes 0-3 are read. Bytes 4-6 are
        // ignored.
        if (bytes[bytes.length - 1] == 0x01 && bytes.length == 8) {
            int res = 0;
            for (int u = 0; u < 4; u++) {
                // The & 0xff stops sign extension, so a byte such as (byte)0xFF adds 255 rather
                // than -1. Four shifts rebuild the int: [0,0,1,2,...] gives 258, and
                // [FF,FF,FF,FF,...] gives -1.
                res = (res << 8) | (bytes[u] & 0xff);
            }
            return res;
        } else {
            throw new RuntimeException("Type cast exception, unknown type to int");
        }
    }

    /**
     * sha1生成16进制字符串
     *
     * @param bytes 需要摘要的字节流
     * @return 十六进制字符串，失败时为空字符串
     */
    public static synchronized String sha1Hex(byte[] bytes) {
        try {
            // SHA-1 yields 20 bytes, which become 40 hex characters. A null input makes update
            // throw NullPointerException, which is caught, and the method then returns "".
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(bytes);
            byte[] digested = messageDigest.digest();

            return toHex(digested);
        } catch (NoSuchAlgorithmException e) {
            boolean logging = ApiConfig.errorLogging;
        } catch (NullPointerException npe){
            boolean logging = ApiConfig.errorLogging;
        }

        return "";
    }

    /**
     * 转为16进制字符串
     *
     * @param data 待转换的字节数组
     * @return 十六进制字符串
     */
    public static String toHex(byte[] data) {
        final char[] DIGITS = HexDigits.digits;

        final int l = data.length;
        // The output holds two characters per input byte (l << 1 = 2l), with the high nibble
        // first. For example 0x3C maps to DIGITS[3] followed by DIGITS[12]. A null array throws
        // NullPointerException.
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // The byte is widened to a sign-extended int. The 0xF0 mask keeps only the high
            // nibble, so the shift always gives an index from 0 to 15.
            out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS[0x0F & data[i]];
        }

        return String.valueOf(out);
    }

    /**
     * 安静的关闭游标
     *
     * @param cursor 需要关闭的游标
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加密字符串
     *
     * @param source 需要加密的字符串
     * @param key    base64编码的秘钥
     * @return 加密后的十六进制字符串
     */
    public static synchronized String encryptAes(String source, String key) {
        try {
            // A null, empty or whitespace-only source is returned as is, so null stays null.
            if (source == null || source.trim().length() == 0) {
                return source;
            }

            // The key arrives as Base64 text and is decoded to raw bytes. A decoded length other
            // than 16, 24 or 32 bytes makes init throw, which falls to the catch, and the source
            // is then returned unencrypted.
            byte[] k = Base64Encoder.decode(key.getBytes());
            SecretKeySpec spec = new SecretKeySpec(k, "AES");

            if (aesCipher == null) {
                // "AES" alone selects the provider's default mode and padding. The single cached
                // instance is re-initialized on every call, which is only sound because the method
                // is synchronized.
                aesCipher = Cipher.getInstance("AES");
            }

            aesCipher.init(Cipher.ENCRYPT_MODE, spec);
            byte[] enc = aesCipher.doFinal(source.getBytes("utf-8"));

            return toHex(enc);
        } catch (Exception e) {
            boolean logging = ApiConfig.errorLogging;
        }

        return source;
    }

    /**
     * 秘钥加密字符串
     *
     * @param source 待加密的字符串
     * @param key    秘钥
     * @return 加密后的字符串
     */
    public static synchronized String encryptAesWithKey(String source, byte[] key) {
        try {
            if (source == null || source.trim().length() == 0) {
                return source;
            }

            // Same steps as encryptAes, except that the key bytes are used directly without Base64
            // decoding. buildUrl calls this method with CryptoCacheUtils.realKey.
            SecretKeySpec spec = new SecretKeySpec(key, "AES");

            if (aesCipher == null) {
                aesCipher = Cipher.getInstance("AES");
            }

            aesCipher.init(Cipher.ENCRYPT_MODE, spec);
            byte[] enc = aesCipher.doFinal(source.getBytes("utf-8"));

            return toHex(enc);
        } catch (Exception e) {
            boolean logging = ApiConfig.errorLogging;
        }

        return source;
    }

    /**
     * 加密字符串
     *
     * @param source 源数据
     * @param key    公钥
     * @return 加密后的数据
     */
    public static synchronized String encryptRsa(String source, String key) {
        try {
            if (source == null || source.trim().length() == 0) {
                return source;
            }

            // The key is Base64 text of an X.509-encoded public key. A malformed key, or input too
            // long for one RSA block, throws inside the try block.
            X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64Encoder.decode(key.getBytes()));

            if (keyFactory == null) {
                keyFactory = KeyFactory.getInstance("RSA");
            }
            PublicKey pubKey = keyFactory.generatePublic(spec);

            if (rsaCipher == null) {
                rsaCipher = Cipher.getInstance("RSA");
            }

            rsaCipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] enc = rsaCipher.doFinal(source.getBytes("utf-8"));

            return toHex(enc);
        } catch (Exception e) {
            boolean logging = ApiConfig.errorLogging;
        }

        // Failure returns "" here, whereas the AES methods return the source.
        return "";
    }
}
