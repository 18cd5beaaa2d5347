package acquisition;

import com.soltator.jsonModels.AcquisitionSource;

/**
 * Where the signed-in user came to the app from; back to organic at logout.
 */
public class AcquisitionTracker {
    public static volatile AcquisitionSource source = AcquisitionSource.ORGANIC;
}
