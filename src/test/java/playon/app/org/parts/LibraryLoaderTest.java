package playon.app.org.parts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import errors.LibraryLoadException;
import pl.droidsonroids.gif.LibraryLoader;

/**
 * The gif library's loader. Under Robolectric System.loadLibrary finds no such library, so the
 * loader looks in the APK and its splits, extracts the library into the app's lib folder and
 * loads it from there.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryLoaderTest {

    private static final String LIBRARY = System.mapLibraryName("pl_droidsonroids_gif");
    private static final byte[] BYTES = {1, 2, 3};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extractsTheLibraryFromASplitUnderADeviceAbiAndRemovesStaleCopies() throws Exception {
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "x86_64"});
        Context context = apks(zip("base.apk", "lib/x86/" + LIBRARY), zip("split.apk", "lib/x86_64/" + LIBRARY));
        File stale = new File(context.getDir("lib", 0), LIBRARY + ".old");
        assertTrue(stale.createNewFile());
        try {
            LibraryLoader.loadLibrary();
            fail("three bytes loaded as a library");
        } catch (UnsatisfiedLinkError expected) {
            // Extracted, then refused by System.load: the bytes are no real library.
        }
        assertArrayEquals(BYTES, Files.readAllBytes(new File(context.getDir("lib", 0), LIBRARY).toPath()));
        assertFalse(stale.exists());
    }

    @Test
    public void anEntryThatFailsToExtractLeavesNoFileBehind() throws Exception {
        ShadowBuild.setSupportedAbis(new String[]{"x86_64"});
        File apk = new File(zip("base.apk", "lib/x86_64/" + LIBRARY));
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // The entry's compressed data starts after the local header, its name and extra field;
        // its first block gets the reserved type, so inflating it fails.
        bytes[30 + (bytes[26] & 0xff) + (bytes[28] & 0xff)] |= 0x06;
        Files.write(apk.toPath(), bytes);
        Context context = apks(apk.getAbsolutePath());
        try {
            LibraryLoader.loadLibrary();
            fail("loaded a library that was never extracted");
        } catch (UnsatisfiedLinkError expected) {
            // Five failed passes; System.load finds no file.
        }
        assertFalse(new File(context.getDir("lib", 0), LIBRARY).exists());
    }

    @Test
    public void noApkWithTheLibraryForTheDeviceAbisNamesTheAbisFound() throws Exception {
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a"});
        apks(zip("base.apk", "lib/x86/" + LIBRARY, "lib/x86/libother.so"));
        try {
            LibraryLoader.loadLibrary();
            fail("loaded without a library for arm64-v8a");
        } catch (LibraryLoadException e) {
            assertEquals("Could not find '" + LIBRARY + "'. Looked for: [arm64-v8a], but only found: [x86].", e.getMessage());
        }
    }

    private String zip(String name, String... entries) throws Exception {
        File file = folder.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(BYTES);
                out.closeEntry();
            }
        }
        return file.getAbsolutePath();
    }

    /** The app as the loader sees it: these APKs, its own lib folder. */
    private static Context apks(String base, String... splits) {
        ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = base;
        info.splitSourceDirs = splits;
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        LibraryLoader.initialize(context);
        return context;
    }
}
