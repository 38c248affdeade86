package errors;

/**
 * The native library was found neither on the system path nor in the APK.
 */
public class LibraryLoadException extends RuntimeException {

    public LibraryLoadException(String message) {
        super(message);
    }
}
