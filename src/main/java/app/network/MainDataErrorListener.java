package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.fragments.MatchCallback;

/**
 * Error side for MatchCallback requests. The callback is notified before the log line, so a
 * callback that throws skips the log.
 */
public final class MainDataErrorListener implements Response.ErrorListener {
      /**
       * Zpracuje chybu požadavku
       *
       * @param volleyError Chyba, která nastala při zpracování požadavku.
       */
      @Override
      public final void onErrorResponse(VolleyError volleyError) {
          // Získá obsah chyby
          String errorContent = volleyError.toString();

          // Získá instanci callbacku
          MatchCallback callback = this.mainDataErrorCallback;

          // Zavolá onError na callbacku
          callback.onError(errorContent);

          // Vypíše chybu do konzole
          System.out.println("Error api response-"+volleyError);
      }
    /**
     * Konstruktor třídy. Přiřadí callback, který bude volán v případě chyby při zpracování požadavku.
     *
     * @param mainDataErrorCallback Callback, který bude volán v případě chyby při zpracování požadavku.
     */
    public MainDataErrorListener(@NonNull MatchCallback mainDataErrorCallback) {
        this.mainDataErrorCallback = mainDataErrorCallback;
    }

    private @NonNull final MatchCallback mainDataErrorCallback;
}
