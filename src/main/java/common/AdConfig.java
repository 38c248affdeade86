package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import archive.JsonOptions;
import linker.LibraryInstaller;

/**
 * Static helpers the gif library's loader uses to find its native library inside the APK.
 */
public abstract class AdConfig {

    /**
     * The base APK, then any split APKs.
     */
    private static String[] sourceDirectories(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] splits = appInfo.splitSourceDirs;
        if (splits == null || splits.length == 0) {
            return new String[]{appInfo.sourceDir};
        }
        String[] dirs = new String[splits.length + 1];
        dirs[0] = appInfo.sourceDir;
        System.arraycopy(splits, 0, dirs, 1, splits.length);
        return dirs;
    }

    /**
     * Looks in each APK for lib/ABI/libraryFileName, trying the ABIs in the order given. The
     * first hit comes back with its zip still open; APKs without it are closed. Null when none has
     * it.
     */
    public static JsonOptions findLibraryInApk(Context context, String[] abis, String libraryFileName,
                                               LibraryInstaller installer) {
        for (String sourceDir : sourceDirectories(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }
            for (String abi : abis) {
                String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libraryFileName;
                LibraryInstaller.log("Looking for %s in APK %s...", entryName, sourceDir);
                ZipEntry entry = zipFile.getEntry(entryName);
                if (entry != null) {
                    return new JsonOptions(zipFile, entry);
                }
            }
            closeSilently(zipFile);
        }
        return null;
    }

    /**
     * The ABIs whose lib/ABI/ folder in any of the APKs holds libraryFileName.
     */
    public static String[] findAvailableAbis(Context context, String libraryFileName) throws IOException {
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)"
                + File.separatorChar + libraryFileName);
        Set<String> abis = new HashSet<>();
        for (String sourceDir : sourceDirectories(context)) {
            ZipFile zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = pattern.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        abis.add(matcher.group(1));
                    }
                }
            } finally {
                zipFile.close();
            }
        }
        return abis.toArray(new String[0]);
    }

    /**
     * Closes the stream if there is one, dropping any IOException.
     */
    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
