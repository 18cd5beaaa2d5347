package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * The bottle type filter: its label and the types to pick from; the clear button greys the label
 * and folds the types away.
 */
public class BottleTypeFilterFragment extends Fragment {
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottle_type_filter, container, false);
        binding = new Binding(view);
        view.findViewById(R.id.clear_bottle_type).setOnClickListener(new DispatchingClickListener(this, 22));
        return view;
    }

    /** The views of fragment_bottle_type_filter. */
    public static class Binding {
        public final TextView bottleType;
        public final View bottleTypes;

        public Binding(View root) {
            bottleType = root.findViewById(R.id.bottle_type);
            bottleTypes = root.findViewById(R.id.bottle_types);
        }
    }
}
