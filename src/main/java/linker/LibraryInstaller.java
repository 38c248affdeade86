package linker;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps what the loader needs across one load: the libraries loaded so far, where an extracted
 * copy goes, and the log.
 */
public class LibraryInstaller {
    private static final String TAG = "LibraryLoader";
    private static final String LIBRARY_FILE_NAME = System.mapLibraryName("pl_droidsonroids_gif");

    public final Set<String> loadedLibraries = new HashSet<>();

    /**
     * The extracted copy's place: the app's private "lib" directory, under the mapped name.
     */
    public File getLibraryFile(Context context) {
        return new File(context.getDir("lib", Context.MODE_PRIVATE), LIBRARY_FILE_NAME);
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }
}
