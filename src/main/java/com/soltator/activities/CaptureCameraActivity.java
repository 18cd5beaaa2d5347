/*
 * Runs the camera screen for label, wine-list and quick-compare scans. It picks the scan mode from
 * a deep link or intent extra and adds a CameraFragment for the preview. Results arrive as
 * EventBus events only between onStart and onStop, and handlers route them to result screens, wine
 * details or follow-up activities. importFile swaps in a ScanningFragment and records
 * expectedLocalId and scanStartTime. Later result events act only when their scan's local id
 * equals expectedLocalId and scanCancelled is false, while showCameraFragment and showScanner swap
 * which of the two fragment containers is visible.
 */
package com.soltator.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.d_2;
import androidx.appcompat.widget.j0_2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.camera.CameraFragment;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.fragments.ScanningFragment;
import com.soltator.winedetails.NonVintageLabelActivity;

import app.fragments.BaseScanFragment;

import app.navigation.MarketSection;
import app.navigation.ScanScreenBuilder;
import app.navigation.MessageHelper;

import app.tasks.BackgroundTaskRunner;

import scan.ScanMode;

import database.DaoProvider;

import logging.AppLog;

import java.io.File;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import requests.PhotoSaveRequest;
import requests.ShowResultRequest;

import events.ErrorMessageEvent;
import app.events.WineDetailsEvent;
import app.events.ExportFile;
import app.events.ScanIntent;
import app.events.ScanResultEvent;
import app.events.VintageActivityView;
import app.events.Placeholder;
import app.events.VintageHolder;
import app.events.QuickCompareHolder;
import app.events.ScanListHolder;
import app.events.ImportFile;
import app.events.ActivityRef;
import app.events.ActivityHolderB;
import app.events.ValueHolder;
import app.events.CameraPreviewReadyEvent;
import app.events.CaptureAnalyticsEvent;
import app.events.ScanVintageView;

import app.listeners2.ResultDispatcher;
import app.listeners2.CameraPreviewAction;
import app.listeners2.DialogCloseListener;

import launchers.WineDetailsLauncher;

import analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

/**
 * Acts as the scan fragments' LoadCallback: showCameraFragment returns to the preview, showScanner
 * hides it, and getImageFile hands over the file set by importFile.
 */
public class CaptureCameraActivity extends BaseActivity implements BaseScanFragment.LoadCallback {

    /**
     * Equals RESULT_CANCELED (0); in the wine-list crop result (request 10) this code closes the
     * camera, while any other code keeps it open and flips to child 1.
     */
    public static final int DEFAULT_RESULT_CODE = 0;

    /**
     * Parsed from the deep link's scan_label_url query parameter; together with scanMode it
     * decides whether the background task starts in onCreate.
     */
    public Uri labelUrl;
    public String errorMessage = null;
    /**
     * Starts as SINGLE and may be overwritten in turn by the deep link query, the deep link path
     * and, on a fresh start, the scan_mode intent extra, so the extra wins when present.
     */
    public ScanMode scanMode = ScanMode.SINGLE;
    public File imageFile;
    public View scanningContainer;
    public View dummyView;
    /**
     * Set by onBackPressed while scanning and cleared when a new file import starts; while true,
     * the vintage, scan-view and ScanIntent handlers ignore results.
     */
    public boolean scanCancelled;
    /**
     * Local label id of the scan in progress, set from the imported vintage; result events are
     * compared against it, and a ScanIntent for another scan resets it to 0.
     */
    public Long expectedLocalId;
    /**
     * Wall-clock milliseconds when importFile started a scan; showCameraFragment uses it to keep
     * the scanning view up for at least 2 seconds.
     */
    public long scanStartTime;

    /**
     * Vintages already handled by the VintageHolder event, so a repeated event for the same
     * vintage saves no second photo; membership follows UserVintage's equals and hashCode, and the
     * set lives as long as this activity instance.
     */
    public final Set<UserVintage> savedVintages = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the activity was started without a URI, in which case both deep-link parsers
        // are skipped.
        final Uri data = getIntent().getData();
        if (data != null) {
            try {
                // If scan_mode is missing or not an exact ScanMode constant name, valueOf throws;
                // the exception is logged and scanMode keeps its earlier value while labelUrl
                // keeps whatever was already assigned.
                labelUrl = Uri.parse(data.getQueryParameter("scan_label_url"));
                scanMode = ScanMode.valueOf(data.getQueryParameter("scan_mode"));
                Objects.toString(labelUrl);
                Objects.toString(scanMode);
                data.toString();
            } catch (Exception e) {
                AppLog.logException("Exception: ", e, "CaptureCameraActivity");
            }

            // Parse deep link types for direct opening of the specific camera modes
            try {
                // matches() needs the whole path to fit, so "/scanner/winelist" gives group
                // "winelist" and WINE_LIST, while "/scanner/label/x" does not match and the
                // query-derived mode stays; a null path throws inside matcher and the empty catch
                // swallows it.
                Pattern pattern = Pattern.compile("/scanner/\\b(label|winelist|quick_compare)\\b");
                Matcher matcher = pattern.matcher(data.getPath());
                if (matcher.matches()) {
                    switch (matcher.group(1)) {
                        case "label":
                            scanMode = ScanMode.SINGLE;
                            break;
                        case "winelist":
                            scanMode = ScanMode.WINE_LIST;
                            break;
                        case "quick_compare":
                            scanMode = ScanMode.QUICK_COMPARE;
                            break;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Height over width; for 1920x1080 the ratio is about 1.78, above 4/3, so activity_camera
        // is used, while 1024x768 gives exactly 1.333, which is not greater, so activity_camera43
        // is used.
        final float screenAspectRatio = metrics.heightPixels / (float) metrics.widthPixels;

        if (screenAspectRatio > 4f / 3f) {
            setContentView(R.layout.activity_camera);
        } else {
            setContentView(R.layout.activity_camera43);
        }

        getWindow().getDecorView().setSystemUiVisibility(
                // Extend app to under the status bar.
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        scanningContainer = findViewById(R.id.scanning_fragment_container);
        dummyView = findViewById(R.id.dummy);

        // On recreation the FragmentManager restores the CameraFragment already in the container,
        // so it is added only on a fresh start, and the scan_mode extra is read only then.
        if (savedInstanceState == null) {

            if (getIntent().hasExtra("scan_mode")) {
                final String value = getIntent().getExtras().getString("scan_mode");
                if (value != null) {
                    scanMode = ScanMode.valueOf(value);
                }
            }

            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();

            // The flash flag and the resolved scan mode travel to the fragment through its
            // arguments bundle.
            final boolean flashStatus = getIntent() != null && getIntent().getBooleanExtra("KeyFlashStatus", false);
            Fragment fragment = new CameraFragment();
            Bundle args = new Bundle();
            args.putSerializable("scan_mode", scanMode);
            args.putBoolean("KeyFlashStatus", flashStatus);
            fragment.setArguments(args);
            ft.add(R.id.fragment_container, fragment);
            ft.commit();

            // Runs only when the deep link supplied a label URL and a mode was resolved; the task
            // runs on its own thread with this activity and the value 5.
            if (data != null && labelUrl != null && scanMode != null) {
                new Thread(new BackgroundTaskRunner(this, 5)).start();
            }
        }

        // Records the screen-show event with the tracker's current count for that event.
        analyticsTracker.addEventValue(Analytics.AnalyticsEvent.CAMERA_FLOW_SCREEN_SHOW, "Event occurences", analyticsTracker.getEventCount(Analytics.AnalyticsEvent.CAMERA_FLOW_SCREEN_SHOW));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop limit delivery to the started state; events
        // posted while stopped do not reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        CameraFragment cf = (CameraFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cf != null) {
            // On leaving, the camera fragment's flash setting is set to flash_off.
            cf.flashSettings.set("flash_off");
        }
        super.onStop();
    }

    @Subscribe
    public void onEvent(final ScanListHolder event) {
        // With the default thread mode this runs on the posting thread; the scans are queued on
        // the dispatcher as a ShowResultRequest.
        dispatcher.add(new ShowResultRequest(event.scans));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final QuickCompareHolder event) {
        ResultDispatcher.dispatch(event, dispatcher);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ErrorMessageEvent event) {
        // A stored message makes the next ScanIntent show an error dialog instead of navigating.
        errorMessage = event.message;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CameraPreviewReadyEvent event) {
        // post queues CameraPreviewAction on the preview view's message queue, so it runs after
        // the current main-thread work.
        findViewById(R.id.camera_preview).post(new CameraPreviewAction(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ActivityRef event) {
        Intent intent = new Intent(event.activity, AboutWineListScannerActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final VintageActivityView event) {

        Objects.toString(event.vintage == null ? "null" : event.vintage.getLabelScan().getLocal_id());
        final UserVintage vintage = event.vintage;
        // A null vintage passes through and shows the screen without closing the camera; a
        // non-null one is dropped when the scan was cancelled or its label's local id differs,
        // e.g. expectedLocalId 42 against local id 41 returns here.
        if (vintage != null && (scanCancelled || !expectedLocalId.equals(vintage.getLabelScan().getLocal_id()))) {
            return;
        }

        // Shown in the SCAN section with no source.
        final ScanScreenBuilder builder = new ScanScreenBuilder(event.activity);
        builder.setVintage(event.vintage);
        builder.view = event.view;
        builder.source = null;
        builder.section = MarketSection.SCAN;
        builder.show();

        //if a wine has been scanned, it's fine to close the camera window
        if (event.vintage != null) {
            // The fade becomes the return transition before the camera closes, so the screen fades
            // out after handing over to the result.
            getWindow().setReturnTransition(new Fade());
            supportFinishAfterTransition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanResultEvent event) {
        // Unlike the other scan handlers, this one has no expected-id or cancel check; it loads
        // the LabelScan by event.scanId and opens the SCAN_CM section.
        final ScanScreenBuilder builder = new ScanScreenBuilder(event.activity);
        builder.setVintage(event.vintage);
        builder.setLabelView(event.labelView);
        builder.setLabelScan(DaoProvider.getLabelScanDao().load(event.scanId));
        builder.view = event.view;
        builder.source = event.source;
        builder.section = MarketSection.SCAN_CM;
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WineDetailsEvent event) {
        WineDetailsLauncher.launch(event.activity, event.scan, event.vintage, event.view, event.options);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanVintageView event) {
        event.scan.getLocal_id();
        // Same guard as the vintage view handler but with no null pass-through; a match opens wine
        // details with no options and then closes the camera with a fade.
        if (scanCancelled || !expectedLocalId.equals(event.scan.getLocal_id())) {
            return;
        }
        WineDetailsLauncher.launch(this, event.scan, event.vintage, event.view, null);
        getWindow().setReturnTransition(new Fade());
        supportFinishAfterTransition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ActivityHolderB event) {
        Intent intent = new Intent(event.activity, CompareWinesActivity.class);
        // Request code 13; a RESULT_OK from the comparison screen closes the camera in
        // onActivityResult.
        startActivityForResult(intent, 13);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ImportFile event) {

        QueryBuilder qb = DaoProvider.getUserVintageDao().queryBuilder();
        qb.join(UserVintageDao.Properties.Local_label_id, LabelScan.class).where(LabelScanDao.Properties.Image_id.eq("file://" + event.file.getAbsolutePath()));
        qb.where(j0_2.b(UserVintageDao.Properties.User_id));
        UserVintage vintage = (UserVintage) qb.unique();

        // Without a matching vintage the import is ignored and no scan starts.
        if (vintage != null) {
            // Arms the result handlers for this label and clears any earlier cancel before the
            // scanning fragment is shown.
            expectedLocalId = vintage.getLocal_label_id();
            scanCancelled = false;
            importFile(event.file, event.keepOpen, event.overwrite, vintage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ExportFile event) {
        // Opens the wine-list crop screen with request code 10: keepOpen goes under the
        // KeyFlashStatus key and overwrite under arg_use, and the zero transition disables the
        // animation.
        Intent cropExport = new Intent();
        cropExport.setClass(this, ScanningWineListImageActivity.class);
        cropExport.putExtra("high_res_image", event.file);
        cropExport.putExtra("KeyFlashStatus", event.keepOpen);
        cropExport.putExtra("arg_use", event.overwrite);
        startActivityForResult(cropExport, 10);
        overridePendingTransition(0, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ValueHolder event) {
        // Request code 11; RESULT_OK closes the camera, and a cancel flagged invalid_picture shows
        // a message.
        Intent i = new Intent(this, ImportPictureActivity.class);
        i.putExtra("mode", event.value);
        startActivityForResult(i, 11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final Placeholder event) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CaptureAnalyticsEvent event) {
        final boolean labelCaptured = preferences.getBoolean("GA_LabelCaptured", false);
        // The First photo KPI is sent only while GA_LabelCaptured reads false and y0_2.H() is
        // true; d_2.d is then called with the preferences, that key and true.
        if (y0_2.H() && labelCaptured == false) {
            analyticsTracker.trackEvent("Main KPIs", "First photo", "First photo", 1L);
            d_2.d(preferences, "GA_LabelCaptured", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final VintageHolder event) {
        // Null vintages and ones already in the set are ignored.
        if (event.vintage != null) {
            if (savedVintages.contains(event.vintage)) {
                return;
            }

            // Keep track of saved vintages so we don't save the same one multiple times
            savedVintages.add(event.vintage);

            if (preferences.getBoolean("save_photo", false)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The name is the label_hint string, an underscore, epoch seconds and ".jpg"; at
                // 1234567 ms the seconds are 1234, giving "<hint>_1234.jpg".
                final String name = getApplicationContext().getString(R.string.label_hint) + "_" + System.currentTimeMillis() / 1000L + ".jpg";
                dispatcher.add(new PhotoSaveRequest(event.vintage, name));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Get camera permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the camera request: an empty result (cancelled dialog) or a denial closes the
        // camera screen, and a grant needs no action.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted.
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        supportFinishAfterTransition();
                    }
                } else {
                    supportFinishAfterTransition();
                }
            }
        }
    }

    @Override
    public void showCameraFragment() {
        // If a camera fragment exists, the preview is brought back; otherwise the else branch adds
        // a new one.
        final CameraFragment cf = ((CameraFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        if (cf != null) {
            // The fragment's arguments are replaced by the launch intent's extras when there are
            // any.
            Bundle args = getIntent() != null ? getIntent().getExtras() : null;
            if (args != null) {
                cf.setArguments(args);
            }

            dummyView.setVisibility(View.VISIBLE);
            dummyView.animate().alpha(1.0f);

            final View container = findViewById(R.id.fragment_container);

            // Keeps the scanning view for at least 2 s after scanStartTime: starting at 10000 with
            // now at 10500, 10000 > 8500, so the swap is delayed 10000 - 8500 = 1500 ms, landing
            // at 12000; after 2500 ms it happens at once.
            if (scanStartTime > System.currentTimeMillis() - 2000) {
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanningContainer.setVisibility(View.INVISIBLE);
                        container.setVisibility(View.VISIBLE);
                        container.setAlpha(1.0f);
                        // Calling onResume directly restarts the preview and pairs with the
                        // onPause call in showScanner.
                        cf.onResume();
                    }
                }, scanStartTime - (System.currentTimeMillis() - 2000));
            } else {
                scanningContainer.setVisibility(View.INVISIBLE);
                container.setVisibility(View.VISIBLE);
                container.setAlpha(1.0f);
                cf.onResume();
            }
        } else {
            // With no camera fragment in the container, one is added as in onCreate, using the
            // current scan mode and the intent's flash flag.
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            final ScanMode scanMode = this.scanMode;

            final boolean flashStatus = getIntent() != null && getIntent().getBooleanExtra("KeyFlashStatus", false);
            Fragment fragment = new CameraFragment();
            Bundle args = new Bundle();
            args.putSerializable("scan_mode", scanMode);
            args.putBoolean("KeyFlashStatus", flashStatus);
            fragment.setArguments(args);
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanIntent event) {

        // A pending error blocks navigation: the dialog cannot be cancelled, and its only button
        // is handled by DialogCloseListener.
        if (errorMessage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Set the dialog title
            builder.setTitle(R.string.error)
                    .setMessage(errorMessage)
                            // Set the action buttons
                    .setPositiveButton(android.R.string.yes, new DialogCloseListener(this));

            builder.setCancelable(false);

            builder.show();

            return;
        }

        Intent i = event.intent;
        final MatchStatus resultCode = event.scan.getMatch_status();
        // Unusable, UnusableBlurry and UnusableDark still route to UnmatchedPreviewActivity below
        // unless the upload also failed.
        boolean matchResultError = resultCode == MatchStatus.Unusable || resultCode == MatchStatus.UnusableBlurry || resultCode == MatchStatus.UnusableDark;
        boolean uploadResultError = UploadStatus.Failed.equals(event.scan.getUpload_status());

        // A failed upload or a Failed match status goes to NonVintageLabelActivity; every other
        // status goes to the unmatched preview.
        if (uploadResultError || MatchStatus.Failed.equals(resultCode)) {
            i.setClass(this, NonVintageLabelActivity.class);
        } else {
            i.setClass(this, UnmatchedPreviewActivity.class);
        }

        // Check if it's the same image
        event.scan.getLocal_id();
        // Only the current, uncancelled scan navigates, passing event.extras as the start options
        // and then closing the camera.
        if (!scanCancelled && expectedLocalId.equals(event.scan.getLocal_id())) {
            ContextCompat.startActivity(this, i, event.extras);
            supportFinishAfterTransition();

            if (matchResultError) {
                return;
            }
        } else {
            // Reset the expected localId
            expectedLocalId = 0L;
        }
    }

    @Override
    public void onBackPressed() {
        // While the scanning container is visible, back stops an unfinished scan, marks it
        // cancelled so late results are ignored, and returns to the preview within the 2-second
        // rule.
        if (scanningContainer.getVisibility() == View.VISIBLE) {
            //if the scanning fragment is visible (even if in background), go back to preview
            ScanningFragment fragment = (ScanningFragment) getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
            if (fragment != null && !fragment.scanFinished) {
                fragment.stopScan();
            }
            scanCancelled = true;
            showCameraFragment();
        } else {
            final CameraFragment cf = ((CameraFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            if (cf != null) {
                // Outside scanning, the camera controller is stopped before normal back handling
                // closes the activity.
                cf.controller.setStopped(true);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void showScanner() {
        // Once the activity is finishing, the views are left as they are.
        if (isFinishing()) {
            return;
        }
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        // Makes the scanning fragment visible, hides the camera container and pauses the camera
        // fragment; importFile has already made the scanning container itself visible.
        final View fragmentView = fragment.getView();
        if (fragmentView != null) {
            fragmentView.setAlpha(1);
        }
        final View view = findViewById(R.id.fragment_container);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        CameraFragment cf;
        cf = (CameraFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cf != null) {
            cf.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 11 is the picture import, 13 is the wine
        // comparison, and 10 is the wine list crop screen.
        if (requestCode != 1) {
            switch (requestCode) {
                case 11:
                    if (resultCode == RESULT_OK) {
                        supportFinishAfterTransition();
                    } else if (resultCode == RESULT_CANCELED) {
                        if (data != null && data.getBooleanExtra("invalid_picture", false)) {
                            MessageHelper.showMessage(this, R.string.please_select_a_valid_picture);
                        }
                    }
                    break;
                case 13:
                    if (resultCode == RESULT_OK) {
                        supportFinishAfterTransition();
                    }
                    break;
                // Code 12 closes the camera without a transition animation when the result is
                // cancelled.
                case 12:
                    if (resultCode == RESULT_CANCELED) {
                        supportFinishAfterTransition();
                        overridePendingTransition(0, 0);
                    }
                    break;
                case 10:
                    // 0 from the crop screen closes the camera with a slide-down; other codes stay
                    // and switch the fragment's flipper to child 1 with its animations removed, so
                    // the switch is instant.
                    if (resultCode == DEFAULT_RESULT_CODE) {
                        supportFinishAfterTransition();
                        overridePendingTransition(R.anim.nothing, R.anim.slide_in_down);
                    } else {
                        final CameraFragment c = ((CameraFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container));
                        if (c != null) {
                            c.flipper.setOutAnimation(null);
                            c.flipper.setInAnimation(null);
                            c.flipper.setDisplayedChild(1);
                        }
                    }
                    break;
            }
        } else {
            // For request code 1 every QuickCompare row is matched against user vintages: first by
            // Local_label_id equal to the row's label id, then, if none and the scan has a server
            // id, through a join on LabelScan Id; a found vintage is linked and saved.
            for (QuickCompare q : DaoProvider.getQuickCompareDao().loadAll()) {
                if (q.getUserVintage() == null) {
                    QueryBuilder qb = DaoProvider.getUserVintageDao().queryBuilder();
                    qb.where(j0_2.b(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(q.getLabel_id()));
                    qb.limit(1);
                    UserVintage vintage = (UserVintage) qb.unique();
                    if (vintage == null && q.getLabelScan().getId() != null) {
                        qb = DaoProvider.getUserVintageDao().queryBuilder();
                        qb.join(UserVintageDao.Properties.Local_label_id, LabelScan.class).where(LabelScanDao.Properties.Id.eq(q.getLabelScan().getId()));
                        qb.where(j0_2.b(UserVintageDao.Properties.User_id));
                        qb.limit(1);
                        vintage = (UserVintage) qb.unique();
                    }
                    if (vintage != null) {
                        q.setUserVintage(vintage);
                        q.update();
                    }
                } else {
                    // A row already linked is unlinked and saved only when no vintage with its
                    // label id is found; an existing link is not compared with the row found.
                    QueryBuilder<UserVintage> qb = DaoProvider.getUserVintageDao().queryBuilder();
                    qb.where(j0_2.b(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(q.getLabel_id()));
                    qb.limit(1);
                    UserVintage vintage = qb.unique();
                    if (vintage == null) {
                        q.setUserVintage(null);
                        q.update();
                    }
                }
            }
        }

        // The superclass receives every result after this handling, including request codes not
        // matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public File getImageFile() {
        // Null until the first import, then the last file passed to importFile.
        return imageFile;
    }

    /**
     * Shows the scanning container and replaces any previous ScanningFragment with a new one for
     * this vintage; the commit is asynchronous, and scanStartTime is taken afterwards for the
     * 2-second minimum in showCameraFragment.
     */
    private void importFile(File file, boolean keepOpen, boolean overwrite, UserVintage vintage) {
        imageFile = file;
        scanningContainer.setVisibility(View.VISIBLE);
        ScanningFragment progressFragment = BaseScanFragment.newInstance(vintage, overwrite, false, keepOpen);
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.scanning_fragment_container, progressFragment, null);
        ft.commit();
        scanStartTime = System.currentTimeMillis();
    }
}
