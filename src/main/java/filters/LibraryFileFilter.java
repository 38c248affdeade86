package filters;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose names start with the mapped library name, the copies of that library.
 */
public class LibraryFileFilter implements FilenameFilter {
    private final String libraryFileName;

    public LibraryFileFilter(String libraryFileName) {
        this.libraryFileName = libraryFileName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(libraryFileName);
    }
}
