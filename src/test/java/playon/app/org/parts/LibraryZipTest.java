package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import archive.JsonOptions;
import common.AdConfig;
import linker.LibraryInstaller;

/**
 * The gif library loader's lookup of lib/ABI/file in the base APK and its splits.
 * (Under Robolectric System.loadLibrary does nothing, so LibraryLoader never reaches it itself.)
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryZipTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheFirstAbiThatHoldsTheLibraryInBaseOrSplit() throws Exception {
        Context context = apks(zip("base.apk", "lib/x86/libother.so"),
                zip("split.apk", "lib/x86/libgif.so", "lib/arm64-v8a/libgif.so"));
        String[] abis = {"armeabi-v7a", "arm64-v8a", "x86"};
        JsonOptions found = AdConfig.findLibraryInApk(context, abis, "libgif.so", new LibraryInstaller());
        assertEquals("lib/arm64-v8a/libgif.so", found.zipEntry.getName());
        assertEquals(2, found.zipFile.getInputStream(found.zipEntry).read());
        found.zipFile.close();
        assertEquals(new HashSet<>(Arrays.asList("x86", "arm64-v8a")),
                new HashSet<>(Arrays.asList(AdConfig.findAvailableAbis(context, "libgif.so"))));
    }

    @Test
    public void noApkWithTheLibraryGivesNull() throws Exception {
        Context context = apks(zip("base.apk", "lib/x86/libother.so"));
        assertNull(AdConfig.findLibraryInApk(context, new String[]{"x86"}, "libgif.so", new LibraryInstaller()));
        assertEquals(0, AdConfig.findAvailableAbis(context, "libgif.so").length);
    }

    private String zip(String name, String... entries) throws Exception {
        File file = folder.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(2);
                out.closeEntry();
            }
        }
        return file.getAbsolutePath();
    }

    private static Context apks(String base, String... splits) {
        ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = base;
        info.splitSourceDirs = splits;
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
    }
}
