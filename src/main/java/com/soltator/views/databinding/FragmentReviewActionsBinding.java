/*
 * Inflates fragment_review_actions and keeps its root and its review_actions list together, so
 * callers reach the list without a lookup of their own.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * View binding of fragment_review_actions.
 */
public class FragmentReviewActionsBinding {
    public final View rootView;
    public final RecyclerView reviewActions;

    public FragmentReviewActionsBinding(View rootView, RecyclerView reviewActions) {
        this.rootView = rootView;
        this.reviewActions = reviewActions;
    }

    public static FragmentReviewActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent rather than the layout's
        // root, so rootView is then the parent and the list is looked up within the parent's
        // subtree.
        View root = inflater.inflate(R.layout.fragment_review_actions, parent, attachToParent);
        // findViewById gives null when no view carries review_actions.
        return new FragmentReviewActionsBinding(root, root.findViewById(R.id.review_actions));
    }

    public View getRoot() {
        return rootView;
    }
}
