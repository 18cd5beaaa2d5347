/*
 * Base for the taste-profile list screens. It inflates a RecyclerView layout, configures the
 * StyleAdapter it owns, and shows or hides an empty-state headline and message as the adapter's
 * contents change. Subclasses supply rows through loadItems; onResume runs it on a
 * BackgroundExecutor and passes the result to adapter.refresh, so the list reloads on each resume.
 * Subclass onCreateView overrides call super first, then adjust the adapter or the empty-state
 * texts.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.StyleAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.views.SpannableTextView;

import compat.ContextResources;

import decorations.DividerDecoration;

import drawables.DrawableLoader;

import executors.BackgroundExecutor;

import fonts.FontLoader;

import java.util.List;

import rows.RegionRow;

public abstract class BaseUPPFragment extends Fragment {
    /**
     * The adapter lives as long as this fragment instance, across view recreations; its
     * constructor flag is true only in TriedFragment subclasses.
     */
    public final StyleAdapter adapter = new StyleAdapter(this instanceof TriedFragment);

    protected static final String OBJECT_TYPE_ID = "object_type_id";
    protected static final String ARG_COUNTRY = "country_code";
    protected static final String ARG_USER_ID = "arg_user_id";
    public RecyclerView recyclerView;
    public ObjectTypeId objectType;

    public BackgroundExecutor executor = new BackgroundExecutor();

    /**
     * Builds icon, space, name, space and rating text. For name "Rioja" the typeface span runs
     * from index 1 to 7 (exclusive), covering the second space and the name, and the icon replaces
     * index 0. A non-null color tints the icon; null leaves it as loaded.
     */
    public static SpannableString buildRatingLabel(Context context, @ColorInt Integer color, @DrawableRes int drawable, String name, int rating) {
        // The rating picks the plural form and is also formatted into the string.
        String humanReadableRating = context.getResources().getQuantityString(R.plurals.dot_x_ratings, rating, rating);

        SpannableString label = new SpannableString("  " + name + " " + humanReadableRating);
        Typeface typeface = FontLoader.getFont(context, R.font.graphik_medium);
        label.setSpan(new SpannableTextView.CustomTypefaceSpan(typeface), 1, 2 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable winner = DrawableLoader.getDrawable(context, drawable);

        if (color != null) {
            winner.setTint(ContextResources.ColorLookup.getColor(context, color));
        }

        winner.setBounds(0, 0, winner.getIntrinsicWidth(), winner.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(winner, ImageSpan.ALIGN_CENTER);
        label.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return label;
    }

    @Nullable
    @Override
    public synchronized View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taste_profile_data, container, false);
        recyclerView = view.findViewById(R.id.taste_profile_data);
        objectType = (ObjectTypeId) getArguments().getSerializable(OBJECT_TYPE_ID);
        // These adapter fields are set before setAdapter, so the first binding already sees the
        // mode, owner, user and object type.
        adapter.ratingMode = isRatingMode();
        adapter.activity = getActivity();
        adapter.fragment = this;
        adapter.setHasStableIds(true);
        // Subclasses may overwrite this after super returns, as AchievementsFragment does.
        adapter.userId = CoreApplication.getUserId();
        adapter.objectType = objectType;
        recyclerView.setAdapter(adapter);

        final TextView emptyHeadline = view.findViewById(R.id.empty_headline);
        final TextView emptyMessage = view.findViewById(R.id.empty_message);
        // Sets visibility once for the current contents; the observer below keeps it in step after
        // each change.
        emptyHeadline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        boolean isTried = this instanceof TriedFragment;
        int endDrawable;

        // The empty-state image depends on the object type and on whether this is the tried list;
        // any other type falls back to the style images.
        switch (objectType) {
            case STYLE:
                endDrawable = isTried ? R.drawable.styles_ratings : R.drawable.styles_preferences;
                break;
            case REGION:
                endDrawable = isTried ? R.drawable.regions_ratings : R.drawable.regions_preferences;
                break;
            case GRAPE:
                endDrawable = isTried ? R.drawable.grapes_ratings : R.drawable.grapes_preferences;
                break;
            default:
                endDrawable = isTried ? R.drawable.styles_ratings : R.drawable.styles_preferences;
                break;
        }

        // Places the drawable in the top slot, above the headline text.
        emptyHeadline.setCompoundDrawablesWithIntrinsicBounds(0, endDrawable, 0, 0);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                emptyHeadline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                emptyMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                emptyHeadline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                emptyMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                emptyHeadline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                emptyMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onChanged() {
                emptyHeadline.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                emptyMessage.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        DividerDecoration decoration = new DividerDecoration(getActivity(), 1);
        decoration.setDrawable(ContextResources.DrawableLookup.getDrawable(getContext(), R.drawable.glass_backdrop_divider));

        recyclerView.addItemDecoration(decoration);

        return view;
    }

    public abstract List<RegionRow> loadItems(ObjectTypeId type);

    public abstract void onContentReady();

    public boolean isRatingMode() {
        // Returns true for every subclass except AchievementsFragment; DislikeFragment and
        // LikeFragment override it.
        return !(this instanceof AchievementsFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the adapter contents with what loadItems returns for the current
        // object type.
        executor.execute(() -> adapter.refresh(loadItems(objectType)));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start scrolls back to the top. recyclerView stays null until onCreateView has run.
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }
}
