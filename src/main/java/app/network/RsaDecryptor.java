package app.network;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.security.CryptoProvider;

/**
 * Holds only static members; being abstract, it is never instantiated directly.
 */
public abstract class RsaDecryptor {
    // Soukromý klíč RSA (PKCS#8, Base64)
    private static final String ENCRYPTION_KEY = "YOUR_RSA_PRIVATE_KEY_BASE64";

    static {
        // Runs once, when the class is first loaded, so CryptoProvider is registered before any
        // decryptRsa call looks up the "RSA" key factory or cipher.
        Security.addProvider(new CryptoProvider());
    }

    /**
     * Dešifruje data pomocí soukromého klíče a šifrovacího algoritmu RSA.
     *
     * @param data Data v base64, která mají být dešifrována.
     * @return Dešifrovaná data.
     * @throws InvalidKeyException Pokud je klíč neplatný.
     * @throws NoSuchAlgorithmException Pokud není nalezen šifrovací algoritmus.
     * @throws InvalidKeySpecException Pokud je specifikace klíče neplatná.
     * @throws BadPaddingException Pokud je výplň neplatná.
     * @throws IllegalBlockSizeException Pokud je velikost bloku neplatná.
     * @throws NoSuchPaddingException Pokud není nalezena výplň.
     */
    public static byte[] decryptRsa(String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is decoded and parsed again on every call; nothing is cached between calls. Flag
        // 0 is Base64.DEFAULT, which accepts line breaks in the input.
        try {
            // Dekódování klíče z base64
            byte[] keyBytes = Base64.decode(ENCRYPTION_KEY, 0);

            // Vytvoření instance PKCS8EncodedKeySpec pro klíč
            PKCS8EncodedKeySpec privkey = new PKCS8EncodedKeySpec(keyBytes);

            // Vytvoření instance KeyFactory pro generování klíče
            KeyFactory kf = KeyFactory.getInstance("RSA");

            // Vygenerování klíče z PKCS8EncodedKeySpec
            PrivateKey key = kf.generatePrivate(privkey);

            // Dekódování dat z base64
            byte[] b = Base64.decode(data, 0);

            // Vytvoření instance Cipher pro dešifrování
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            // Nastavení instance Cipher pro dešifrování
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Dešifrování dat pomocí instance Cipher
            // Vrátí dešifrovaná data
            return cipher.doFinal(b);
        } catch (Exception e) {
            // Vypíše stack trace a výjimku vyhodí dál
            e.printStackTrace();
            // Every failure is printed and rethrown unchanged, including unchecked ones such as
            // bad Base64. With PKCS#1 padding, a wrong key or corrupted data normally ends as
            // BadPaddingException.
            throw e;
        }
    }
}
