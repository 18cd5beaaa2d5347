package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import soltator.web.app.R;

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
        // DispatchingClickListener's case 22, while that listener is not in the build.
        view.findViewById(R.id.clear_bottle_type).setOnClickListener(v -> {
            binding.bottleType.setTextColor(ContextCompat.getColor(getContext(), R.color.smoke_light));
            binding.bottleTypes.setVisibility(View.GONE);
        });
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
