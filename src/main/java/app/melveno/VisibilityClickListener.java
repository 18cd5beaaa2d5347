/*
 * Routes a click to one of two actions fixed at construction. The first is a follow toggle that
 * passes its seven values to ActionDispatcher inside a FollowedSuccessCallback. The second is a
 * mixed-case entry that asks a MixedCaseFragment to show the case for a vintage. Both modes share
 * seven untyped slots, and onClick casts each slot back to the type its constructor stored there.
 */
package app.melveno;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import analytics.Analytics;

import app.navigation.ActionDispatcher;

import java.util.ArrayList;
import java.util.Objects;

public final class VisibilityClickListener implements View.OnClickListener {
    // Selects which of the two click handlers this instance runs
    public final int type;
    public final Object first;
    /**
     * In the mixed-case mode the slots are not in argument order: fifth holds the vintage, second
     * the content, third the case and fourth the string.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Follow-mode constructor; the slots are filled in argument order.
     */
    public VisibilityClickListener(ToggleButton toggleButton, Long userId, UserRelationship relationship, UserVisibility visibility, ToggleButton toggleButton2, UserStatistics statistics, FriendsHelper.FriendsCallback callback) {
        this.type = 0;
        this.first = toggleButton;
        this.second = userId;
        this.third = relationship;
        this.fourth = visibility;
        this.fifth = toggleButton2;
        this.sixth = statistics;
        this.seventh = callback;
    }

    /**
     * The raw ArrayList is stored as is and passed through to showMixedCase.
     */
    public VisibilityClickListener(MixedCaseFragment mixedCaseFragment, VintageBackend vintageBackend, MixedContent mixedContent, MixedCase mixedCase, String str, Analytics.AnalyticsEvent analyticsEvent, ArrayList arrayList) {
        this.type = 1;
        this.first = mixedCaseFragment;
        this.fifth = vintageBackend;
        this.second = mixedContent;
        this.third = mixedCase;
        this.fourth = str;
        this.sixth = analyticsEvent;
        this.seventh = arrayList;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 takes the mixed-case branch; the constructors only ever set 0 or
        // 1.
        switch (this.type) {
            case 0:
                ToggleButton toggleButton = (ToggleButton) this.first;
                Long userId = (Long) this.second;
                UserRelationship relationship = (UserRelationship) this.third;
                UserVisibility visibility = (UserVisibility) this.fourth;
                ToggleButton toggleButton2 = (ToggleButton) this.fifth;
                UserStatistics statistics = (UserStatistics) this.sixth;
                FriendsHelper.FriendsCallback callback = (FriendsHelper.FriendsCallback) this.seventh;
                // Builds a new FollowedSuccessCallback for each click; the follow work runs in its
                // onSuccess.
                ActionDispatcher.dispatch(view.getContext(), new FollowedSuccessCallback(toggleButton, userId, relationship, visibility, toggleButton2, statistics, callback));
                return;
            default:
                MixedCaseFragment mixedCaseFragment = (MixedCaseFragment) this.first;
                VintageBackend vintageBackend = (VintageBackend) this.fifth;
                MixedContent mixedContent = (MixedContent) this.second;
                MixedCase mixedCase = (MixedCase) this.third;
                String str = (String) this.fourth;
                Analytics.AnalyticsEvent analyticsEvent = (Analytics.AnalyticsEvent) this.sixth;
                ArrayList arrayList = (ArrayList) this.seventh;
                // A null fragment throws NullPointerException before showMixedCase is reached.
                Objects.requireNonNull(mixedCaseFragment);
                // The price id is read through mixedContent.item.price, so all three must be
                // non-null; this listener always passes null as the fourth argument.
                mixedCaseFragment.showMixedCase(vintageBackend, mixedContent.item.price.id, mixedCase, null, str, analyticsEvent, arrayList);
                return;
        }
    }
}
