/*
 * A profile tab listing the styles, regions or grapes a user has rated. loadItems picks the
 * repository query by object type for the user id in the arguments. onCreateView sets the
 * empty-state texts, passes the user id to the adapter and builds a section header decoration
 * whose callback groups consecutive rows by getGroup and picks label, icon and colours by group
 * id. onContentReady attaches that decoration only when a row with view type 6 or higher exists,
 * and on the user's own page passes the object type to the adapter and rebinds it.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import repository.WineStyleRepository;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;

import decorations.SectionHeaderDecoration;

import java.util.List;

import rows.RegionRow;

import app.merchandising.StyleAdapter;

// Fragment that shows already tried wines
public class TriedFragment extends BaseUPPFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Built in onCreateView and attached in onContentReady, so onCreateView has to run first.
     */
    public SectionHeaderDecoration sectionDecoration;

    @Override
    public void onContentReady() {
        // Section headers are only added once a row with view type 6 or higher is present.
        boolean userHasTriedList = false;
        // The row scan holds the adapter's lock, so it does not overlap other code that
        // synchronizes on the same adapter.
        synchronized (adapter) {
            for(RegionRow row : adapter.rows) {
                if(row.viewType >= 6) {
                    userHasTriedList = true;
                    break;
                }
            }
        }

        if(userHasTriedList) {
            // Removing before adding keeps the decoration from being attached twice when
            // onContentReady runs more than once.
            recyclerView.removeItemDecoration(sectionDecoration);
            recyclerView.addItemDecoration(sectionDecoration);
        }

        // If we're on the user's own page, make sure to use the colouring of the objectType.
        long userId = getArguments().getLong("arg_user_id");
        if ((ObjectTypeId.STYLE.equals(objectType) || ObjectTypeId.REGION.equals(objectType) || ObjectTypeId.GRAPE.equals(objectType))
                && userId == CoreApplication.getUserId()
                && adapter.getItems() != null && adapter.getItems().size() > 0) {
            StyleAdapter adapterToUpdate = adapter;
            adapterToUpdate.objectType = objectType;
            // notifyDataSetChanged rebinds every row so the new objectType colouring shows at
            // once.
            adapterToUpdate.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isRatingMode() {
        return false;
    }

    @Override
    public List<RegionRow> loadItems(ObjectTypeId objectType) {
        long userId = getArguments().getLong("arg_user_id");
        switch (objectType) {
            case STYLE:
                return WineStyleRepository.getRatedStyles(userId);
            case REGION:
                return WineStyleRepository.getRatedRegions(userId);
            default:
                // GRAPE and every other object type fall through to the rated grapes query.
                return WineStyleRepository.getRatedGrapes(userId);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TextView emptyHeadline = (TextView) view.findViewById(R.id.empty_headline);
        TextView emptyMessage = (TextView) view.findViewById(R.id.empty_message);

        emptyHeadline.setText(R.string.you_havent_rated_any_wine_yet);
        emptyMessage.setText(R.string.remember_to_rate_the_wines_you_drink);


        long userId = getArguments().getLong("arg_user_id");
        // The adapter receives the same user id that loadItems queries with.
        adapter.userId = userId;

        sectionDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), true, new SectionHeaderDecoration.SectionCallback() {
            @Override
            public boolean isSectionStart(int position) {
                RegionRow region = adapter.getItem(position);
                boolean isSectionStart = false;

                // Example with groups A, A, B at positions 0 to 2: position 0 starts a section,
                // position 1 does not since A equals A, and position 2 does since A differs from
                // B.
                if (region != null && position != RecyclerView.NO_POSITION) {
                    if (position == DEFAULT_POSITION) {
                        isSectionStart = true;
                    } else {
                        RegionRow previous = adapter.getItem(position -1);
                        // When the previous row has no group, a section starts only if the current
                        // row has one.
                        if (previous == null || previous.getGroup() == null) {

                            if (region.getGroup() == null) {
                                isSectionStart = false;
                            } else if (region.getGroup() != null) {
                                isSectionStart = true;
                            }
                        } else {
                            isSectionStart = !previous.getGroup().equals(region.getGroup());
                        }
                    }
                }

                return isSectionStart;
            }

            @Override
            public SpannableString createHeaderText(int position) {
                RegionRow region = adapter.getItem(position);
                if (region != null && region.getGroup() != null) {
                    String text = region.getGroup().getName();
                    int count = region.getGroup().getThresholds_ratings_count();

                    int id = region.getGroup().getId();
                    // Group ids 3, 2 and 1 get a background colour and icon; 4 gets an icon with
                    // no colour, and any other id is drawn like 1.
                    switch (id) {
                        case 4:
                            return buildRatingLabel(getContext(), null, R.drawable.ic_winner_16dp, text, count);
                        case 3:
                            return buildRatingLabel(getContext(), R.color.casetta_light, R.drawable.ic_honour_16, text, count);
                        case 2:
                            return buildRatingLabel(getContext(), R.color.cork_light, R.drawable.ic_handpicked_16dp, text, count);
                        case 1:
                        default:
                            return buildRatingLabel(getContext(), R.color.barrel_light, R.drawable.ic_corkscrew_16dp, text, count);
                    }
                } else {
                    // Only position 0 can be a section start without a group, and it gets this
                    // empty header text.
                    return new SpannableString("");
                }
            }

            @Override
            public int getHeaderOffset(int position) {
                return 0;
            }

            @Override
            public ColorSet getHeaderColorSet(int position) {
                RegionRow region = adapter.getItem(position);
                if (region != null && region.getGroup() != null) {
                    int id = region.getGroup().getId();
                    switch (id) {
                        case 4:
                            return ColorSet.GRAPEVINE;
                        case 3:
                            return ColorSet.CASETTA;
                        case 2:
                            return ColorSet.CORK;
                        case 1:
                        default:
                            return ColorSet.BARREL;
                    }
                }
                // Rows with no item or no group get a transparent header.
                return ColorSet.TRANSPARENT;
            }
        });

        return view;
    }
}
