/*
 * Keeps the values a follow-request toggle needs and, on click, hands them to ActionDispatcher
 * inside a FollowSuccessCallback, where the request is actually sent or cancelled.
 */
package app.melveno;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;

import app.navigation.ActionDispatcher;

public final class FollowToggleClickListener implements View.OnClickListener {
    public final ToggleButton toggleButton;
    public final Long userId;
    /**
     * The same relationship object goes into every callback this listener creates, so a change
     * made by one click carries over to the next.
     */
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton toggleButton2;

    public FollowToggleClickListener(ToggleButton toggleButton, Long userId, UserRelationship relationship, UserVisibility visibility, ToggleButton toggleButton2) {
        this.toggleButton = toggleButton;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.toggleButton2 = toggleButton2;
    }

    @Override
    public final void onClick(View view) {
        ToggleButton toggleButton = this.toggleButton;
        Long userId = this.userId;
        UserRelationship relationship = this.relationship;
        UserVisibility visibility = this.visibility;
        ToggleButton toggleButton2 = this.toggleButton2;
        // The clicked view supplies the context, and a new callback is built for each click.
        ActionDispatcher.dispatch(view.getContext(), new FollowSuccessCallback(toggleButton, userId, relationship, visibility, toggleButton2));
    }
}
