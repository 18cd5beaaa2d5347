package androidx.core.widget;

import android.content.Context;
import android.net.Uri;

import com.soltator.CoreApplication;
import com.soltator.activities.SensorHostActivity;
import com.soltator.viewModels.ReviewViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.fragments.ReviewActionsFragment2;

/**
 * Background task of a screen, chosen by its case number:
 * 12 - review sharing: copies the wine's photo to the shared files folder, where the Instagram
 * share hands it on from (ReviewActionsFragment2.imageFile)
 */
public final class PreloadTask implements Runnable {
    public final Object target;
    public final int caseId;

    public PreloadTask(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            default: {
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) target;
                Context context = CoreApplication.context;
                ReviewViewModel viewModel = fragment.viewModel;
                File folder = new File(context.getFilesDir(), "share");
                folder.mkdirs();
                File file = new File(folder, "review.jpg");
                Uri photo = SensorHostActivity.getWinePhotoUri(viewModel.userVintage.getValue(), viewModel.vintage.getValue(), viewModel.labelScan.getValue());
                // Only a photo on the phone is copied; without one the file stays empty.
                try (OutputStream out = new FileOutputStream(file)) {
                    if (photo != null && !"http".equals(photo.getScheme()) && !"https".equals(photo.getScheme())) {
                        try (InputStream in = photo.getScheme() == null ? new java.io.FileInputStream(photo.getPath())
                                : context.getContentResolver().openInputStream(photo)) {
                            byte[] buffer = new byte[8192];
                            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (IOException e) {
                    // The share goes without a picture.
                }
                fragment.imageFile = file;
            }
        }
    }
}
