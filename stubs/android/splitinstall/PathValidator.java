// Stand-in for Play Core split install's check that a split file may be loaded.
package splitinstall;

import java.io.File;

public interface PathValidator {
    boolean isValidPath(Object classLoaderPath, File file, File optimizedDirectory);
}
