/*
 * Wraps a pair of DES ciphers, one for encryption and one for decryption, built in the constructor
 * from the same key and kept for the life of the instance. Text becomes bytes through the platform
 * default charset, then passes through the cipher and out as lowercase hex. The hex helpers run
 * the reverse path for decryption, so encryptToHex output can be fed to decryptFromHex on an
 * instance built with the same key.
 */
package com.allebex.fgoods.common.utils;

import com.sun.crypto.provider.SunJCE;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES算法的加解密方法
 */
public class DesCipher {
    /**
     * The key used by the no-argument constructor.
     */
    private static String DEFAULT_KEY = "CHANGE_ME";
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * Byte数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) throws Exception {
        int n = bytes.length;
        StringBuffer sb = new StringBuffer(2 * n);
        int k = 0;
        for (int i = 0; i < n; i++) {
            // The loop lifts a signed byte into 0 to 255, e.g. -1 becomes 255 and then "ff", and
            // the padded zero keeps each byte at two digits, e.g. 10 becomes "0a".
            k = bytes[i];
            while (k < 0) {
                k += 256;
            }
            if (k < 16) {
                sb.append(0);
            }
            sb.append(Integer.toString(k, 16));
        }
        return sb.toString();
    }

    /**
     * 16进制字符串转byte数组
     */
    public static byte[] hexToBytes(String hex) throws Exception {
        // Two characters make one byte; an odd-length string makes the last two-character read run
        // past the array and throw, and non-hex characters make parseInt throw.
        byte[] bt = hex.getBytes();
        int len = bt.length;
        int i = 0;
        byte[] b = new byte[len / 2];
        while (i < len) {
            String str = new String(bt, i, 2);
            b[i / 2] = (byte) Integer.parseInt(str, 16);
            i += 2;
        }
        return b;
    }

    public DesCipher() throws Exception {
        this(DEFAULT_KEY);
    }

    public DesCipher(String key) throws Exception {
        // Registers SunJCE before the ciphers are requested; Security.addProvider leaves things
        // unchanged when a provider with that name is already installed.
        Security.addProvider(new SunJCE());
        // The key string becomes bytes through the platform default charset before createKey trims
        // or pads it.
        Key newKey = createKey(key.getBytes());
        encryptCipher = Cipher.getInstance("DES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, newKey);
        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, newKey);
    }

    public byte[] encrypt(byte[] b) throws Exception {
        return encryptCipher.doFinal(b);
    }

    public String encryptToHex(String b) throws Exception {
        return bytesToHex(encrypt(b.getBytes()));
    }

    public byte[] decrypt(byte[] b) throws Exception {
        return decryptCipher.doFinal(b);
    }

    public String decryptFromHex(String data) throws Exception {
        String result = "";
        try {
            // Fails if the bytes were not made with the same key, e.g. on bad padding, and the
            // exception is rethrown unchanged.
            result = new String(decrypt(hexToBytes(data)));
        } catch (Exception e) {
            throw e;
        }
        return result;
    }

    /**
     * key的长度必须是64位（8个字节）
     */
    private Key createKey(byte[] data) throws Exception {
        // Copies at most 8 bytes: a 10-byte key uses only its first 8, and a shorter key leaves
        // the remaining positions zero.
        byte[] key = new byte[8];
        for (int i = 0; i < data.length && i < key.length; i++) {
            key[i] = data[i];
        }
        SecretKey secretKey = new SecretKeySpec(key, "DES");
        return secretKey;

    }
}
