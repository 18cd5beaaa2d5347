/*
 * Loads a label scan by its local id and, when it has both a user vintage and a wine image, hands
 * it to ScanUploader with the file behind the image's large variation.
 */
package requests;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import java.io.File;

import app.scan.ScanUploader;
import database.DaoProvider;

/**
 * Uploads a local label scan again, with the photo of its wine image.
 */
public class LocalLabelRequest implements Runnable {
    public final Long localLabelId;

    public LocalLabelRequest(Long localLabelId) {
        this.localLabelId = localLabelId;
    }

    @Override
    public void run() {
        LabelScan scan = DaoProvider.getLabelScanDao().load(localLabelId);
        // If the scan, the vintage or the image is missing, nothing is uploaded and nothing is
        // reported.
        if (scan != null && scan.getUserVintage() != null && scan.getWineImage() != null) {
            // The large variation is a URI string; only its path part is used as the file.
            new ScanUploader().upload(scan, scan.getUserVintage(), new File(Uri.parse(scan.getWineImage().getVariation_large()).getPath()));
        }
    }
}
