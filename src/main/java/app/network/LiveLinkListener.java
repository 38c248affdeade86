package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.AesCipher;

/**
 * Raw listener: the response is cast to JSONObject, and a different type throws
 * ClassCastException.
 */
public final class LiveLinkListener implements Response.Listener {
    public final ResultListener liveLinkCallback;
    /**
     * Odpoví na JSON objekt.
     *
     * @param input JSON objekt s daty
     */
    @Override
    public final void onResponse(final Object input) {
        // Získá JSON objekt s daty
        JSONObject data = (JSONObject) input;

        // Získá zpětné volání
        ResultListener callback = this.liveLinkCallback;

        String encrData;
        String encrKey;
        String iv;
        // "Data", "Key" and "iv" must all be present. If any one is missing, onError is called and
        // decryption is never tried.
        try {
            // Získá zašifrovaná data
            encrData = data.getString("Data");

            // Získá zašifrovaný klíč
            encrKey = data.getString("Key");

            // Získá šifrovací iv
            iv = data.getString("iv");
        } catch (JSONException e) {
            // Odpoví na zpětné volání s chybou
            callback.onError(e.toString());
            return;
        }

        String decrData;
        // "Key" is RSA-decrypted first, and the resulting bytes serve as the key for the AES step
        // on "Data" with "iv".
        try {
            // Dešifruje klíč pomocí RSA a jím dešifruje data
            decrData = AesCipher.decrypt(encrData, RsaDecryptor.decryptRsa(encrKey), iv);
        } catch (Exception e) {
            // Decryption errors are only printed. With "{}", the "LiveLink" lookup below fails, so
            // the caller receives a JSONException message rather than the crypto error.
            e.printStackTrace();
            // Při chybě dešifrování pokračuje s prázdným objektem
            decrData = "{}";
        }

        try {
            // Získá objekt LiveLink
            final JSONObject liveLinkResponse = new JSONObject(decrData);
            // "LiveLink" must be an array in the decrypted JSON. Otherwise the error goes to
            // onError.
            final JSONArray linkArray = liveLinkResponse.getJSONArray("LiveLink");
            // Odpoví na zpětné volání s daty
            callback.onSuccess(linkArray);
        } catch (JSONException e) {
            // Odpoví na zpětné volání s chybou
            callback.onError(e.toString());
        }
    }
    /**
     * Konstruktor třídy.
     *
     * @param liveLinkCallback Zpětné volání pro získání výsledků
     */
    public LiveLinkListener(@NonNull ResultListener liveLinkCallback) {
        this.liveLinkCallback = liveLinkCallback;
    }

}
