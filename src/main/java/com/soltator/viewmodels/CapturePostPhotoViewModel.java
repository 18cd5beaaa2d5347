package com.soltator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * The photo picked for a post, copied to the app's image folder (TaskRunnable's default case).
 */
public class CapturePostPhotoViewModel extends ViewModel {
    public final MutableLiveData<File> imageLiveData = new MutableLiveData<>();
}
