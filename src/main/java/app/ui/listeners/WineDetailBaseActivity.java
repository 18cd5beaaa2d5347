/*
 * Shows details for one object, picked by the "object_id" intent extra, inside a bottom sheet that
 * closes the activity when hidden. onCreate binds the views and fills the country flag and rank
 * label. It then loads the user's stored preferences into preferencesByObjectId and styles the
 * preference view from that map. Subclasses supply the object type, texts, filters and data
 * loading. refreshData runs on every onResume and on each PreferenceEvent delivered while the
 * activity is registered between onStart and onStop. The show* helpers fill and reveal views once
 * subclass data arrives.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.ids.R$color;
import com.soltator.marketsection.ids.R$drawable;
import com.soltator.marketsection.ids.R$id;
import com.soltator.marketsection.ids.R$layout;
import com.soltator.marketsection.ids.R$plurals;
import com.soltator.marketsection.ids.R$string;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.actions.ActivityActionListener;
import app.compat.ContextColors;
import app.events.PreferenceEvent;
import app.feed.FeedActionListener;
import app.filters.FilterType;
import app.images.ImageLoader;
import app.listeners.DispatchingClickListener;
import app.merchandising.UserVintageAdapter;
import app.navigation.GridSpanLookup;
import app.navigation.SpanConfig;
import pricerange.PriceRangeRepository;
import repository.WineStyleRepository;
import rows.RegionRow;
import styles.WineStyleType;
import app.util.ValuePair;
import common.ImageUrls;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class WineDetailBaseActivity extends BaseActivity {
    /**
     * Shared by all instances and built with 3. showUserVintages uses its spanCount as the grid's
     * column count and passes it to GridSpanLookup.
     */
    public static final SpanConfig gridConfig = new SpanConfig(3);
    /**
     * A value of -1 means no id was passed, and onCreate finishes the screen when it stays -1.
     */
    public long objectId = -1;
    /**
     * View fields stay null until onCreate binds them, and they are never bound when onCreate
     * leaves early for a missing id.
     */
    public TextView exploreDescriptionView;
    public TextView preferenceView;
    public TextView titleView;
    public TextView regionCountryView;
    public TextView ratingsAmountView;
    public TextView xRatedView;
    public TextView seeAllRatingsView;
    public TextView localRankView;
    public TextView inLocalView;
    public TextView networkRankView;
    public TextView exploreTitleView;
    public TextView notYetRatedView;
    public Button searchButton;
    public Chip ratingChip;
    public RecyclerView ratingsRecyclerView;
    public ImageView flagView;
    public ImageView regionFlagView;
    public ImageView exploreImageView;
    public Group rankingGroup;
    public RegionRow regionRow;
    public TypeOf typeOf;
    public SoltatorGoRestInterface restInterface;
    /**
     * Keyed by object id. loadPreferences rebuilds it and refreshPreference reads it, so
     * loadPreferences must run first.
     */
    public Map<Long, UserWinePreference> preferencesByObjectId = new HashMap<>();

    public abstract ObjectTypeId getObjectType();

    public abstract WineStyleType getSectionData();

    public void hideSeeAllRatings() {
        this.seeAllRatingsView.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter and grid on each call. GridSpanLookup receives this list's size, so the
     * span layout matches only the list passed here.
     */
    public void showUserVintages(List<UserVintage> list) {
        UserVintageAdapter userVintageAdapter = new UserVintageAdapter(list, this);
        this.ratingsRecyclerView.setAdapter(userVintageAdapter);
        SpanConfig config = WineDetailBaseActivity.gridConfig;
        RecyclerView recyclerView = this.ratingsRecyclerView;
        int size = list.size();
        GridLayoutManager manager = new GridLayoutManager(this, config.spanCount);
        manager.setSpanSizeLookup(new GridSpanLookup(config, size));
        recyclerView.setLayoutManager(manager);
    }

    public void showSeeAllRatings(int i) {
        // The count fills the see_all_x_ratings format argument, so 42 yields that string
        // formatted with 42.
        this.seeAllRatingsView.setText(getString(R$string.see_all_x_ratings, new Object[]{Integer.valueOf(i)}));
        this.seeAllRatingsView.setOnClickListener(new FallbackActionClickListener(this, 1));
        this.seeAllRatingsView.setVisibility(View.VISIBLE);
    }

    public abstract String exploreTitle();

    public void showExploreDescription(String str) {
        this.exploreDescriptionView.setText(str);
        this.exploreDescriptionView.setVisibility(View.VISIBLE);
    }

    public void showExploreImage(String str) {
        // fit and centerCrop scale the image to fill the view's laid-out size and crop the
        // overflow, then the corner transform rounds it. The null callback means load errors are
        // not reported here.
        RequestCreator request = ImageLoader.get().load(ImageUrls.toUrl(str));
        request.fit();
        request.centerCrop();
        Transformation transformationCornerRadiusFourteen = PicassoHelper.transformationCornerRadiusFourteen;
        request.transform(transformationCornerRadiusFourteen);
        request.into(this.exploreImageView, null);
        this.exploreImageView.setVisibility(View.VISIBLE);
        this.exploreImageView.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 28));
    }

    public final void showPreferenceState(boolean z) {
        // true selects the positive background, icon, you_like_this text and cash_bold colour.
        // false selects the cork background, negative icon, not_for_you text and cork_bold colour.
        this.preferenceView.setBackgroundResource(z ? R$drawable.cash_bright_background : R$drawable.cork_bright_background);
        this.preferenceView.setCompoundDrawablesWithIntrinsicBounds(z ? R$drawable.super_card_positive_response : R$drawable.super_card_negative_response, 0, 0, 0);
        this.preferenceView.setText(z ? R$string.you_like_this : R$string.not_for_you);
        this.preferenceView.setTextColor(ContextColors.Resolver.getColor(this, z ? R$color.cash_bold : R$color.cork_bold));
    }

    public void showRanking(Ranking ranking, Ranking ranking2) {
        // Both rankings are required. If either is null, the ranking group keeps its current
        // visibility.
        if (ranking == null || ranking2 == null) {
            return;
        }
        // Grouping pattern with English symbols, so separators are commas on any device locale: a
        // rank of 1234567 prints as 1,234,567.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        this.localRankView.setText(getString(R$string.number_x_rank, new Object[]{decimalFormat.format(ranking.getCurrent_rank())}));
        this.networkRankView.setText(getString(R$string.number_x_rank, new Object[]{decimalFormat.format(ranking2.getCurrent_rank())}));
        this.rankingGroup.setVisibility(View.VISIBLE);
    }

    public void showRating(float f, int i) {
        this.ratingChip.setText(TextUtils.getRatingString(f));
        this.ratingChip.setVisibility(View.VISIBLE);
        // i both picks the quantity form of ratings_plural and fills its format argument.
        this.ratingsAmountView.setText(getResources().getQuantityString(R$plurals.ratings_plural, i, new Object[]{Integer.valueOf(i)}));
        this.notYetRatedView.setVisibility(View.GONE);
    }

    public void showXRated(int i) {
        // A count of zero or below leaves the view as it was instead of hiding it.
        if (i > 0) {
            this.xRatedView.setVisibility(View.VISIBLE);
            this.xRatedView.setText(xRatedText(i));
        }
    }

    public final void refreshPreference() {
        // A stored INTERESTED entry shows the liked state, and UNINTERESTED shows the not-for-you
        // state. An entry with a null or other group changes nothing, so the previous style
        // remains.
        if (this.preferencesByObjectId.containsKey(Long.valueOf(this.objectId))) {
            WinePreferenceGroup winePreferenceGroup = this.preferencesByObjectId.get(Long.valueOf(this.objectId)).getWinePreferenceGroup();
            if (winePreferenceGroup != null) {
                switch (winePreferenceGroup) {
                    case INTERESTED:
                        showPreferenceState(true);
                        break;
                    case UNINTERESTED:
                        showPreferenceState(false);
                        break;
                    default:
                        break;
                }
            }
            return;
        }
        // Neutral set-preference style for objects with no stored preference.
        this.preferenceView.setBackgroundResource(R$drawable.fancy_price_button_shape);
        this.preferenceView.setCompoundDrawablesWithIntrinsicBounds(R$drawable.neutral_response_20dp, 0, 0, 0);
        this.preferenceView.setText(R$string.upp_set_preference);
        this.preferenceView.setTextColor(ContextColors.Resolver.getColor(this, R$color.ruby_bold));
    }

    public abstract int searchButtonLabel();

    public abstract void setPreferenceEnabled(boolean z);

    public abstract String xRatedText(int i);

    public void loadPreferences() {
        // Clearing first drops preferences that were removed. If two entries share an object id,
        // the later one wins, and the repository result must be an ArrayList for the cast to pass.
        this.preferencesByObjectId.clear();
        for (UserWinePreference userWinePreference : (ArrayList<UserWinePreference>) (ArrayList) WineStyleRepository.getUserPreferences(CoreApplication.getDatabase(), getObjectType())) {
            this.preferencesByObjectId.put(userWinePreference.getObjectId(), userWinePreference);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a successful result for request 9005 reloads. The type data, then the map, then the
        // view are refreshed in that order, because refreshPreference reads the map.
        if (i2 == RESULT_OK && i == 9005) {
            CoreApplication.getDatabase();
            this.typeOf = WineStyleRepository.getTypeOf(getObjectType(), this.objectId);
            loadPreferences();
            refreshPreference();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must precede every findViewById below.
        setContentView(R$layout.activity_upp_part4_detail_base);
        Toolbar toolbar = (Toolbar) findViewById(R$id.toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R$drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this, toolbar);
        }
        getWindow().setStatusBarColor(ContextColors.Resolver.getColor(getBaseContext(), android.R.color.transparent));
        // When the sheet reaches the hidden state the activity closes, so dragging the sheet away
        // acts like the close button.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((NestedScrollView) findViewById(R$id.bottom_sheet));
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                // Close the screen once the sheet is hidden.
                if (i == 5) {
                    WineDetailBaseActivity.this.supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View view, float f) {
            }
        };
        // Added once: the behaviour keeps no callback twice.
        behavior.addBottomSheetCallback(sheetCallback);
        Bundle extras = getIntent().getExtras();
        // Without extras or the key, objectId keeps -1.
        if (extras != null && extras.containsKey("object_id")) {
            this.objectId = extras.getLong("object_id");
        }
        CoreApplication.getDatabase();
        // This runs even for -1, before the id check.
        this.typeOf = WineStyleRepository.getTypeOf(getObjectType(), this.objectId);
        // Returning here skips all view binding, listeners and the preference load below.
        if (this.objectId == -1) {
            supportFinishAfterTransition();
            return;
        }
        this.preferenceView = (TextView) findViewById(R$id.preference);
        this.preferenceView.setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 21));
        this.titleView = (TextView) findViewById(R$id.title);
        this.titleView.setOnClickListener(new com.stripe.android.paymentsheet.f_2(this, 26));
        this.regionFlagView = (ImageView) findViewById(R$id.region_flag);
        this.regionCountryView = (TextView) findViewById(R$id.region_country);
        this.xRatedView = (TextView) findViewById(R$id.x_rated);
        this.ratingChip = (Chip) findViewById(R$id.rating);
        this.ratingsAmountView = (TextView) findViewById(R$id.ratings_amount);
        this.ratingsRecyclerView = (RecyclerView) findViewById(R$id.ratings_recycler_view);
        this.seeAllRatingsView = (TextView) findViewById(R$id.see_all_ratings);
        this.flagView = (ImageView) findViewById(R$id.flag);
        this.localRankView = (TextView) findViewById(R$id.local_rank);
        this.inLocalView = (TextView) findViewById(R$id.in_local);
        this.networkRankView = (TextView) findViewById(R$id.network_rank);
        this.rankingGroup = (Group) findViewById(R$id.ranking_group);
        this.exploreTitleView = (TextView) findViewById(R$id.explore_title);
        this.notYetRatedView = (TextView) findViewById(R$id.not_yet_rated);
        this.exploreDescriptionView = (TextView) findViewById(R$id.explore_description);
        findViewById(R$id.read_more).setOnClickListener(new DispatchingClickListener(this, 26));
        this.exploreImageView = (ImageView) findViewById(R$id.explore_image);
        this.searchButton = (Button) findViewById(R$id.search);
        // The country code comes from settings, with "us" when unset, and drives both the flag and
        // the local-rank label.
        String string = CoreApplication.instance.getPrefs().getString("pref_key_country", "us");
        this.flagView.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, string));
        // getDisplayCountry() names the country in the JVM's default display locale, so "us" shows
        // as United States under English.
        String displayCountry = new Locale(CoreApplication.locale.getLanguage(), string).getDisplayCountry();
        this.inLocalView.setText(getString(R$string.upp_in_local_rank, new Object[]{displayCountry}));
        // These abstract hooks run inside onCreate, so subclass overrides cannot rely on state
        // they set after calling super.onCreate.
        this.notYetRatedView.setText(notYetRatedText());
        this.exploreTitleView.setText(exploreTitle());
        this.exploreTitleView.setOnClickListener(new ActivityActionListener(this, 2));
        this.searchButton.setText(searchButtonLabel());
        this.searchButton.setOnClickListener(new FeedActionListener(this, 2));
        // Placed last because refreshPreference styles preferenceView, which is only bound above.
        loadPreferences();
        refreshPreference();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PreferenceEvent preferenceEvent) {
        refreshData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button, drawn with the close icon, finishes with the transition, as a hidden
        // sheet does.
        if (menuItem.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the first onCreate and on every later return to the foreground.
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, matching the register in onStart, so a stopped activity
        // gets no events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public abstract String notYetRatedText();

    public ValuePair<Float, Float> getPriceRange() {
        PriceRange priceRange = PriceRangeRepository.getPriceRange();
        // Returns the stored default minimum and maximum as floats, or a pair of two nulls when no
        // range or defaults exist, so callers must handle null halves.
        return (priceRange == null || priceRange.defaults == null) ? new ValuePair<Float, Float>(null, null) : new ValuePair<Float, Float>(Float.valueOf((float) priceRange.defaults.minimum), Float.valueOf((float) priceRange.defaults.maximum));
    }

    /**
     * Called from onResume and for each PreferenceEvent, so it can run many times per screen.
     */
    public abstract void refreshData();

    public abstract HashMap<FilterType, ArrayList<String>> getSearchFilters();

    public abstract void loadData();
}
