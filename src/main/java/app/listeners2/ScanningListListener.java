/*
 * Single-method callback that receives a ScanningWineListImageActivity.
 */
package app.listeners2;

import com.soltator.activities.ScanningWineListImageActivity;

public interface ScanningListListener {
    void onWineListScanned(ScanningWineListImageActivity scanningWineListImageActivity);
}
