/*
 * Retakes the label photo for one stored label scan: onCreate loads the scan and its user vintage
 * from the local label id in the intent, and finishes at once if either is missing. A camera
 * fragment fills one container, and each ImportFile event opens a scanning fragment over it in a
 * second container. The scanning fragment reaches back through the Host methods to read the photo
 * file, re-run the upload, or swap back and forth between the two containers. Event-bus handlers
 * only run between onStart and onStop. onResume asks for camera permission, and the activity
 * finishes if it is refused.
 */
package com.soltator.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.camera.CameraFragmentForRetake;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ScanningFragmentForRetake;

import app.navigation.ImageFileFactory;
import app.events.CameraPreviewReadyEvent;
import app.events.CaptureAnalyticsEvent;
import app.events.ImportFile;
import app.events.LocalLabelEvent;
import app.events.ScanListHolder;
import app.events.ScanVintageView;
import app.events.UserVintageList;
import app.events.VintageHolder;
import app.listeners2.CameraPreviewStarter;
import app.listeners2.UploadCancelListener;

import launchers.WineDetailsLauncher;

import requests.LabelScanRequest;
import requests.LocalLabelRequest;
import requests.PhotoSaveRequest;
import requests.ShowResultRequest;
import requests.UserVintageRequest;

import database.DaoProvider;

import analytics.Analytics.AnalyticsEvent;

import java.io.File;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class CaptureCameraActivityForRetake extends BaseActivity implements ScanningFragmentForRetake.Host
{
	public UserVintage userVintage;
	public Long localLabelId;
	public File photoFile;
	public View scanningContainer;
	public long lastCaptureTime;
	public View dummyView;
	public static final int UNSET_VALUE = 0;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Aspect ratio of screen
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Height over width picks the layout: 1920x1080 gives 1.78, which is taller than 4:3 and
		// uses activity_camera; 1024x768 gives exactly 1.333, which is not greater and falls to
		// activity_camera43.
		float aspectRatio = (float) displayMetrics.heightPixels / (float) displayMetrics.widthPixels;
		if (aspectRatio > 1.3333333333333333f)
		{
			// Taller than 4:3
			setContentView(R.layout.activity_camera);
		}
		else
		{
			// 4:3
			setContentView(R.layout.activity_camera43);
		}
		scanningContainer = findViewById(R.id.scanning_fragment_container);
		dummyView = findViewById(R.id.dummy);
		// A missing extra gives -1; if no scan is loaded for the id, the null check below ends the
		// activity.
		localLabelId = getIntent().getLongExtra("local_label_id",-1);

		LabelScan labelScan = DaoProvider.getLabelScanDao().load(localLabelId);
		if (labelScan == null)
		{
			Log.w("CaptureCameraActivityForRetake", "no label");
			supportFinishAfterTransition();
			return;
		}
		userVintage = labelScan.getUserVintage();
		if (userVintage == null)
		{
			Log.w("CaptureCameraActivityForRetake", "no user vintage");
			supportFinishAfterTransition();
			return;
		}

		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores it, and adding it again would stack a second camera fragment in the same
		// container.
		if( savedInstanceState == null )
		{
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add( R.id.fragment_container, new CameraFragmentForRetake()  );
			ft.commit();
		}
		AnalyticsEvent showEvent = AnalyticsEvent.CAMERA_FLOW_SCREEN_SHOW;
		// The current count of this event is sent as a property; tracking failures are logged so
		// they cannot abort onCreate.
		Integer occurrences = mAnalytics.getCount(showEvent);
		try
		{
			mAnalytics.trackAppsFlyer(showEvent,"Event occurences", occurrences);
		}catch (Exception e)
		{
			Log.e("CaptureCameraActivityForRetake","error",e);
		}
	}


	@Override public void onStart()
	{
		super.onStart();
		EventBus.getDefault().register( this );

	}

	@Override public void onStop()
	{
		// Unregistering pairs with the register call in onStart; the flash is forced off so it
		// does not stay lit while the activity is stopped.
		EventBus.getDefault().unregister( this );
		CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById( R.id.fragment_container );
		if( cameraFragment != null )
		{
			cameraFragment.flashController.setFlashMode("flash_off");
		}
		super.onStop();
	}

	@Subscribe
	public void onEvent(final ScanListHolder holder)
	{
		requestDispatcher.post(new ShowResultRequest(holder.scans));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CameraPreviewReadyEvent event)
	{
		View preview = findViewById(R.id.camera_preview);
		// Posting to the preview view delays the start until that view has been through its
		// pending layout pass.
		preview.post(new CameraPreviewStarter(CaptureCameraActivityForRetake.this));
	}

	@Override public void onBackPressed()
	{
		// While a scan result is showing, Back returns to the camera instead of leaving the
		// activity.
		if ( scanningContainer.getVisibility() == View.VISIBLE )
		{
			showCameraFragment();
		}
		else
		{
			CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById( R.id.fragment_container );
			if( cameraFragment != null )
			{
				cameraFragment.controller.onBackPressed(true);
			}
			super.onBackPressed();
		}
	}

	@Override public void onResume()
	{
		super.onResume();

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
		{
			// The result of the rationale check is not used; the permission request always
			// follows, with request code 1, which onRequestPermissionsResult matches.
			shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
			ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA}, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// NO NEED TO DISCLOSE PERMISSION GRANTED AND PROCEED
					} else if (grantResults[0] == PackageManager.PERMISSION_DENIED){
						// GO BACK ONE LAYER. WE DIDN'T GET PERMISSION FOR TAKING PICTURE OF WINE LABEL
						supportFinishAfterTransition();
					}
				} else {
					// GO BACK ONE LAYER. WE DIDN'T GET PERMISSION FOR TAKING PICTURE OF WINE LABEL
					// CANCELLED REQUEST
					supportFinishAfterTransition();
				}
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ScanVintageView event)
	{
		WineDetailsLauncher.launch(this, event.scan, event.vintage, event.view, null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ImportFile event)
	{

		UserVintage userVintage = this.userVintage;
		File pictureFile = event.file;
		boolean pictureAnalytics = event.overwrite;
		// The file is kept so getPhotoFile and uploadLabelScan can use it later; the scanning
		// fragment receives the vintage's local id and the event's overwrite flag as "accepted".
		this.photoFile = pictureFile;
		this.scanningContainer.setVisibility(View.VISIBLE);
		ScanningFragmentForRetake fragment = new ScanningFragmentForRetake();
		Bundle arguments = new Bundle();
		arguments.putLong("wine_id", userVintage.getLocal_id());
		arguments.putBoolean("accepted", pictureAnalytics);
		fragment.setArguments(arguments);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.scanning_fragment_container, fragment, null);
		transaction.commit();
		// Recorded so showCameraFragment can hold the camera back until 2 seconds after this
		// capture.
		lastCaptureTime = System.currentTimeMillis();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CaptureAnalyticsEvent event)
	{
		// "First photo" is tracked only while GA_LabelCaptured is false; the next call is then
		// passed that key with true.
		boolean isLabelCaptured = preferences.getBoolean("GA_LabelCaptured", false);
		if (y0_2.H() && !isLabelCaptured)
		{
			mAnalytics.trackEvent("Main KPIs", "First photo", "First photo", 1L);
			androidx.appcompat.widget.d_2.d(preferences, "GA_LabelCaptured", true);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final VintageHolder holder)
	{
		// Check if save photos is on
		if( preferences.getBoolean( "save_photo", false ) && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
				Context context = getApplicationContext();
				// The name joins the label_hint string, "_" and the current time in whole seconds,
				// so 1234567 seconds gives "<hint>_1234567.jpg".
				String imageName = context.getString( R.string.label_hint ) + "_" + System.currentTimeMillis()/1000 + ".jpg";
				PhotoSaveRequest photoSaveRequest = new PhotoSaveRequest( holder.vintage, imageName );
				requestDispatcher.post( photoSaveRequest );
		}
	}

	@Override
	public File getPhotoFile()
	{
		return photoFile;
	}

	//Used to launch pipeline again if we have camera photo and upload failed
	@Override
    public void uploadLabelScan()
	{
		// Both requests are built with the server ids before those ids are set to null further
		// down, so they still carry the original ids.
		requestDispatcher.post(new UserVintageRequest(userVintage.getId()));
		requestDispatcher.post(new LabelScanRequest(userVintage.getLabelScan().getId(),userVintage.getLabelScan().getProcessing_id()));
		userVintage.getLabelScan().setMatch_status(MatchStatus.RetryFailedUpload);
		WineImage wineImage = new WineImage();
		wineImage.setLocation(photoFile.getName());
		wineImage.setVariation_large(Uri.parse("file://"+ ImageFileFactory.getImageDirectory() + photoFile.getName()));
		DaoProvider.getWineImageDao().insertOrReplace(wineImage);
		userVintage.getLabelScan().setUser_id(CoreApplication.getUserId());
		userVintage.getLabelScan().setWineImage(wineImage);
		userVintage.getLabelScan().update();
		// The vintage and its label scan are saved with null server ids after their requests were
		// queued; the local label id is what the later request and event use.
		userVintage.setId(null);
		userVintage.update();
		userVintage.getLabelScan().setId(null);
		userVintage.getLabelScan().update();
		EventBus.getDefault().post(new UserVintageList(Collections.singletonList(userVintage)));
		requestDispatcher.post(new LocalLabelRequest(userVintage.getLabelScan().getLocal_id()));
		EventBus.getDefault().post(new LocalLabelEvent(userVintage.getLabelScan().getLocal_id()));
		if (y0_2.H())
		{
			// The progress dialog is cancelable, and cancelling it reaches UploadCancelListener;
			// otherwise the activity simply finishes.
			ProgressDialog.show(this, null, getString( R.string.uploading_photo_string), true, true, new UploadCancelListener(this, 0));
		}
		else
		{
			supportFinishAfterTransition();
		}
	}

	@Override
	public void hideCameraFragment()
	{
		// Nothing is changed once the activity is finishing.
		if (isFinishing()) return;

		View scanningFragmentRoot = getSupportFragmentManager().findFragmentById( R.id.scanning_fragment_container ).getView();

		if (scanningFragmentRoot!=null)
		{
			scanningFragmentRoot.setAlpha(1);
		}

		View cameraFragmentRoot = findViewById( R.id.fragment_container );
		if (cameraFragmentRoot!=null)
		{
			// INVISIBLE keeps the camera container's layout space while hiding it.
			cameraFragmentRoot.setVisibility( View.INVISIBLE );
		}

		CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById( R.id.fragment_container );
		if( cameraFragment != null )
		{
			// The fragment's onPause is called directly, outside the lifecycle, to stop it while
			// hidden; showCameraFragment makes the matching direct onResume call.
			cameraFragment.onPause();
		}

	}
	@Override
	public void showCameraFragment()
	{
		final CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById( R.id.fragment_container );
		if( cameraFragment != null )
		{
			dummyView.setVisibility( View.VISIBLE );
			dummyView.animate().alpha(1f);
			final View container = findViewById( R.id.fragment_container );
			// A capture within the last 2000 ms delays the switch until 2 s after it: a capture
			// 500 ms ago gives lastCaptureTime - (now - 2000) = 1500 ms.
			if (lastCaptureTime>System.currentTimeMillis()-2000)
			{
				container.postDelayed(new Runnable() {
					@Override
					public void run()
					{
						scanningContainer.setVisibility( View.INVISIBLE );
						container.setVisibility( View.VISIBLE );
						container.setAlpha(1.0f);
						cameraFragment.onResume();
					}
				},lastCaptureTime-(System.currentTimeMillis()-2000));
			}
			else
			{
				scanningContainer.setVisibility( View.INVISIBLE );
				container.setVisibility( View.VISIBLE );
				container.setAlpha(1.0f);
				cameraFragment.onResume();
			}

		}
		else
		{
			// If no camera fragment is attached, a new one is added instead of resuming one.
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add( R.id.fragment_container, new CameraFragmentForRetake() );
			ft.commit();
		}
	}

}
