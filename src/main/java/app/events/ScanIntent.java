/*
 * Groups an Intent, an extras Bundle and a label scan; extras is final, but intent and scan can be
 * reassigned later.
 */
package app.events;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.LabelScan;

public class ScanIntent {

    public final Bundle extras;
    public Intent intent;
    public LabelScan scan;

    public ScanIntent(Intent intent, Bundle extras, LabelScan scan) {
        this.intent = intent;
        this.extras = extras;
        this.scan = scan;
    }
}
