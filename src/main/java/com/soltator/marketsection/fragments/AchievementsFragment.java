/*
 * Lists a user's style achievements on the base list screen and adds section headers to it.
 * newInstance stores the style type, a country code and a user id in the arguments. loadItems
 * reads that user id back when the base class reloads on resume. onCreateView points the shared
 * adapter at the same user and adds a header decoration. The decoration splits rows scoring above
 * 100 from the rest: winners get the entity name with a winner icon, and the others get a top-ten
 * heading for the country with its flag.
 */
package com.soltator.marketsection.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import repository.WineStyleRepository;

import app.merchandising.StyleAdapter;
import app.navigation.SqlConstants;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.ViewUtils;

import decorations.SectionHeaderDecoration;

import rows.RegionRow;

import java.util.List;

public class AchievementsFragment extends BaseUPPFragment {

    /**
     * The country is stored with putSerializable but read with getString; this works because a
     * String is serializable and the key is the same.
     */
    public static AchievementsFragment newInstance(String country, long userId) {
        Bundle args = new Bundle();

        args.putSerializable(BaseUPPFragment.OBJECT_TYPE_ID, ObjectTypeId.STYLE);
        args.putSerializable(BaseUPPFragment.ARG_COUNTRY, country);
        args.putLong(BaseUPPFragment.ARG_USER_ID, userId);

        AchievementsFragment fragment = new AchievementsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public List<RegionRow> loadItems(ObjectTypeId type) {
        // Uses the user id from the arguments rather than CoreApplication.getUserId(), unlike the
        // sibling fragments; the type parameter is not used.
        long userId = getArguments().getLong(ARG_USER_ID);

        return WineStyleRepository.loadAchievements(userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recycler_view = root.findViewById(R.id.taste_profile_data);
        final StyleAdapter adapter = (StyleAdapter) recycler_view.getAdapter();

        // Overwrites the signed-in user id that the base onCreateView has just assigned, so it
        // must come after the super call.
        adapter.userId = getArguments().getLong(ARG_USER_ID);

        int sectionHeaderHeight = getResources().getDimensionPixelSize(R.dimen.section_header_top_height);
        recycler_view.addItemDecoration(
                new SectionHeaderDecoration(
                        sectionHeaderHeight,
                        true,
                        new SectionHeaderDecoration.Callbacks() {
                            @Override
                            public boolean isSectionStart(int position) {
                                RegionRow item = adapter.getItem(position);
                                if (item == null || position == RecyclerView.NO_POSITION) {
                                    return false;
                                } else if (position == 0) {
                                    return true;
                                } else {
                                    // A new section starts where the rows cross the winner threshold
                                    boolean lastSlotWasWinner = adapter.getItem(position - 1).score > 100;
                                    boolean thisSlotIsWinner = item.score > 100;
                                    return lastSlotWasWinner != thisSlotIsWinner;
                                }
                            }

                            @Override
                            public SpannableString getHeaderText(int position) {
                                RegionRow item = adapter.getItem(position);
                                if (item == null) {
                                    return new SpannableString("");
                                } else {
                                    SpannableString label;
                                    String countryCode = getArguments().getString(ARG_COUNTRY);
                                    // Winner rows with an entity return at once with a label from
                                    // buildRatingLabel at a fixed rating of 100, so they get no
                                    // flag. All other rows fall through to the country heading.
                                    if (item.getEntity() != null && item.score > 100) {
                                        return buildRatingLabel(getContext(), null, R.drawable.ic_winner_16dp, item.getEntity().getName(), 100);
                                    } else {
                                        // The two leading spaces leave character 0 free for the
                                        // flag image span set below.
                                        label = new SpannableString("  " + getString(R.string.top_ten_in_heading, SqlConstants.getCountryName(getArguments().getString(ARG_COUNTRY))));
                                    }

                                    if (countryCode != null) {
                                        Drawable flag = ViewUtils.getCountryFlagDrawable(getContext(), countryCode);
                                        // ImageSpan needs explicit bounds; the intrinsic size
                                        // draws the flag at its natural size.
                                        flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());

                                        ImageSpan span = new ImageSpan(flag, ImageSpan.ALIGN_CENTER);
                                        label.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    }

                                    return label;
                                }
                            }

                            @Override
                            public ColorSet getHeaderColor(int position) {
                                RegionRow item = adapter.getItem(position);
                                // GRAPEVINE marks rows scoring above 100, GOLDEN the rest, and
                                // TRANSPARENT a missing row.
                                return item != null ? item.score > 100 ? ColorSet.GRAPEVINE : ColorSet.GOLDEN : ColorSet.TRANSPARENT;
                            }

                            @Override
                            public int getHeaderMargin(int adapterPosition) {
                                return 0;
                            }
                        }));

        return root;
    }

    @Override
    public void onContentReady() {

    }
}
