/*
 * A runnable that applies a visibility flag to the mentions list; the list is updated only when
 * the flag changes.
 */
package app.fragments;

import android.view.View;

import com.soltator.fragments.MentionsFragment;

import app.adapters.MentionsAdapter;
import app.adapters.MentionsDiffCallback;

public final class MentionsVisibilityRunnable implements Runnable {
    public final MentionsFragment fragment;
    public final boolean visible;

    public MentionsVisibilityRunnable(final MentionsFragment fragment, final boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        final MentionsFragment fragment = this.fragment;
        final boolean visible = this.visible;
        final MentionsAdapter adapter = fragment.adapter;
        // Equal flags do nothing, so posting the same value twice leaves the list alone; a missing
        // adapter skips this step.
        if (adapter != null && adapter.visible != visible) {
            adapter.visible = visible;
            androidx.recyclerview.widget.i_2.a(new MentionsDiffCallback(adapter, visible), true).c(adapter);
        }
        // Only the visible case touches views: it shows the list and hides the no-users message,
        // while hiding leaves the views unchanged.
        if (visible) {
            fragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
            fragment.binding.noUsersFound.setVisibility(View.GONE);
        }
    }
}
