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
    private static final String ENCRYPTION_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCXAPHUoldD0cvR4MPLNxkGqoTzuc5DfkTdCe5CJwwHXfAg0Q8nPBbZ9kqk01mO/DjFLjw8OAZLtRHHIRB8KTn+a5Q3otEq8BS7b2e0LK76DvWIQMqH5z7SuVtA4nT3XInaR5muPJbpw+2TC0LoVxGGssMnv+/v0TXFsv/XP9a0yQ3y0b+11ypihyLHV1Y0seYJOuLXX5YwObjHcB009na/NcZnXoDKYJ7PKh1D5Sf1ENMP1sdeQlWzHVelZ1zgJhJ7S2WK5BDI/O6lsJZ4+VN/EMW1LoT7iu4IIw9uoPxdYSEfdcT602ZuGRfXgb5n/KWBJSwbO9J28tmPXv7zvW6lAgMBAAECggEAAaR20j9tH+WNctF1NRB62wnfcKqMi0sOzbFYyusTeZW0fG7kXCK5BD2RD0eQjvprAFNh6q0YqG8mQS+4twOtx/jR6mRWI8JBFM7VO8OhUu1MZLiBBhxmSwgiwssTxvMAjtlo2wPOsmk5UXhLDdg7Q7yjBxt9LR3DQ3dlyqi87vIdRuXJ0UowH0XARHUjJ9MWBxr/XXxvioj5929T2w2ZbZiA2CQi55SEanQLgVINaVEvVKhBf/YmpqgBSykbBDuRPei3+YHkerOIo9f1d9X+4HCbGotsvyBQB65tLeDVlcrEpfwCIs6TZBw5KMWnxdI8zgfSDTx20hdO39f5uFhAIQKBgQDNavEGpUFoHQzpJXMW5C4o8PpaXhFD2F6FvLM5vlPGtX3BAuui28aqdNbFtvMi4JZrTwse6RLTI/HKTDqYShuoM7z1UnLTpDM13jd5DixGxVSTTBv4URRR+4s9uqfc8t7bVmKlDc3q1LjFgbYj+t23BXhsYjtvAB5ZEotVG0LTtQKBgQC8L94SZnmZSO9JieyGy4y1yJNxYC2w3WLzNV5kjcF1up13iz3g93ztHvakNp0fOUEheunjZZGxE3QdTNI0GCKqZIpZokEAHiOuWT6VnrVUonUxdWRyQGEBch9w3iqEKqLqPHqSIsFL8pQ9JesC0mRRcmmAjiO+EJx9cLrroYrlMQKBgG5CDZdckmv409o80LajyacOGcLxpOC+vZWZQLYo07zf49z63VHwF4Wc6z76wSyiUfrNVZHE1ubf70N/gSAG/ytcgftHwvyYsSgj27Cti9R8zLW3b3fsxTRwCUAb9UgiUL54csBXVYTLo1XYFtTfLay0UfwTCgW9kYyL6J/I3yjVAoGAeM7h6T4P4e+IbdU1GnOhqTFSNf5gVqJI24jvR+4Yu9NJM20YFEvMzwyJmXHV/C1tOmkFrQ2PMfYjHIwshXTZDDnu9wvKXqD6lvqDytlP3z1LrqyGBzJ9E8iHlpWJBb+5RlX8+cOGA5N+xqKI9A7Mh9zDDdwx5doUHBM6a/oQiIECgYEAs2M8VIQeT2Tup04NXT2HzhIiVP/EGmjeTF0geE03TUPV7om6V82cmBSTMjn31YQg5zqSRnz3eb+K0fPGs8f4uUtTpCYTbzXLsJoF/sheQk/3zGwxfPBpo2SeTOgDhIzDLvCthjdiDde8RvKq2Pk7JJS9heOfyFsR0WhfNPT6oO4=";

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
        // The key is decoded and parsed again on every call; nothing is cached between calls.
        // Base64.DEFAULT accepts line breaks in the input.
        try {
            // Dekódování klíče z base64
            byte[] keyBytes = Base64.decode(ENCRYPTION_KEY, Base64.DEFAULT);

            // Vytvoření instance PKCS8EncodedKeySpec pro klíč
            PKCS8EncodedKeySpec privkey = new PKCS8EncodedKeySpec(keyBytes);

            // Vytvoření instance KeyFactory pro generování klíče
            KeyFactory kf = KeyFactory.getInstance("RSA");

            // Vygenerování klíče z PKCS8EncodedKeySpec
            PrivateKey key = kf.generatePrivate(privkey);

            // Dekódování dat z base64
            byte[] b = Base64.decode(data, Base64.DEFAULT);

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
