/*
 * A callback that receives a ScanningFragment instance.
 */
package app.fragments;

import com.soltator.fragments.ScanningFragment;

public interface ScanningFragmentCallback {

    void onScanningFragment(ScanningFragment fragment);

}
