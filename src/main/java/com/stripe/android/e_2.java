package com.stripe.android;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;

import app.fragments.TopListDetailsScreenFragment;

/**
 * Observer of a screen's data, chosen by its case number.
 */
public final class e_2 implements Observer<Object> {
    public final Object target;
    public final int caseId;

    public e_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseId) {
            case 8: {
                // TopListsDetailsActivity: the list a deep link named, fetched from the server. A
                // list the server does not have closes the screen.
                TopListsDetailsActivity activity = (TopListsDetailsActivity) target;
                TopList topList = (TopList) value;
                // Only the link's answer: the banner's re-fetch comes back on the same LiveData.
                activity.viewModel.topListData.removeObserver(this);
                if (topList == null) {
                    activity.finish();
                    return;
                }
                activity.fragment = TopListDetailsScreenFragment.newInstance(topList.getId(), "RedirectActivity", 1);
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(((LinearLayout) activity.binding.container).getId(), activity.fragment).commit();
                activity.setTitle(topList.getName());
                activity.binding.toolbar.setTitle(topList.getName());
                activity.showTopList(topList);
                return;
            }
            default:
                return;
        }
    }
}
