/*
 * Shows the detail screen for one wine top list. The screen takes its list from a deep-link URI
 * path or from intent extras, adds a details fragment to the container, and fills the collapsing
 * header with the banner, title, description and author. onCreate builds the view binding by hand
 * and postpones the window enter transition. When there is no list, the transition is started at
 * once; otherwise showTopList gives one runnable to both the banner load callback and a 2-second
 * timer. showTopList binds the header at most once, guarded by detailsBound, and onDestroy cancels
 * the timer it creates.
 */
package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.l_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.stripe.android.paymentsheet.p_2;
import com.stripe.android.paymentsheet.s_2;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.viewModels.TopListDetailsViewModel;
import com.soltator.views.AspectRatioImageView;
import com.soltator.views.FloatingActionButton;
import com.soltator.views.FloatingActionMenu;
import com.soltator.views.ViewUtils;
import com.squareup.picasso.RequestCreator;

import bindings.TopListsDetailsBinding;
import callbacks.TopListCallback;
import database.DaoProvider;
import fab.FabMenuBinding;
import headers.TopListHeaderBinding;
import app.navigation.AppFlags;
import helpers.Injector;
import app.navigation.VintageMapper;
import app.images.ImageLoader;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import app.fragments.TopListDetailsScreenFragment;
import app.dispatch.SharedUtils;
import ui.AppBarOffsetListener;
import app.listeners2.RunOnUiCallback;
import ui.DelayedStartTask;
import app.listeners2.TransitionEndListener;
import viewsupport.ViewHelper;

import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import soltator.web.app.R;

public class TopListsDetailsActivity extends BaseShoppingCartIconFragmentActivity {


    public static final int DEFAULT_VALUE = 0;
    /**
     * Built by hand in onCreate before any list is resolved; showTopList reads its header and
     * toolbar, so it must not run before this is set.
     */
    public TopListsDetailsBinding binding;
    /**
     * Set only from the "from" extra and passed to the fragment; when it equals
     * "RedirectActivity", onCreate does not attach TransitionEndListener. The deep-link path never
     * sets it, so it stays null there.
     */
    public String source;
    /**
     * List being shown: loaded from the local DAO by extras in onCreate, or stored by showTopList.
     * It stays null when the lookup finds no row or no known extra is present.
     */
    public TopList topList;
    /**
     * Becomes true only after the header is filled for a non-null list, so later showTopList calls
     * return at once. A null call leaves it false, so a real list can still be bound afterwards.
     */
    public boolean detailsBound;
    /**
     * Created by TopListDetailsScreenFragment.newInstance; it stays null when the extras hold
     * neither list key, and onCreate then finishes.
     */
    public TopListsDetailsFragment fragment;
    /**
     * Set to true right before the postponed enter transition is started because there is nothing
     * to show.
     */
    public final AtomicBoolean transitionReady = new AtomicBoolean(false);
    /**
     * Activity-scoped view model; its repository fetches a list by id or SEO name and publishes
     * the result through topListData.
     */
    public TopListDetailsViewModel viewModel;
    /**
     * Created only in showTopList's non-null branch, which also sets detailsBound, so an activity
     * has at most one timer; onDestroy cancels it.
     */
    private Timer timer;

    @Override
    public void onCartData(JSONObject data, boolean onPull) {
    }

    @Override
    public int getCartIconId() {
        return 7;
    }

    /**
     * Fills the header for the given list and arranges when the postponed enter transition may
     * start. A non-null list gets a banner URL, an image load, an optional repository refresh, a
     * 2000 ms fallback task, and the title, description and author views. A null list starts the
     * transition immediately.
     */
    public void showTopList(final TopList top_list) {
        if (detailsBound) {
            return;
        }

        // The field is stored even when null, so a null call also clears any earlier value before
        // the else branch runs.
        this.topList = top_list;

        ((TopListHeaderBinding) binding.header).description.setOnClickListener(new p_2(this, 13));

        ((TopListHeaderBinding) binding.header).rateMoreLayout.setVisibility(View.GONE);
        if (this.topList != null) {
            // Stays null when the list has no image, so the banner load below receives a null
            // path.
            String str = null;
            WineImage wineImage = this.topList.getWineImage();
            if (wineImage != null) {
                // The mapped URI wins over the raw location. For example, a mapped URI whose
                // string is empty falls back to getLocation(), and if both are empty str stays
                // null.
                Uri imageUri = VintageMapper.getImageUri(wineImage);
                if(imageUri!=null && !TextUtils.isEmpty(imageUri.toString())){
                    str = imageUri.toString();
                } else if (!TextUtils.isEmpty(wineImage.getLocation())){
                    str = wineImage.getLocation();
                }
            }
            // Only a non-empty path is formatted, so a null or empty str reaches the loader
            // unchanged.
            if(!TextUtils.isEmpty(str)){
                str = AppFlags.formatImageUrl(str);
            }

            // Shared element name for the enter transition.
            ViewHelper.Transitions.setTransitionName(((TopListHeaderBinding) binding.header).bannerImage, "EXTRA_IMAGE");

            // The same runnable goes to the banner load callback and to the delayed timer task, so
            // both routes lead to the same pending work.
            final l_2 delayedRunnable = new l_2(this, 11);

            // Load banner image.
            RequestCreator bannerRequest = ImageLoader.get().load(str);
            // noFade shows the banner without a fade-in, and noPlaceholder leaves the view's
            // current drawable in place while loading.
            bannerRequest.noFade();
            bannerRequest.noPlaceholder();
            bannerRequest.into(((TopListHeaderBinding) binding.header).bannerImage, new RunOnUiCallback(this, delayedRunnable));

            // A local list without an image is fetched again by its id. The answer arrives through
            // topListData, which is observed with this activity as lifecycle owner, so delivery
            // stops once the activity is destroyed.
            if(wineImage == null) {
                TopListDetailsViewModel vm = viewModel;
                String topListId = topList.getId().toString();
                vm.repository.getTopList(topListId).enqueue(new TopListCallback(vm));

                vm.topListData.observe(this, new s_2(this, 9));
            }

            timer = new Timer();
            // The task runs on the Timer's own background thread 2000 ms after binding, unless
            // onDestroy cancels the timer first.
            timer.schedule(new DelayedStartTask(this, delayedRunnable), 2000);

            ((TopListHeaderBinding) binding.header).title.setText(this.topList.getName());
            ((Toolbar) binding.toolbar).setTitle(R.string.toplist);
            ((Toolbar) binding.toolbar).setSubtitle(this.topList.getName());
            // Applied after the title and subtitle are set, so the typeface covers the new texts.
            ViewUtils.setActionBarTypeface(this, (Toolbar) binding.toolbar);
            // With no description, the description view keeps whatever text the layout gave it.
            if (!TextUtils.isEmpty(this.topList.getDescription())) {
                ((TopListHeaderBinding) binding.header).description.setText(this.topList.getDescription());
            }
            // The author block is shown only for an author id above zero; an id of 0 or a missing
            // author leaves authorLayout as the layout set it.
            if (this.topList.getLocalAuthor() != null && this.topList.getLocalAuthor().getId() > 0) {
                ((TopListHeaderBinding) binding.header).authorLayout.setVisibility(View.VISIBLE);
                // Stays empty unless the author image has a non-empty small-square variation; an
                // empty value loads null, so the user placeholder is shown.
                String photo_url = "";
                if (this.topList.getLocalAuthor().getWineImage() != null && this.topList.getLocalAuthor().getWineImage().getVariation_small_square() != null && !TextUtils.isEmpty(this.topList.getLocalAuthor().getWineImage().getVariation_small_square().toString())) {
                    photo_url = this.topList.getLocalAuthor().getWineImage().getVariation_small_square().toString();
                }
                
                // Load author image.
                RequestCreator imageRequest = ImageLoader.get().load(TextUtils.isEmpty(photo_url) ? null : AppFlags.formatAvatarUrl(photo_url));
                imageRequest.noFade();
                // The placeholder is applied to this request only; the banner request above has
                // none.
                SharedUtils.setUserPlaceholder(imageRequest);
                imageRequest.into(((TopListHeaderBinding) binding.header).authorImage, null);

                ((TopListHeaderBinding) binding.header).featuredIcon.setVisibility(View.GONE);
                ((TopListHeaderBinding) binding.header).featuredAuthorIcon.setVisibility(View.GONE);
                if (this.topList.getLocalAuthor().getIs_featured()) {
                    ((TopListHeaderBinding) binding.header).featuredIcon.setVisibility(View.VISIBLE);
                    ((TopListHeaderBinding) binding.header).featuredAuthorIcon.setVisibility(View.VISIBLE);
                }
                ((TopListHeaderBinding) binding.header).authorName.setText(this.topList.getLocalAuthor().getAlias());
                // One listener instance serves both the author image and the author name, so
                // tapping either does the same thing.
                View.OnClickListener onClickListener = new com.stripe.android.paymentsheet.ui.a_2(TopListsDetailsActivity.this, 13);
                ((TopListHeaderBinding) binding.header).authorImage.setOnClickListener(onClickListener);
                ((TopListHeaderBinding) binding.header).authorName.setOnClickListener(onClickListener);
            }
            // Set only here, after every header view has been filled.
            detailsBound = true;
        } else {
            // Nothing to show, so start the postponed enter transition right away.
            transitionReady.set(true);
            supportStartPostponedEnterTransition();
        }
    }

    /**
     * Builds the binding by checking each required view in turn, then sets up transitions and the
     * view model. It then picks the list from the deep link or the extras, and finally sets up the
     * toolbar and app bar. If a required view is missing, it throws NullPointerException with that
     * view's resource name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout views; a missing view throws with its resource name.
        View rootView = getLayoutInflater().inflate(R.layout.activity_top_lists_details, null, false);
        // Holds the ID of the top-level view being checked. When a lookup returns null, control
        // drops past the nested blocks to a throw that names this ID.
        int missingId = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) androidx.appcompat.widget.l_2.H(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            missingId = R.id.fab_layout;
            View fabLayoutView = androidx.appcompat.widget.l_2.H(rootView, R.id.fab_layout);
            if (fabLayoutView != null) {
                // The fab_layout view is itself the menu, so it is passed twice to FabMenuBinding.
                FloatingActionMenu fabMenu = (FloatingActionMenu) fabLayoutView;
                // Child IDs of the FAB menu are tracked separately because the error for them is
                // resolved through fabLayoutView's resources.
                int missingFabId = R.id.fab_label;
                FloatingActionButton fabLabel = (FloatingActionButton) androidx.appcompat.widget.l_2.H(fabLayoutView, R.id.fab_label);
                if (fabLabel != null) {
                    int fabWineListId = R.id.fab_winelist;
                    FloatingActionButton fabWineList = (FloatingActionButton) androidx.appcompat.widget.l_2.H(fabLayoutView, R.id.fab_winelist);
                    if (fabWineList != null) {
                        FabMenuBinding fabInclude = new FabMenuBinding(fabMenu, fabMenu, fabLabel, fabWineList, 4);
                        missingId = R.id.llForParantLayout;
                        LinearLayout container = (LinearLayout) androidx.appcompat.widget.l_2.H(rootView, R.id.llForParantLayout);
                        if (container != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) androidx.appcompat.widget.l_2.H(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.winetipslist_header;
                                View headerView = androidx.appcompat.widget.l_2.H(rootView, R.id.winetipslist_header);
                                if (headerView != null) {
                                    // Header child IDs are tracked the same way and reported
                                    // through headerView's resources.
                                    int missingHeaderId = R.id.divider1;
                                    View divider1 = androidx.appcompat.widget.l_2.H(headerView, R.id.divider1);
                                    if (divider1 != null) {
                                        missingHeaderId = R.id.imgAuthor;
                                        ImageView imgAuthor = (ImageView) androidx.appcompat.widget.l_2.H(headerView, R.id.imgAuthor);
                                        if (imgAuthor != null) {
                                            missingHeaderId = R.id.imgBanner;
                                            AspectRatioImageView imgBanner = (AspectRatioImageView) androidx.appcompat.widget.l_2.H(headerView, R.id.imgBanner);
                                            if (imgBanner != null) {
                                                missingHeaderId = R.id.imgFeatured;
                                                ImageView imgFeatured = (ImageView) androidx.appcompat.widget.l_2.H(headerView, R.id.imgFeatured);
                                                if (imgFeatured != null) {
                                                    missingHeaderId = R.id.imgFeaturedAuthor;
                                                    ImageView imgFeaturedAuthor = (ImageView) androidx.appcompat.widget.l_2.H(headerView, R.id.imgFeaturedAuthor);
                                                    if (imgFeaturedAuthor != null) {
                                                        missingHeaderId = R.id.imgUserImage;
                                                        ImageView imgUserImage = (ImageView) androidx.appcompat.widget.l_2.H(headerView, R.id.imgUserImage);
                                                        if (imgUserImage != null) {
                                                            missingHeaderId = R.id.llForHeaderContent;
                                                            LinearLayout llForHeaderContent = (LinearLayout) androidx.appcompat.widget.l_2.H(headerView, R.id.llForHeaderContent);
                                                            if (llForHeaderContent != null) {
                                                                missingHeaderId = R.id.llForRateMoreWines;
                                                                LinearLayout llForRateMoreWines = (LinearLayout) androidx.appcompat.widget.l_2.H(headerView, R.id.llForRateMoreWines);
                                                                if (llForRateMoreWines != null) {
                                                                    missingHeaderId = R.id.rlForAuthor;
                                                                    RelativeLayout rlForAuthor = (RelativeLayout) androidx.appcompat.widget.l_2.H(headerView, R.id.rlForAuthor);
                                                                    if (rlForAuthor != null) {
                                                                        missingHeaderId = R.id.still_getting_your_test;
                                                                        TextView stillGettingYourTest = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.still_getting_your_test);
                                                                        if (stillGettingYourTest != null) {
                                                                            missingHeaderId = R.id.txtAuthorName;
                                                                            TextView txtAuthorName = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txtAuthorName);
                                                                            if (txtAuthorName != null) {
                                                                                missingHeaderId = R.id.txtByUserForAuthor;
                                                                                TextView txtByUserForAuthor = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txtByUserForAuthor);
                                                                                if (txtByUserForAuthor != null) {
                                                                                    missingHeaderId = R.id.txtDescription;
                                                                                    TextView txtDescription = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txtDescription);
                                                                                    if (txtDescription != null) {
                                                                                        missingHeaderId = R.id.txtDescriptionExpanded;
                                                                                        TextView txtDescriptionExpanded = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txtDescriptionExpanded);
                                                                                        if (txtDescriptionExpanded != null) {
                                                                                            missingHeaderId = R.id.txtHeader;
                                                                                            TextView txtHeader = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txtHeader);
                                                                                            if (txtHeader != null) {
                                                                                                missingHeaderId = R.id.txt_letsDoIt;
                                                                                                TextView txtLetsDoIt = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txt_letsDoIt);
                                                                                                if (txtLetsDoIt != null) {
                                                                                                    missingHeaderId = R.id.txt_rate_more_wines_for_recomendations;
                                                                                                    TextView txtRateMoreWines = (TextView) androidx.appcompat.widget.l_2.H(headerView, R.id.txt_rate_more_wines_for_recomendations);
                                                                                                    if (txtRateMoreWines != null) {
                                                                                                        // Built only when every header child was found;
                                                                                                        // headerView must be a LinearLayout or the cast
                                                                                                        // throws ClassCastException.
                                                                                                        TopListHeaderBinding header = new TopListHeaderBinding((LinearLayout) headerView, divider1, imgAuthor, imgBanner, imgFeatured, imgFeaturedAuthor, imgUserImage, llForHeaderContent, llForRateMoreWines, rlForAuthor, stillGettingYourTest, txtAuthorName, txtByUserForAuthor, txtDescription, txtDescriptionExpanded, txtHeader, txtLetsDoIt, txtRateMoreWines);

                                                                                                        // The layout root must be a CoordinatorLayout for
                                                                                                        // this cast to succeed.
                                                                                                        binding = new TopListsDetailsBinding((CoordinatorLayout) rootView, appBarLayout, fabInclude, container, toolbar, header);
                                                                                                        setContentView(rootView);

                                                                                                        // Slide in and out without moving the system bars and the action bar.
                                                                                                        Slide slideTransition = new Slide();
                                                                                                        // The status bar, the action bar container and the
                                                                                                        // navigation bar are excluded, so only the content
                                                                                                        // slides.
                                                                                                        slideTransition.excludeTarget(android.R.id.statusBarBackground, true);
                                                                                                        slideTransition.excludeTarget(getWindow().getDecorView().findViewById(com.facebook.R.id.action_bar_container),true);
                                                                                                        slideTransition.excludeTarget(android.R.id.navigationBarBackground, true);
                                                                                                        // One Slide instance serves as both the enter and
                                                                                                        // the return transition.
                                                                                                        getWindow().setEnterTransition(slideTransition);
                                                                                                        getWindow().setReturnTransition(slideTransition);
                                                                                                        // Postpone the enter transition until the list is shown.
                                                                                                        supportPostponeEnterTransition();

                                                                                                        // Shared element name for the enter transition.
                                                                                                        ViewHelper.Transitions.setTransitionName((FloatingActionMenu) ((FabMenuBinding) binding.fabLayout).menu, "EXTRA_FAB");

                                                                                                        // Throws NullPointerException if the injector has
                                                                                                        // not been set up before this screen opens; the
                                                                                                        // value itself is discarded.
                                                                                                        Objects.requireNonNull(Injector.get());
                                                                                                        // ViewModelProvider keeps one view model per
                                                                                                        // activity, so the same instance survives
                                                                                                        // configuration changes.
                                                                                                        viewModel = new ViewModelProvider(this).get(TopListDetailsViewModel.class);

                                                                                                        // A data URI means a deep link; otherwise the list
                                                                                                        // comes from the extras.
                                                                                                        Uri data = getIntent().getData();
                                                                                                        Objects.toString(data);
                                                                                                        if (data != null) {
                                                                                                            // The whole path must be "/toplists/" followed by
                                                                                                            // anything, which becomes group 1. For example,
                                                                                                            // "/toplists/123" gives "123" and
                                                                                                            // "/toplists/best-reds" gives "best-reds", while
                                                                                                            // "/en/toplists/1" does not match because matches()
                                                                                                            // needs the full path.
                                                                                                            Matcher matcher = Pattern.compile("\\/toplists\\/(.*)").matcher(data.getPath());
                                                                                                            String matchString = null;
                                                                                                            if (matcher.matches()) {
                                                                                                                matchString = matcher.group(1);
                                                                                                            }
                                                                                                            // No match, or an empty rest such as "/toplists/",
                                                                                                            // closes the screen.
                                                                                                            if (TextUtils.isEmpty(matchString)) {
                                                                                                                finish();
                                                                                                            } else {
                                                                                                                TopList topList;
                                                                                                                // An all-digit key is treated as a primary key, so
                                                                                                                // "123" loads id 123L. A digit string beyond Long's
                                                                                                                // range makes Long.parseLong throw
                                                                                                                // NumberFormatException.
                                                                                                                if (TextUtils.isDigitsOnly(matchString)) {
                                                                                                                    topList = DaoProvider.getTopListDao().load(Long.parseLong(matchString));
                                                                                                                } else {
                                                                                                                    // Any other key is matched against the seo_name
                                                                                                                    // column; unique() returns null for no row and
                                                                                                                    // throws DaoException when several rows match.
                                                                                                                    QueryBuilder queryBuilder = DaoProvider.getTopListDao().queryBuilder();
                                                                                                                    WhereCondition seoNameCondition = TopListDao.Properties.Seo_name.eq(matchString);
                                                                                                                    // The empty array adds no further conditions beyond
                                                                                                                    // the SEO-name match.
                                                                                                                    WhereCondition[] moreConditions = new WhereCondition[0];
                                                                                                                    queryBuilder.where(seoNameCondition, moreConditions);
                                                                                                                    topList = (TopList) queryBuilder.unique();
                                                                                                                }
                                                                                                                if (topList != null || matchString == null) {
                                                                                                                    // A locally found list always gets source
                                                                                                                    // "RedirectActivity" and mode 1.
                                                                                                                    fragment = TopListDetailsScreenFragment.newInstance(topList.getId(), "RedirectActivity", 1);
                                                                                                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                                                                                                    FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                                                                                                    beginTransaction.add(((LinearLayout) binding.container).getId(), fragment);
                                                                                                                    // commitAllowingStateLoss lets the add go through
                                                                                                                    // even if the activity's state has already been
                                                                                                                    // saved, where commit() would throw.
                                                                                                                    beginTransaction.commitAllowingStateLoss();
                                                                                                                    setTitle(topList.getName());
                                                                                                                    // showTopList stores the list in the field, so the
                                                                                                                    // toolbar title set at the end of onCreate uses its
                                                                                                                    // name.
                                                                                                                    showTopList(topList);
                                                                                                                } else {
                                                                                                                    // A list missing from the local DB is fetched by the
                                                                                                                    // matched key, digits or SEO name, and the result is
                                                                                                                    // delivered through topListData.
                                                                                                                    TopListDetailsViewModel vm = viewModel;
                                                                                                                    vm.repository.getTopList(matchString).enqueue(new TopListCallback(vm));

                                                                                                                    vm.topListData.observe(this, new com.stripe.android.e_2(this, 8));
                                                                                                                }
                                                                                                            }
                                                                                                        } else {
                                                                                                            Bundle extras = getIntent().getExtras();
                                                                                                            if (extras != null) {
                                                                                                                if (extras.containsKey("from")) {
                                                                                                                    this.source = extras.getString("from");
                                                                                                                }
                                                                                                                // "TopListId" takes priority when both keys are
                                                                                                                // present and gives the fragment mode 1; the
                                                                                                                // wine-style key gives mode 2. A missing row leaves
                                                                                                                // topList null while the fragment is still created.
                                                                                                                if (extras.containsKey("TopListId")) {
                                                                                                                    this.topList = DaoProvider.getTopListDao().load(extras.getLong("TopListId", 0L));
                                                                                                                    this.fragment = TopListDetailsScreenFragment.newInstance(getIntent().getLongExtra("TopListId", 0L), this.source, 1);
                                                                                                                } else if (extras.containsKey("TopListIdWineStyle")) {
                                                                                                                    this.topList = DaoProvider.getTopListDao().load(extras.getLong("TopListIdWineStyle", 0L));
                                                                                                                    this.fragment = TopListDetailsScreenFragment.newInstance(getIntent().getLongExtra("TopListWineStyle", 0L), this.source, 2);
                                                                                                                }
                                                                                                            }
                                                                                                            TopListsDetailsFragment fragment = this.fragment;
                                                                                                            // The screen closes when no fragment was made or it
                                                                                                            // is already finishing, but execution goes on, so
                                                                                                            // showTopList below still runs.
                                                                                                            if (fragment == null || isFinishing()) {
                                                                                                                finish();
                                                                                                            }else {
                                                                                                                FragmentManager fragmentManager = getSupportFragmentManager();
                                                                                                                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                                                                                                beginTransaction.add(((LinearLayout) binding.container).getId(), this.fragment);
                                                                                                                // Plain commit here, unlike the deep-link path; it
                                                                                                                // throws if the state has already been saved.
                                                                                                                beginTransaction.commit();
                                                                                                            }

                                                                                                            // Runs on every extras path; a null topList starts
                                                                                                            // the postponed transition immediately.
                                                                                                            showTopList(this.topList);
                                                                                                        }
                                                                                                        // The enter transition here is the Slide set above,
                                                                                                        // so it is never null at this point. Deep-link
                                                                                                        // launches leave source null and therefore get the
                                                                                                        // listener.
                                                                                                        if (!"RedirectActivity".equals(this.source)) {
                                                                                                            getWindow().getEnterTransition().addListener(new TransitionEndListener(this));
                                                                                                        }
                                                                                                        ViewUtils.setActionBarTypeface(this, (Toolbar) this.binding.toolbar);
                                                                                                        // The toolbar becomes the support action bar only
                                                                                                        // after its typeface is applied.
                                                                                                        setSupportActionBar((Toolbar) this.binding.toolbar);
                                                                                                        ActionBar supportActionBar = getSupportActionBar();
                                                                                                        if (supportActionBar != null) {
                                                                                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                            supportActionBar.setHomeButtonEnabled(true);
                                                                                                        }

                                                                                                        ((AppBarLayout) this.binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));
                                                                                                        // This overrides the "toplist" title that
                                                                                                        // showTopList set. When the deep-link repository
                                                                                                        // branch ran, this.topList is still null, so the
                                                                                                        // title is blanked and the transition starts now.
                                                                                                        TopList toplist = this.topList;
                                                                                                        if (toplist != null) {
                                                                                                            ((Toolbar) this.binding.toolbar).setTitle(toplist.getName());
                                                                                                        }else {
                                                                                                            ((Toolbar) this.binding.toolbar).setTitle("");
                                                                                                            // Nothing to show, so start the postponed enter transition right away.
                                                                                                            transitionReady.set(true);
                                                                                                            supportStartPostponedEnterTransition();
                                                                                                        }
                                                                                                        // Normal exit; the code after the nested blocks runs
                                                                                                        // only when a view lookup failed.
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingHeaderId)));
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                    } else {
                        // fab_winelist was the missing view, so its ID is recorded for the message
                        // below.
                        missingFabId = fabWineListId;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(fabLayoutView.getResources().getResourceName(missingFabId)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The timer is null when no list was ever bound. Timer.cancel discards the pending delayed
        // task, so it cannot fire after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
