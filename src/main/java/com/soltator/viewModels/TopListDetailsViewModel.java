package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.retrofit.SoltatorGoRestInterface;

import api.ApiClient;

/**
 * The top list screen's list when it is fetched from the server: topListData holds it once
 * answered, or null when it could not be had.
 */
public class TopListDetailsViewModel extends ViewModel {
    public final SoltatorGoRestInterface repository = ApiClient.getInstance().getService();
    public final MutableLiveData<TopList> topListData = new MutableLiveData<>();
}
