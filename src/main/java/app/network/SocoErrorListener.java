package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.fragments.SocoResponseListener;

/**
 * Error side for the fragments' SocoResponseListener. The callback is notified before the log
 * line.
 */
public final class SocoErrorListener implements Response.ErrorListener {
      /**
       * Zpracuje chybu
       *
       * @param volleyError Chyba, která nastala při zpracování
       */
      @Override
      public final void onErrorResponse(VolleyError volleyError) {
          // Získá obsah chyby
          String errorContent = volleyError.toString();

          // Získá instanci zpětného volání
          SocoResponseListener callback = this.socoErrorCallback;

          // Zavolá metodu onError(...) se získanou chybou
          callback.onError(errorContent);

          // Vytiskne chybu
          System.out.println("Error api response-"+volleyError);
      }
  /**
   * The callback is fixed at construction and is never replaced afterwards.
   */
  public SocoErrorListener(@NonNull SocoResponseListener socoErrorCallback) {
          this.socoErrorCallback = socoErrorCallback;
      }

    /**
     * This type comes from app.fragments, not from this package's class of the same name.
     */
    private @NonNull final SocoResponseListener socoErrorCallback;
}
