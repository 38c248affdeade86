package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shares its simple name with the callback type, which is why that type is written with its full
 * package name.
 */
public final class SocoResponseListener implements Response.Listener<String> {
      /**
       * Zpracuje odpověď se seznamem zápasů
       *
       * @param response Odpověď z API
       */
      @Override
      public final void onResponse(final String response) {
          // Získá funkci, která bude zpracovávat výsledek
          final app.fragments.SocoResponseListener callback = socoCallback;
          // Cuts from the first '{' up to the last ')'. If either one is missing, substring throws
          // and the catch below reports it.
          try {
              // Odstraní zbytečné znaky z odpovědi
              String data = response.substring(response.indexOf('{'), response.lastIndexOf(')'));

              // Získá data z odpovědi
              final JSONObject rawData = new JSONObject(data).getJSONObject("data");

              // Získá seznam zápasů z dat
              if (rawData.has("0") && rawData.getJSONArray("0") instanceof JSONArray) {
                  // If "0" is absent, neither callback is called. If it is not an array, the error
                  // goes to onError.
                  final JSONArray rawArray = rawData.getJSONArray("0");
                  // Časová hranice: nyní + 6 hodin
                  final long timestamp = System.currentTimeMillis() + 21600000L;
                  JSONArray resultArray = new JSONArray();

                  // Projde všechny zápasy v seznamu
                  for (int i = 0; i < rawArray.length(); i++) {
                      // Získá informace o zápasu
                      JSONObject match = rawArray.getJSONObject(i);

                      // Pokud čas zápasu nepřekračuje časovou hranici, přidá zápas do výsledného seznamu
                      if (match.getLong("matchTime") <= timestamp) {
                          // Every entry is checked with no early stop, so the input order does not
                          // matter here. A single entry lacking "matchTime" fails the whole
                          // response.
                          resultArray.put(match);
                      }
                  }
                  // Předá výsledný seznam
                  callback.onSuccess(resultArray);
              }
          } catch (Exception e) {
              // Pokud nastala chyba, vypíše ji do konzole a pošle ji callbackovi
              String error = "Error in getSoco: " + e.toString();
              System.out.println(error);
              callback.onError(error);
          }
      }

    public SocoResponseListener(@NonNull app.fragments.SocoResponseListener socoCallback) {
        this.socoCallback = socoCallback;
    }

    public final app.fragments.SocoResponseListener socoCallback;

}
