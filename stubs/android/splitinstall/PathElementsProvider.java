// Stand-in for Play Core split install's class loader helper that makes dex path elements for
// installed split files.
package splitinstall;

import java.io.File;
import java.util.List;

public interface PathElementsProvider {
    Object[] makePathElements(Object classLoaderPath, List files, File optimizedDirectory, List suppressedExceptions);
}
