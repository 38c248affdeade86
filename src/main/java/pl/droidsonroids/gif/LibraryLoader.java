/*
 * Loads the native library named by BASE_LIBRARY_NAME, trying System.loadLibrary first and, only
 * when that throws UnsatisfiedLinkError, extracting the library file from the app's APK into the
 * private "lib" directory and loading it by absolute path. getContext supplies the Context, either
 * the one stored by initialize or one fetched by reflection. The fallback runs in order: record
 * check, a second system load, removal of other matching copies, ABI selection, lookup through
 * AdConfig.findLibraryInApk, a copy with up to five passes, closing the zip, then System.load. A
 * library absent for every ABI ends in LibraryLoadException.
 */
package pl.droidsonroids.gif;

import errors.LibraryLoadException;

import linker.LibraryInstaller;

import common.AdConfig;

import archive.JsonOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import filters.LibraryFileFilter;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public class LibraryLoader {
    private static final String BASE_LIBRARY_NAME = "pl_droidsonroids_gif";
    /**
     * Context shared by every call, set by initialize or filled lazily by getContext; initialize
     * stores getApplicationContext(), so an activity passed in is not kept here.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sAppContext;

    private LibraryLoader() {
    }

    /**
     * Returns the cached context, otherwise asks the platform's ActivityThread.currentApplication
     * through reflection and caches the result. Any reflection failure becomes an
     * IllegalStateException that asks for initialize; a null result is returned as is.
     */
    private static Context getContext() {
        if (sAppContext == null) {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getDeclaredMethod("currentApplication");
                sAppContext = (Context) method.invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(
                        "LibraryLoader not initialized. Call LibraryLoader.initialize() before using library classes.", e);
            }
        }
        return sAppContext;
    }

    /**
     * Call this before loadLibrary wherever the reflective lookup in getContext cannot work.
     */
    public static void initialize(@NonNull Context context) {
        LibraryLoader.sAppContext = context.getApplicationContext();
    }

    /**
     * On the common path the first System.loadLibrary succeeds and nothing else runs; everything
     * below it is reached only through UnsatisfiedLinkError.
     */
    public static void loadLibrary() {
        try {
            System.loadLibrary(BASE_LIBRARY_NAME);
        } catch (UnsatisfiedLinkError linkError) {
            // The context is needed only here, for the private directory and the APK lookup.
            Context context = getContext();
            LibraryInstaller installer = new LibraryInstaller();
            if (context == null) {
                throw new IllegalArgumentException("Given context is null");
            }
            LibraryInstaller.log("Beginning load of %s...", BASE_LIBRARY_NAME);
            HashSet<String> loadedLibraries = (HashSet<String>) installer.loadedLibraries;
            // A name already in the set returns early without touching the file system.
            if (loadedLibraries.contains(BASE_LIBRARY_NAME)) {
                LibraryInstaller.log("%s already loaded previously!", BASE_LIBRARY_NAME);
                return;
            }
            try {
                // A second plain load is tried before any extraction; its success is recorded in
                // the set.
                System.loadLibrary(BASE_LIBRARY_NAME);
                loadedLibraries.add(BASE_LIBRARY_NAME);
                LibraryInstaller.log("%s (%s) was loaded normally!", BASE_LIBRARY_NAME, null);
            } catch (UnsatisfiedLinkError normalLoadError) {
                LibraryInstaller.log("Loading the library normally failed: %s", Log.getStackTraceString(normalLoadError));
                LibraryInstaller.log("%s (%s) was not loaded normally, re-linking...", BASE_LIBRARY_NAME, null);
                // Extraction happens only when this target file is absent; an existing file skips
                // straight to System.load at the end.
                File libraryFile = installer.getLibraryFile(context);
                if (!libraryFile.exists()) {
                    // Remove stale copies of the library before extracting it again
                    File libDir = context.getDir("lib", 0);
                    File currentFile = installer.getLibraryFile(context);
                    String libraryFileName = System.mapLibraryName(BASE_LIBRARY_NAME);
                    File[] oldFiles = libDir.listFiles(new LibraryFileFilter(libraryFileName));
                    if (oldFiles != null) {
                        for (File oldFile : oldFiles) {
                            // Absolute paths are compared so that the current target file is kept
                            // and only other accepted files are deleted.
                            if (!oldFile.getAbsolutePath().equals(currentFile.getAbsolutePath())) {
                                oldFile.delete();
                            }
                        }
                    }

                    // SUPPORTED_ABIS is used as is; only when it is empty does the code fall back
                    // to CPU_ABI, adding CPU_ABI2 when that is non-empty, so an empty list with an
                    // empty CPU_ABI2 yields just {CPU_ABI}.
                    String[] abis = Build.SUPPORTED_ABIS;
                    if (abis.length <= 0) {
                        String secondaryAbi = Build.CPU_ABI2;
                        if (secondaryAbi != null && secondaryAbi.length() != 0) {
                            abis = new String[]{Build.CPU_ABI, secondaryAbi};
                        } else {
                            abis = new String[]{Build.CPU_ABI};
                        }
                    }

                    // Declared outside the try so the finally block can close the zip it holds.
                    JsonOptions found = null;
                    try {
                        found = AdConfig.findLibraryInApk(context, abis, libraryFileName, installer);
                        if (found == null) {
                            String[] availableAbis;
                            try {
                                // The error message lists the ABIs that do hold the file; if that
                                // listing throws, the exception text stands in its place.
                                availableAbis = AdConfig.findAvailableAbis(context, libraryFileName);
                            } catch (Exception e) {
                                availableAbis = new String[]{e.toString()};
                            }
                            throw new LibraryLoadException("Could not find '" + libraryFileName + "'. Looked for: "
                                    + Arrays.toString(abis) + ", but only found: " + Arrays.toString(availableAbis) + ".");
                        }

                        // Extract the library from the APK, retrying a few times
                        int tries = 0;
                        // Allows five passes, with tries at 0 through 4. A failed copy is deleted,
                        // so a later launch extracts again. If every pass fails, the loop ends
                        // without throwing and System.load below is still attempted.
                        while (tries++ < 5) {
                            // Holds the zipFile and zipEntry of the match found above.
                            ZipFile zipFile = found.zipFile;
                            LibraryInstaller.log("Found %s! Extracting...", libraryFileName);
                            try {
                                // A file that cannot be created, or whose creation throws, uses up
                                // the pass and moves to the next one.
                                if (!libraryFile.exists() && !libraryFile.createNewFile()) {
                                    continue;
                                }
                            } catch (IOException e) {
                                continue;
                            }
                            InputStream input = null;
                            FileOutputStream output = null;
                            try {
                                input = zipFile.getInputStream(found.zipEntry);
                                output = new FileOutputStream(libraryFile);
                                byte[] buffer = new byte[4096];
                                long written = 0L;
                                int read;
                                // Copies in 4096-byte chunks while counting bytes, so a 10000-byte
                                // entry takes reads of 4096, 4096 and 1808, giving written =
                                // 10000.
                                while ((read = input.read(buffer)) != -1) {
                                    output.write(buffer, 0, read);
                                    written += (long) read;
                                }
                                output.flush();
                                // Syncs to disk before the length check, so the check sees the
                                // stored size.
                                output.getFD().sync();
                                // A short file is deleted and retried rather than loaded.
                                if (written != libraryFile.length()) {
                                    libraryFile.delete();
                                    continue;
                                }
                            } catch (IOException e) {
                                libraryFile.delete();
                                continue;
                            } finally {
                                // Runs on every pass, including the continue paths, so no stream
                                // stays open between passes.
                                AdConfig.closeSilently(input);
                                AdConfig.closeSilently(output);
                            }
                            // Readable and executable for all users, writable by the owner only.
                            libraryFile.setReadable(true, false);
                            libraryFile.setExecutable(true, false);
                            libraryFile.setWritable(true);
                            break;
                        }
                    } finally {
                        // Closes the zip whether the copy succeeded, every pass failed, or
                        // LibraryLoadException was thrown.
                        if (found != null) {
                            try {
                                ZipFile zipFile = found.zipFile;
                                if (zipFile != null) {
                                    zipFile.close();
                                }
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // Throws UnsatisfiedLinkError if the file is missing or cannot be linked, in which
                // case nothing is recorded.
                System.load(libraryFile.getAbsolutePath());
                loadedLibraries.add(BASE_LIBRARY_NAME);
                LibraryInstaller.log("%s (%s) was re-linked!", BASE_LIBRARY_NAME, null);
            }
        }
    }
}
