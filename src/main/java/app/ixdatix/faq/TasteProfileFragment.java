/*
 * Shows the user's wine taste profile in a single-section RecyclerView. When the view is created,
 * it reads the top liked and disliked style, region and grape, with their counts, from the local
 * database and binds them to the section. On each resume it fetches the profile from the server,
 * saves it locally when the response succeeds, and then reads the database again. Whether the
 * request succeeds or fails, the section ends up showing whatever the database holds.
 */
package app.ixdatix.faq;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.composite.CompositeAdapter;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import database.DaoProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import preferences.PreferenceStore;

import ixdatix.TasteProfileSection;

import repository.WineStyleRepository;

public class TasteProfileFragment extends Fragment {

    public static final int CODE_NONE = 0;
    /**
     * Never assigned in this class, yet onResume calls it, so it must be set before the fragment
     * resumes.
     */
    public SoltatorGoRestInterface restInterface;
    /**
     * Built only in onViewCreated, and only when arguments exist; bindProfileData dereferences it,
     * so binding relies on that step having run.
     */
    public TasteProfileAdapter adapter;

    public TasteProfileFragment() {
        super(R.layout.fragment_wine_club_faq_taste_profile);
    }

    /**
     * Static entry point so the anonymous network callback in onResume can re-run the private
     * binding.
     */
    public static void refresh(TasteProfileFragment fragment) {
        fragment.bindProfileData();
    }

    /**
     * Runs six lookups, a top item plus a count for each of style, region and grape in both the
     * interested and the uninterested group, all on the calling thread and against the local
     * database.
     */
    private void bindProfileData() {
        long user_id = CoreApplication.getUserId();
        WinePreferenceGroup group = WinePreferenceGroup.INTERESTED;
        WineStyle interestedStyle = WineStyleRepository.topStyle(user_id, group);
        // Count queries take the user-rating table, the entity table, the joining column, the user
        // id and the object type, so each entity kind passes its own set of tables.
        int interestedStyleCount = WineStyleRepository.interestedCount(
                DaoProvider.userWineStyleDao().getTablename(),
                DaoProvider.wineStyleDao().getTablename(),
                UserWineStyleDao.Properties.Style_id.columnName,
                CoreApplication.getUserId(),
                ObjectTypeId.STYLE
        );
        long user_idn = CoreApplication.getUserId();
        group = WinePreferenceGroup.UNINTERESTED;
        WineStyle unInterestedStyle = WineStyleRepository.topStyle(user_idn, group);
        int unInterestedStyleCount = WineStyleRepository.uninterestedCount(
                DaoProvider.userWineStyleDao().getTablename(),
                DaoProvider.wineStyleDao().getTablename(),
                UserWineStyleDao.Properties.Style_id.columnName,
                CoreApplication.getUserId(),
                ObjectTypeId.STYLE
        );
        // user_id and group are reassigned before every lookup; each top-item call uses the values
        // set just above it.
        user_id = CoreApplication.getUserId();
        group = WinePreferenceGroup.INTERESTED;
        Region interestedRegion = WineStyleRepository.topRegion(user_id, group);
        int interestedRegionCount = WineStyleRepository.interestedCount(
                DaoProvider.userRatedRegionDao().getTablename(),
                DaoProvider.regionDao().getTablename(),
                UserRatedRegionDao.Properties.RegionId.columnName,
                CoreApplication.getUserId(),
                ObjectTypeId.REGION
        );
        user_id = CoreApplication.getUserId();
        group = WinePreferenceGroup.UNINTERESTED;
        Region unInterestedRegion = WineStyleRepository.topRegion(user_id, group);
        int unInterestedRegionCount = WineStyleRepository.uninterestedCount(
                DaoProvider.userRatedRegionDao().getTablename(),
                DaoProvider.regionDao().getTablename(),
                UserRatedRegionDao.Properties.RegionId.columnName,
                CoreApplication.getUserId(),
                ObjectTypeId.REGION
        );

        user_id = CoreApplication.getUserId();
        group = WinePreferenceGroup.INTERESTED;
        Grape interestedGrape = WineStyleRepository.topGrape(user_id, group);
        int interestedGrapeCount = WineStyleRepository.interestedCount(
                DaoProvider.userRatedGrapeDao().getTablename(),
                DaoProvider.grapeDao().getTablename(),
                UserRatedGrapeDao.Properties.GrapeId.columnName,
                CoreApplication.getUserId(),
                ObjectTypeId.GRAPE
        );

        user_id = CoreApplication.getUserId();
        group = WinePreferenceGroup.UNINTERESTED;
        Grape unInterestedGrape = WineStyleRepository.topGrape(user_id, group);
        int unInterestedGrapeCount = WineStyleRepository.uninterestedCount(
                DaoProvider.userRatedGrapeDao().getTablename(),
                DaoProvider.grapeDao().getTablename(),
                UserRatedGrapeDao.Properties.GrapeId.columnName,
                CoreApplication.getUserId(),
                ObjectTypeId.GRAPE
        );
        // Twelve positional values in the fixed order style, region, grape, each as interested
        // item, its count, uninterested item and its count; this must match the parameter order of
        // bind.
        adapter.item.bind(interestedStyle, interestedStyleCount, unInterestedStyle, unInterestedStyleCount, interestedRegion, interestedRegionCount, unInterestedRegion, unInterestedRegionCount, interestedGrape, interestedGrapeCount, unInterestedGrape, unInterestedGrapeCount);
    }
    @Override
    public void onResume() {
        super.onResume();
        // A fresh request goes out on every resume, and both callback paths end in a refresh.
        restInterface
                .getWinePreferenceProfile(CoreApplication.getUserId())
                .enqueue(new Callback<WinePreferenceProfileBackend>() {
                    @Override
                    public void onResponse(Call<WinePreferenceProfileBackend> call, Response<WinePreferenceProfileBackend> response) {
                        // A non-successful response, for example a 404, skips the save but still
                        // refreshes from whatever is already stored.
                        if (response.isSuccessful()) {
                            try {
                                // An exception while saving is logged and swallowed, so the
                                // refresh below still runs.
                                PreferenceStore.save(CoreApplication.getUserId(), response.body());
                            } catch (Exception e) {
                                Log.e("IxdaTixFAQTasteProfileFragment", "Exception", e);
                            }
                        }
                        TasteProfileFragment.refresh(TasteProfileFragment.this);
                    }
                    @Override
                    public void onFailure(Call<WinePreferenceProfileBackend> call, Throwable throwable) {
                        Log.e("IxdaTixFAQTasteProfileFragment", "onFailure");
                        TasteProfileFragment.refresh(TasteProfileFragment.this);
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, no adapter is created and the list is left empty.
        if(getArguments() == null)
            return;
        // getLong returns 0 when the key is missing, so a bundle without this key still builds an
        // adapter, with an id of 0.
        long ixdaTixId = getArguments().getLong("wine_club_id");
        adapter = new TasteProfileAdapter(getActivity(), ixdaTixId);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        // Binds local data at once, so the list is filled before the network response in onResume
        // arrives.
        bindProfileData();
    }

    /**
     * Holds exactly one section, the taste-profile section, which bindProfileData fills in through
     * the item field.
     */
    public static class TasteProfileAdapter extends CompositeAdapter {

        public final TasteProfileSection item;

        public TasteProfileAdapter(Activity activity, long userClubId) {
            item = new TasteProfileSection(this, activity, userClubId);
            // sections is inherited from CompositeAdapter; adding the item here is what makes it
            // display.
            sections.add(item);
        }
    }
}
