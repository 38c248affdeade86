package app.strings;

public final class StringHelper {

    /**
     * The message followed by the number, as in "Unsupported type: 4".
     */
    public static String concat(int value, String message) {
        return message + value;
    }
}
