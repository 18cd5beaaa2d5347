package com.soltator.fragments;

import android.content.Context;

import androidx.annotation.NonNull;

import app.fragments.ReviewActionsFragment2;
import app.fragments.ReviewActionsFragmentCallback;

/**
 * The review screen's sharing list; it tells a host that wants to know (ReviewActionsFragmentCallback)
 * that it is attached.
 */
public class ReviewActionsFragment extends ReviewActionsFragment2 {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ReviewActionsFragmentCallback) {
            ((ReviewActionsFragmentCallback) context).onActionsFragmentAttached(this);
        }
    }
}
