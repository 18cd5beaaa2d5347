package com.soltator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The crop screen's requests (events, from its controls) and outcomes (actions, to the screen).
 */
public class CropPhotoViewModel extends ViewModel {

    public enum Event {
        CropAndSaveImage
    }

    public enum Action {
        FinishTransitionWithResultOk,
        FinishTransitionWithResultCancel
    }

    public final MutableLiveData<Event> events = new MutableLiveData<>();
    public final MutableLiveData<Action> action = new MutableLiveData<>();
}
