/*
 * Loads the top lists once per fragment instance and shows them as a tappable list of names.
 * onViewCreated starts a single TopListsLoadTask, hands it this fragment and shows the loading
 * child. updateList turns topLists into names, wires taps to the details screen and shows the
 * lists child. topLists must be filled before updateList runs, since both the rows and the tap
 * positions index into it.
 */
package com.soltator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.ArrayList;
import java.util.List;

import app.fragments.TopListsLoadTask;
import soltator.web.app.R;

/**
 * The top lists of the user's country: loading (child 0), the lists (1) or the error page (2). A
 * list opens its details.
 */
public class TopListsFragment extends BaseFragment {
    public List<TopListBackend> topLists = new ArrayList<>();
    public TopListsLoadTask loadTask;
    public ViewAnimator viewAnimator;
    public ListView listView;
    public TextView errorTitle;
    public TextView errorDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_lists, container, false);
        viewAnimator = view.findViewById(R.id.viewflipper);
        listView = view.findViewById(R.id.listView);
        errorTitle = view.findViewById(R.id.errorTitle);
        errorDescription = view.findViewById(R.id.errorDescription);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadTask lives on the fragment rather than the view, so a recreated view does not start
        // a second load.
        if (loadTask == null) {
            viewAnimator.setDisplayedChild(0);
            loadTask = new TopListsLoadTask(this);
            loadTask.execute();
        }
    }

    /** Shows the loaded lists by name. */
    public void updateList() {
        // The task may finish after the fragment is detached, when requireContext would throw, so
        // the update is dropped.
        if (!isAdded()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (TopListBackend topList : topLists) {
            names.add(topList.getName());
        }
        // Rows are built in topLists order, so a row's position indexes straight into topLists;
        // for example, tapping row 2 sends the id of topLists.get(2).
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // A list opens its details, which know it came from here.
        listView.setOnItemClickListener((parent, row, position, id) -> startActivity(new Intent(getActivity(), TopListsDetailsActivity.class)
                .putExtra("TopListId", topLists.get(position).getId())
                .putExtra("from", "TopListsFragment")));
        viewAnimator.setDisplayedChild(1);
    }
}
