package archive;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An open APK and the library's entry in it. Whoever gets it closes zipFile.
 */
public class JsonOptions {
    public ZipFile zipFile;
    public ZipEntry zipEntry;

    public JsonOptions(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}
