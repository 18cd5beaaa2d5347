package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.workers.DeleteWineWorker;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.fragments.PerfectBottleFragment;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.VintageDetailsViewModel;

import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiClient;
import cache.MarketBandCache;
import app.fragments.WishlistToggleListener;
import app.jobs.UpdateScanLocationJob;
import app.listeners2.StyleMedianPriceCallback;
import app.listeners2.VintageDetailsBaseActivity;
import app.navigation.DataRepository;
import app.navigation.ReviewShareUtils;
import app.dialogs.AddToMyWinesDialog;
import app.users.UserUtils;
import app.wine.details.ReviewListener;
import app.navigation.HighlightBinder;
import app.wine.details.FriendsReviewsAdapter;
import app.wine.details.HelpfulReviewsAdapter;
import app.wine.details.HighlightsSectionAdapter;
import app.wine.details.SectionTitled;
import app.wine.details.WineCriticsAdapter;
import app.scan.ScanLocationDialog;
import app.sections.ConcatAdapter;
import app.tasks2.DispatchTask;
import app.userlist.RowSection;
import app.winepage.ScannedAtBinder;
import database.DaoProvider;
import jobs.SaveUserVintageJob;
import retrofit2.Response;
import section.SectionAdapter;
import session.UserSession;
import soltator.web.app.R;
import wine.WineInfoAdapter;

/**
 * The vintage page (extras VINTAGE_ID, LOCAL_USER_VINTAGE_ID, local_label_id): the vintage and its
 * reviews, loaded from the server by VintageDetailsViewModel and kept in the database, with the way
 * to rate it.
 */
public class VintageDetailsActivity extends VintageDetailsBaseActivity implements ReviewListener, QuestionDialogFragmentSupport.Listener,
        AddToMyWinesDialog.Listener {
    public static final int REQUEST_REVIEW = 3;
    public static final int REQUEST_CHANGE_WINE = 5;
    public static final int REQUEST_EDIT_WINE = 2005;
    public static final int REQUEST_ALL_REVIEWS = 20011;

    public VintageDetailsViewModel viewModel;
    public long vintageId;
    public UserVintage userVintage;
    public TextView nameView;
    public TextView ratingView;
    /** The reviews section: up to four reviews, the way to all of them and to the review screen. */
    public HelpfulReviewsAdapter helpfulAdapter;
    /** Friends' reviews of the wine, or the way to find friends; shown to a signed-in user. */
    public FriendsReviewsAdapter friendsAdapter;
    public CheckBox wishlistToggle;
    public PerfectBottleFragment bottleFragment;
    /** The wine's highlights, and what critics and competitions gave it, as the server last sent them. */
    public final List<HighlightBinder.HighlightItem> highlights = new ArrayList<>();
    public final List<WineCriticsAdapter.CriticItem> criticItems = new ArrayList<>();
    public RecyclerView sectionsView;
    public final ConcatAdapter sectionsHost = new ConcatAdapter();
    public final VintageBaseFragment.State state = new VintageBaseFragment.State();
    public final WinePageData winePageData = new WinePageData();
    /** The vintage's market price, and the median price of its style (StyleMedianPriceCallback). */
    public Price currentPrice;
    public StyleMedianPriceBackend styleMedianPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DaoProvider.getUserVintageDao().load(intent.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        vintageId = intent.getLongExtra("VINTAGE_ID", userVintage != null && userVintage.getVintage_id() != null ? userVintage.getVintage_id() : 0L);
        if (vintageId == 0L) {
            finish();
            return;
        }
        state.vintageId = vintageId;
        state.source = intent.getStringExtra("from");
        setContentView(R.layout.activity_vintage_details);
        if (savedInstanceState == null) {
            bottleFragment = new PerfectBottleFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("bottle_shot_image", getWinePhotoUri(userVintage, null, null));
            bottleFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.bottle_shot, bottleFragment).commitNow();
        } else {
            bottleFragment = (PerfectBottleFragment) getSupportFragmentManager().findFragmentById(R.id.bottle_shot);
        }
        findViewById(R.id.bottle_shot).setOnClickListener(this::openImage);
        wishlistToggle = findViewById(R.id.wishlist_toggle);
        nameView = findViewById(R.id.vintage_name);
        ratingView = findViewById(R.id.rating_summary);
        helpfulAdapter = new HelpfulReviewsAdapter(sectionsHost, this);
        friendsAdapter = new FriendsReviewsAdapter(sectionsHost, this);
        sectionsView = findViewById(R.id.sections);
        sectionsView.setLayoutManager(new LinearLayoutManager(this));
        sectionsView.setAdapter(sectionsHost);
        findViewById(R.id.rate_button).setOnClickListener(this::openReview);
        findViewById(R.id.change_wine_button).setOnClickListener(this::changeWine);
        findViewById(R.id.edit_wine_button).setOnClickListener(this::editWine);
        findViewById(R.id.my_wines_button).setOnClickListener(this::openMyWines);
        show();
        SoltatorGoRestInterface service = ApiClient.getInstance().getService();
        service.getMixedCases(vintageId).enqueue(new app.listeners2.MixedCaseCallback(this));
        viewModel = new ViewModelProvider(this, new AbstractSavedStateViewModelFactory(this, intent.getExtras()) {
            @Override
            protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                return modelClass.cast(new VintageDetailsViewModel(handle, service, preferences, new DataRepository(service)));
            }
        }).get(VintageDetailsViewModel.class);
        // Each load of the view model is kept in the database first; the page shows what it holds.
        viewModel.userVintageData.observe(this, loaded -> {
            userVintage = loaded;
            show();
        });
        viewModel.vintageData.observe(this, vintage -> {
            show();
            // The price against the median price of its style in the user's market.
            if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getStyle_id() != null) {
                service.getStyleMedianPrice(vintage.getLocal_wine().getStyle_id(), ApiClient.getCountryCode()).enqueue(new StyleMedianPriceCallback(this));
            }
        });
        viewModel.reviews.observe(this, group -> show());
        viewModel.checkoutPrices.observe(this, this::showBuyingOptions);
        viewModel.highlights.observe(this, list -> {
            highlights.clear();
            if (list != null) {
                for (WineHighlightBackend highlight : list) {
                    highlights.add(HighlightBinder.HighlightItem.from(highlight));
                }
            }
            rebuildSections();
        });
        viewModel.critics.observe(this, items -> {
            criticItems.clear();
            criticItems.addAll(items);
            rebuildSections();
        });
    }

    /** The vintage shown now, with its sections and reviews, fetched again by the view model. */
    public void reload() {
        viewModel.executor.execute(new DispatchTask(viewModel, vintageId, 12));
    }

    @Override
    public Long getWineId() {
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        return vintage != null ? vintage.getWine_id() : null;
    }

    public void openReview(View view) {
        Intent intent = new Intent(this, DecimalReviewActivity.class).putExtra("VINTAGE_ID", vintageId);
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            // A wine rated before opens on the user's stars.
            if (userVintage.getRating() != null) {
                intent.putExtra("rating", userVintage.getRating());
            }
        }
        startActivityForResult(intent, REQUEST_REVIEW);
    }

    /** The review screen for the wine shown now (it may have been changed on this page). */
    @Override
    public void openReviews(Float rating, boolean forcedNewRating, boolean fromCamera, boolean fromNotification) {
        getIntent().putExtra("VINTAGE_ID", vintageId);
        super.openReviews(rating, forcedNewRating, fromCamera, fromNotification);
    }

    /** The user's wine was matched to the wrong wine: pick the right one. */
    public void changeWine(View view) {
        if (userVintage != null) {
            // With its label, so that the label scan takes the new wine too.
            startActivityForResult(new Intent(this, WineListForChangeWine.class).putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())
                    .putExtra("local_label_id", userVintage.getLocal_label_id() != null ? userVintage.getLocal_label_id() : 0L), REQUEST_CHANGE_WINE);
        }
    }

    /** Winery, wine and year of the user's wine, as the user corrects them (MultiClickListener case 10). */
    public void editWine(View view) {
        if (userVintage != null) {
            new app.listeners2.MultiClickListener(new app.winepage.WineHeaderBinder(this), userVintage, 10).onClick(view);
        }
    }

    /** The wine's photo on the whole screen, with its wishlist toggle. */
    public void openImage(View view) {
        android.net.Uri photo = getWinePhotoUri(userVintage, DaoProvider.getVintageDao().load(vintageId), null);
        Intent intent = new Intent(this, ShowImageActivity.class).putExtra("VINTAGE_ID", vintageId).putExtra("from", "Wine page");
        if (photo != null) {
            intent.putExtra("image_uri", photo.toString());
        }
        startActivityForResult(intent, ShowImageActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REVIEW && resultCode == RESULT_OK) {
            reload();
        } else if (requestCode == REQUEST_CHANGE_WINE && resultCode == RESULT_OK && data != null) {
            vintageId = data.getLongExtra("VINTAGE_ID", vintageId);
            state.vintageId = vintageId;
            // The user's wine now points at the picked vintage: the server is told too.
            jobManager.addJob(new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE));
            show();
            reload();
        } else if (requestCode == REQUEST_ALL_REVIEWS) {
            show();
        } else if (requestCode == REQUEST_EDIT_WINE && resultCode == RESULT_OK) {
            userVintage.refresh();
            show();
        } else if ((requestCode == 2013 || requestCode == 14634) && resultCode == RESULT_OK && data != null) {
            // The place picked for the user's wine (made there if it was new) goes to the server.
            userVintage = DaoProvider.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
            if (requestCode == 14634) {
                // The wine was made the user's there: the server gets it first, then its place.
                jobManager.addJob(new SaveUserVintageJob(userVintage, Boolean.TRUE, Boolean.TRUE));
            }
            jobManager.add(new UpdateScanLocationJob(userVintage));
            show();
        } else if (requestCode == ShowImageActivity.REQUEST_CODE) {
            // The wishlist may have changed there.
            userVintage = null;
            show();
        }
    }

    /** Answer 3 (remove from My Wines, asked by the My Wines dialog) removes the user's wine; the vintage stays shown. */
    @Override
    public void onQuestionAnswered(int id) {
        if (id == 3 && userVintage != null) {
            DeleteWineWorker.enqueue(userVintage);
            userVintage = null;
            show();
        }
    }

    /** The My Wines dialog added the vintage to the user's wines. */
    @Override
    public void onUserVintageChanged(UserVintage userVintage) {
        this.userVintage = userVintage;
        show();
    }

    /** Fetches the reviews of a vintage and keeps them in the database; offline, nothing changes. */
    public static void fetchReviews(long vintageId) {
        try {
            Response<List<ReviewBackend>> reviews = ApiClient.getInstance().getService().getReviews(vintageId).execute();
            if (reviews.isSuccessful() && reviews.body() != null) {
                for (ReviewBackend backend : reviews.body()) {
                    Review review = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(backend.getId())).unique();
                    if (review == null) {
                        review = new Review();
                        review.setId(backend.getId());
                        review.setVintageId(vintageId);
                        DaoProvider.getReviewDao().insert(review);
                    }
                    review.setRating(backend.getRating());
                    review.setNote(backend.getNote());
                    review.setLanguage(backend.getLanguage());
                    // The review's author, whose name and profile its row shows.
                    if (backend.user != null) {
                        review.setUserId(backend.user.getId());
                        UserUtils.save(backend.user);
                    }
                    review.update();
                    // A review by someone the user follows is kept as a friend's review of the wine.
                    Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
                    if (backend.user != null && backend.user.relationship != null && Boolean.TRUE.equals(backend.user.relationship.getIs_followed_by_me())
                            && vintage != null && DaoProvider.database().getFollowingReviewDao().queryBuilder()
                            .where(FollowingReviewDao.Properties.ReviewId.eq(review.getLocal_id())).count() == 0) {
                        FollowingReview following = new FollowingReview();
                        following.setWineId(vintage.getWine_id());
                        following.setReviewId(review.getLocal_id());
                        DaoProvider.database().getFollowingReviewDao().insert(following);
                    }
                }
            }
        } catch (IOException e) {
            // Offline: the database holds what was fetched before.
        }
    }

    /** One review's row: its rating and note. */
    public static TextView reviewRow(android.view.LayoutInflater inflater, LinearLayout parent, Review review) {
        TextView row = (TextView) inflater.inflate(R.layout.vintage_review_item, parent, false);
        row.setText(review.getNote() != null
                ? String.format(Locale.US, "%.1f  %s", review.getRating(), review.getNote())
                : String.format(Locale.US, "%.1f", review.getRating()));
        return row;
    }

    /** Adds the wine to My Wines, or removes it when the user has it (AddToMyWinesDialog, BandClickListener kind 4). */
    public void openMyWines(View view) {
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (userVintage != null || vintage != null) {
            long labelId = getIntent().getLongExtra("local_label_id", 0L);
            com.soltator.databasemanager.vivinomodels.LabelScan labelScan = labelId != 0L ? DaoProvider.getLabelScanDao().load(labelId) : null;
            AddToMyWinesDialog.newInstance(userVintage, vintage, labelScan, this).show(getSupportFragmentManager(), "AddToMyWinesDialog");
        }
    }

    /** Where the user had this wine, which is not theirs yet: the place makes it theirs. */
    public void askScanLocation(View view) {
        ScanLocationDialog dialog = new ScanLocationDialog();
        dialog.vintage = DaoProvider.getVintageDao().load(vintageId);
        long labelId = getIntent().getLongExtra("local_label_id", 0L);
        dialog.labelScan = labelId != 0L ? DaoProvider.getLabelScanDao().load(labelId) : null;
        dialog.show(getSupportFragmentManager(), "ScanLocationDialog");
    }

    /** Highlights, critics (each left out when empty), then the reviews and friends' reviews, each titled one under its title. */
    public void rebuildSections() {
        // A section's rows take the section's index as their view type, so rows made for another
        // set of sections must not be reused.
        sectionsView.setAdapter(null);
        sectionsView.getRecycledViewPool().clear();
        sectionsHost.sections.clear();
        if (!highlights.isEmpty()) {
            HighlightsSectionAdapter highlightsSection = new HighlightsSectionAdapter(this, sectionsHost);
            highlightsSection.highlights = highlights;
            addSection(highlightsSection);
        }
        if (!criticItems.isEmpty()) {
            addSection(new WineCriticsAdapter(sectionsHost, this, criticItems));
        }
        if (helpfulAdapter.reviews != null) {
            addSection(helpfulAdapter);
        }
        if (friendsAdapter.reviews != null && UserSession.getUser() != null) {
            addSection(friendsAdapter);
        }
        sectionsView.setAdapter(sectionsHost);
    }

    /** A section, under its title when it has one. */
    private void addSection(SectionAdapter section) {
        if (section instanceof SectionTitled) {
            sectionsHost.sections.add(new RowSection(sectionsHost, this, true, ((SectionTitled) section).getTitleResId(null)));
        }
        sectionsHost.sections.add(section);
    }

    /** Shows the stored vintage and its reviews. */
    public void show() {
        if (isFinishing()) {
            return;
        }
        Vintage vintage = DaoProvider.getVintageDao().load(vintageId);
        if (userVintage == null) {
            userVintage = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(vintageId),
                    UserVintageDao.Properties.User_id.eq(com.soltator.CoreApplication.getUserId())).limit(1).unique();
        }
        // The user's correction of the wine's name wins over the matched vintage's.
        String name = userVintage != null ? ReviewShareUtils.buildShareText(userVintage) : null;
        nameView.setText(name != null ? name : vintage != null ? vintage.getName() : "");
        List<Review> reviews = DaoProvider.getReviewDao().queryBuilder().where(ReviewDao.Properties.VintageId.eq(vintageId),
                ReviewDao.Properties.Rating.isNotNull()).list();
        // The toggle shows the stored state; its listener is set again so that this does not count as
        // a tap.
        wishlistToggle.setOnCheckedChangeListener(null);
        wishlistToggle.setChecked(userVintage != null && userVintage.getWishlisted_at() != null);
        wishlistToggle.setEnabled(vintage != null);
        findViewById(R.id.change_wine_button).setVisibility(userVintage != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.edit_wine_button).setVisibility(userVintage != null && userVintage.getId() != null ? View.VISIBLE : View.GONE);
        TextView scannedAt = findViewById(R.id.scanned_at);
        new ScannedAtBinder(this).bind(scannedAt, userVintage);
        if (userVintage == null) {
            scannedAt.setOnClickListener(this::askScanLocation);
        }
        currentPrice = vintage != null && vintage.getPriceAvailability() != null ? vintage.getPriceAvailability().getMarketPrice() : null;
        if (vintage != null) {
            wishlistToggle.setOnCheckedChangeListener(new WishlistToggleListener(bottleFragment, vintage, userVintage));
            RecyclerView wineInfo = findViewById(R.id.wine_info);
            wineInfo.setLayoutManager(new LinearLayoutManager(this));
            wineInfo.setAdapter(new WineInfoAdapter(this, vintage));
        }
        float sum = 0;
        for (Review review : reviews) {
            sum += review.getRating();
        }
        helpfulAdapter.reviews = reviews;
        helpfulAdapter.wineVintageId = vintageId;
        helpfulAdapter.setUserVintage(userVintage);
        if (vintage != null && vintage.getWine_id() != null) {
            friendsAdapter.vintageId = vintageId;
            friendsAdapter.reviews = MarketBandCache.getFriendReviews(vintage.getWine_id(), 5);
            friendsAdapter.userVintageId = userVintage != null ? userVintage.getLocal_id() : null;
        }
        rebuildSections();
        ratingView.setText(reviews.isEmpty() ? getString(R.string.no_ratings_yet)
                : getResources().getQuantityString(R.plurals.average_of_ratings, reviews.size(), sum / reviews.size(), reviews.size()));
    }

    /** Shows what the page has loaded besides the vintage: the mixed case it is part of. */
    public void updateWinePage(WinePageData data) {
        TextView banner = findViewById(R.id.mixed_case_banner);
        if (data.mixedCase == null) {
            banner.setVisibility(View.GONE);
            return;
        }
        int bottles = 0;
        for (com.soltator.restmanager.jsonModels.MixedContent content : data.mixedCase.contents) {
            bottles += content.quantity;
        }
        banner.setText(getString(R.string.mixed_case_banner, bottles, data.mixedCase.contents.size()));
        banner.setOnClickListener(view -> startActivity(new Intent(this, com.soltator.marketsection.activities.MixedCaseActivity.class)
                .putExtra("mixed_case", data.mixedCase)));
        banner.setVisibility(View.VISIBLE);
    }

    /** The wine's lowest price in the user's market; a tap opens the buying options of its vintages. */
    public void showBuyingOptions(com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability checkoutPrices) {
        prices.VintagePrices all = new prices.VintagePrices();
        if (checkoutPrices.vintages != null) {
            checkoutPrices.vintages.forEach(all::add);
        }
        com.soltator.restmanager.vivinomodels.CheckoutPriceBackend best = all.getBestPrice();
        TextView view = findViewById(R.id.buying_options);
        view.setVisibility(best != null ? View.VISIBLE : View.GONE);
        if (best != null) {
            view.setText(getString(R.string.buying_options_from, String.format(Locale.US, "%s %.2f", best.currency, best.amount)));
            view.setOnClickListener(v -> startActivity(new Intent(this, BuyingOptionsActivity.class)
                    .putExtra("wine_id", (long) getWineId()).putExtra("vintage_id", vintageId)));
        }
    }

    /** The price is not compared with its style's. */
    public static void onMedianPriceUnavailable(VintageDetailsActivity activity) {
        activity.runOnUiThread(() -> activity.findViewById(R.id.style_median_price).setVisibility(View.GONE));
    }

    /** Shows how the price compares with the median price of its style. */
    public void showStyleMedianPrice(int percentBelow) {
        TextView view = findViewById(R.id.style_median_price);
        view.setText(percentBelow >= 0 ? getString(R.string.price_below_style_median, percentBelow)
                : getString(R.string.price_above_style_median, -percentBelow));
        view.setVisibility(View.VISIBLE);
    }

    /** What the wine page shows beside the stored vintage. */
    public static class WinePageData {
        public com.soltator.restmanager.jsonModels.MixedCase mixedCase;
    }
}
