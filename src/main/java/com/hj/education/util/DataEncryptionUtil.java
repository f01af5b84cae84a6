/*
 * Symmetric 3DES encryption shared with the server. Both directions build a fresh Cipher from the
 * fixed key and transformation; encrypt3DES turns UTF-8 text into single-line Base64 and
 * decrypt3DES reverses it exactly. encryption joins token and data with SEPARATOR and encrypts the
 * result, turning the checked exception into an unchecked one.
 */
package com.hj.education.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 与服务器约定的数据加密：3DES（DESede/ECB/PKCS5Padding，密钥为 KEY 的 UTF-8 字节），
 * 结果为不换行的 Base64 文本。服务器用本类的 decrypt3DES 解密。
 * <p>
 * encryption(token, data) 是请求里的 code 校验串，即 encrypt3DES(token + SEPARATOR + data)。
 */
public class DataEncryptionUtil {
    /**
     * 3DES 密钥（24 字节），客户端与服务器共用，只在这里定义
     */
    private static final String KEY = "EduSchoolApp2016Key3DES!";
    /**
     * encryption 中 token 与附加数据之间的分隔符
     */
    public static final String SEPARATOR = "|";

    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A new Cipher is created on every call, so concurrent callers never share cipher state.
     */
    private static Cipher getCipher(int mode) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, factory.generateSecret(new DESedeKeySpec(KEY.getBytes(UTF_8))));
        return cipher;
    }

    /**
     * 加密明文，返回 Base64 文本
     */
    public static String encrypt3DES(String plainText) throws Exception {
        // PKCS5 padding rounds the input up to the next 8-byte block; for example token "abc" and
        // data "123" give "abc|123", 7 bytes, which becomes 8 bytes of ciphertext and 12 Base64
        // characters.
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(UTF_8));
        // NO_WRAP leaves out the line breaks Base64 would otherwise insert, so the result can be
        // sent as one request value.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密 encrypt3DES 的结果
     */
    public static String decrypt3DES(String cipherText) throws Exception {
        // The input must be NO_WRAP Base64 of a whole ciphertext; malformed Base64 or wrong
        // padding makes this throw instead of returning text.
        byte[] decrypted = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }

    /**
     * 请求校验串：encrypt3DES(token + SEPARATOR + data)
     */
    public static String encryption(String token, String data) {
        try {
            return encrypt3DES(token + SEPARATOR + data);
        } catch (Exception e) {
            // 密钥和算法都是固定的，这里不会失败
            throw new IllegalStateException(e);
        }
    }
}
