/*
 * Holds the data a main screen observes: an announcement and a list resource of content widgets,
 * both exposed as LiveData. The constructor that takes dependencies enqueues a wine clubs request
 * at once and gives WineClubsCallback this instance. It then builds a DefaultContentRepository
 * from the same REST interface, preferences and repository.
 */
package com.soltator.viewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.Announcement;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.loaders.WineClubsCallback;

import app.navigation.ListResource;
import app.navigation.DataRepository;
import app.navigation.ContentRepository;
import app.navigation.DefaultContentRepository;

import app.checkout.IxdaTixScope;

import api.ApiClient;

public class MainViewModel extends ViewModel {

    public SoltatorGoRestInterface restInterface;
    public SharedPreferences preferences;
    public DataRepository repository;
    public ContentRepository contentRepository;
    public int position;
    public final MutableLiveData<Announcement> announcements;
    public final MutableLiveData<ListResource<ContentWidget>> contentWidgets;

    /**
     * With this constructor, restInterface, preferences, repository and contentRepository stay
     * null and no request is sent.
     */
    public MainViewModel() {
        announcements = new MutableLiveData<>();
        contentWidgets = new MutableLiveData<>();
    }

    public MainViewModel(SoltatorGoRestInterface soltatorGoRestInterface, SharedPreferences sharedPreferences, DataRepository repo) {
        announcements = new MutableLiveData<>();
        contentWidgets = new MutableLiveData<>();

        restInterface = soltatorGoRestInterface;
        preferences = sharedPreferences;
        repository = repo;

        // The request is asynchronous, so the constructor returns before the callback runs. The
        // callback keeps a reference to this view model.
        soltatorGoRestInterface.getWineClubs(ApiClient.getCountryCode(), IxdaTixScope.DEFAULT)
                .enqueue(new WineClubsCallback(this));
        contentRepository = new DefaultContentRepository(soltatorGoRestInterface, sharedPreferences, repo);
    }
}
