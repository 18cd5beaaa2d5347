/*
 * Shows onboarding steps in a RecyclerView where each row is one TextView. The row's text colour,
 * background, leading icon and icon tint switch together between a done look and a not-done look.
 * The items list starts empty, and getItemCount reports its size. Each holder gets its click
 * listener once, when it is created, together with the adapter and the holder itself.
 * OnboardingDiffCallback compares two item lists by title resource and done flag.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewInflater;

import app.navigation.OnboardingFlags.OnboardingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import soltator.web.app.R;

public class OnboardingAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Public and mutable; rows are read by position in onBindViewHolder, so this list must match
     * what the adapter last reported to RecyclerView.
     */
    public List<OnboardingItem> items = new ArrayList<>();
    public final OnboardingType onboardingType;

    /**
     * One onboarding step, where titleResId is the text shown and done picks the styling; this
     * adapter never reads label.
     */
    public static class OnboardingItem {
        public final boolean done;
        public final String label;
        public final int titleResId;

        public OnboardingItem(int titleResId, boolean done, String label) {
            this.done = done;
            this.titleResId = titleResId;
            this.label = label;
        }
    }

    public static class OnboardingViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public OnboardingViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text_view);
        }
    }

    public OnboardingAdapter(FragmentActivity fragmentActivity, OnboardingType onboardingType) {
        this.activity = fragmentActivity;
        this.onboardingType = onboardingType;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Every visual property is set on every bind, in both branches, because RecyclerView reuses
     * holders and a reused row would otherwise keep the previous item's look.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardingViewHolder onboardingViewHolder = (OnboardingViewHolder) holder;
        OnboardingItem onboardingItem = this.items.get(position);
        TextView textView = onboardingViewHolder.textView;
        FragmentActivity fragmentActivity = this.activity;
        textView.setTextColor(ContextCompat.getColor(fragmentActivity, onboardingItem.done ? R.color.cash_bold : R.color.cork_bold));
        onboardingViewHolder.textView.setText(onboardingItem.titleResId);
        onboardingViewHolder.textView.setBackgroundResource(onboardingItem.done ? R.drawable.cash_bright_background : R.drawable.rounded_button_shape);
        onboardingViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(onboardingItem.done ? R.drawable.ic_circlecheck_24 : R.drawable.ic_circle_24, 0, 0, 0);
        TextView tintedTextView = onboardingViewHolder.textView;
        // The tint applies to the leading drawable set just above; a colour state list resource
        // can give different tints per view state.
        ColorStateList colorStateList = ContextCompat.getColorStateList(this.activity, onboardingItem.done ? R.color.cash : R.color.cork);
        Objects.requireNonNull(tintedTextView);
        tintedTextView.setCompoundDrawableTintList(colorStateList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is attached once per holder here, not on each bind.
        OnboardingViewHolder onboardingViewHolder = new OnboardingViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_profile_onboarding, viewGroup, false));
        onboardingViewHolder.textView.setOnClickListener(new com.stripe.android.view.s_2(this, onboardingViewHolder, 6));
        return onboardingViewHolder;
    }
}
