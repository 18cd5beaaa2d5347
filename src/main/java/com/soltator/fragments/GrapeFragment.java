/*
 * Shows a list of grapes of one ListType. The host activity, acting as
 * GrapeListAdapter.GrapeSelectionListener, supplies the filtered grapes and receives the taps.
 * onCreate reads the host and the type from the arguments, and onCreateView builds the adapter.
 * While started, the fragment listens on the default EventBus: a GrapesLoadedEvent rebuilds the
 * adapter from freshly filtered data, and an AdapterRefreshEvent only redraws the current rows.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapters.GrapeListAdapter;

import com.soltator.databasemanager.vivinomodels.Grape;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class GrapeFragment extends BaseFragment {

    public GrapeListAdapter.GrapeSelectionListener callback;
    public ListView listView;
    public ListType listType;

    public enum ListType {
        POPULAR,
        ALL
    }

    public static class GrapesLoadedEvent {

    }

    public GrapeFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A host that does not implement the listener is only logged, so callback stays null
            // and onCreateView then leaves the list without an adapter.
            callback = (GrapeListAdapter.GrapeSelectionListener) getActivity();
        } catch (Exception e) {
            Log.e("GrapeFragment", "Exception", e);
        }
        Bundle arguments = getArguments();
        // The type must have been stored under BUNDLE_KEY_TYPE by whoever created this fragment,
        // and it decides which subset getFilteredGrapes returns.
        listType = (ListType) arguments.getSerializable("BUNDLE_KEY_TYPE");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grapes_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setNestedScrollingEnabled(true);

        if (callback != null) {
            listView.setAdapter(new GrapeListAdapter(getActivity(), callback.getFilteredGrapes(listType), callback));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Grape grape = (Grape) parent.getItemAtPosition(position);
                // The listener handles the selection first, and every row is redrawn afterwards so
                // that each row reflects any state the listener changed.
                callback.onGrapeSelected(grape);

                // Refresh all views
                ((GrapeListAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        });

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GrapesLoadedEvent event) {
        // listView is null until onCreateView has run. A new adapter is built rather than notified
        // because the filtered list itself is fetched again.
        if (listView != null) {
            listView.setAdapter(new GrapeListAdapter(getActivity(), callback.getFilteredGrapes(listType), callback));
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the two calls, so events reach this
        // fragment only while it is started and events posted while it is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdapterRefreshEvent event) {
        if (listView != null) {
            ((GrapeListAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    public static class AdapterRefreshEvent {
    }
}
