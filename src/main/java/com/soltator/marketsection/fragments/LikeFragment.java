/*
 * Lists the signed-in user's liked styles, regions or grapes, chosen by the object type argument.
 * loadItems turns the type into two table names and an id column and passes them to
 * WineStyleRepository.loadLiked. onCreateView fills in empty-state texts for that type after the
 * base class builds the view. Rating mode is on.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import repository.WineStyleRepository;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.marketsection.R;

import java.util.List;

import rows.RegionRow;

import database.DaoProvider;

public class LikeFragment extends BaseUPPFragment {

    @Override
    public List<RegionRow> loadItems(ObjectTypeId type) {
        // Each case supplies the entity table, its per-user table, the per-user entity-id column
        // name, the user id and the type. A type that is neither STYLE nor REGION loads grapes.
        switch (type) {
            case STYLE: {
                // The user comes from CoreApplication, not from the fragment arguments.
                long userId = CoreApplication.getUserId();
                return WineStyleRepository.loadLiked(
                        DaoProvider.getWineStyleDao().getTablename(),
                        DaoProvider.getUserWineStyleDao().getTablename(),
                        UserWineStyleDao.Properties.Style_id.columnName,
                        userId,
                        ObjectTypeId.STYLE);
            }

            case REGION: {
                long userId = CoreApplication.getUserId();
                return WineStyleRepository.loadLiked(
                        DaoProvider.getRegionDao().getTablename(),
                        DaoProvider.getUserRatedRegionDao().getTablename(),
                        UserRatedRegionDao.Properties.RegionId.columnName,
                        userId,
                        ObjectTypeId.REGION);
            }

            default: {
                long userId = CoreApplication.getUserId();
                return WineStyleRepository.loadLiked(
                        DaoProvider.getGrapeDao().getTablename(),
                        DaoProvider.getUserRatedGrapeDao().getTablename(),
                        UserRatedGrapeDao.Properties.GrapeId.columnName,
                        userId,
                        ObjectTypeId.GRAPE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because the empty-state views only exist once the base class has
        // inflated the layout.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        TextView emptyHeadline = root.findViewById(R.id.empty_headline);
        TextView emptyMessage = root.findViewById(R.id.empty_message);
        ObjectTypeId id = (ObjectTypeId) getArguments().getSerializable(BaseUPPFragment.OBJECT_TYPE_ID);

        // Sets only the texts; the base class controls their visibility and image. An unmatched
        // type keeps the inflated texts.
        switch (id) {
            case STYLE:
                emptyHeadline.setText(R.string.know_some_styles_you_like);
                emptyMessage.setText(R.string.add_styles_you_like);
                break;
            case REGION:
                emptyHeadline.setText(R.string.know_some_regions_you_like);
                emptyMessage.setText(R.string.add_regions_you_like);
                break;
            case GRAPE:
                emptyHeadline.setText(R.string.know_some_grapes_you_like);
                emptyMessage.setText(R.string.add_grapes_you_like);
                break;

            default:
                break;
        }

        return root;
    }

    @Override
    public void onContentReady() {

    }

    @Override
    public boolean isRatingMode() {
        return true;
    }
}
