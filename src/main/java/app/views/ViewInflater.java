package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a row layout with the parent's context. */
public class ViewInflater {
    public static View inflate(ViewGroup contextView, int layoutRes, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutRes, parent, attach);
    }
}
