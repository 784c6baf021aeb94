package com.gartatec.soft.sh.union.platform.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥分段加密
 */
public class RsaCoder {

    /**
     * Encrypts with RSA/ECB/PKCS1Padding in blocks of (key bytes - 11), joining the encrypted
     * blocks in order.
     *
     * @param publicKey Base64 of the X.509 encoded public key
     */
    public static byte[] encryptByPublicKeySection(byte[] data, String publicKey) throws Exception {
        // The cast holds because an RSA KeyFactory builds an RSA public key.
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding uses 11 bytes per block. A 2048-bit key takes 256 - 11 = 245 input
        // bytes per block, and each block encrypts to 256 bytes.
        int blockSize = key.getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Each block is its own doFinal, so 500 bytes with a 2048-bit key give 3 blocks, 768
            // bytes. Empty data gives an empty array.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
