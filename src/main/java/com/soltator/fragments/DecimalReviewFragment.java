package com.soltator.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.play.core.assetpacks.s1_2;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.BasicUser;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.retrofit.TopListInclude;
import com.soltator.viewModels.ReviewViewModel;

import app.feed.handlers.MultiCallback;
import app.fragments.DecimalReviewCallbacks;
import app.fragments.DecimalReviewLayoutListener;
import app.fragments.DispatchingConsumer;
import app.fragments.ReviewCountSumFunction;
import app.fragments.ReviewActionsFragment2;
import app.listeners2.TextSpanRunnable;
import app.listeners2.VintageSorter;
import app.navigation.TextHighlighter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import api.ApiClient;
import app.bindings.ChipSectionBinding;
import app.bindings.ContentBinding;
import app.layouts.ScrollBinding;
import app.views.NotesSectionBinding;
import database.DaoProvider;
import inputs.CommentInputLayout;
import app.queue.JobQueue;
import retrofit2.Response;
import repository.WineStyleRepository;
import soltator.web.app.R;

import app.callbacks.MultiListener;
import app.navigation.MentionPopup;
import app.navigation.MentionSearchHandler;

/**
 * Rating and review screen: a rating from 1 to 5 in tenths, the wine's flavours and a tasting note.
 * Saving keeps the review on the user's wine and sends it with the picked flavours to the server.
 */
public class DecimalReviewFragment extends Fragment {
    /** Flavour labels by flavour id. */
    public static final q.d_2<String> labels = new q.d_2<>();

    public ReviewViewModel reviewViewModel;
    public RatingBar ratingBar;
    public TextView ratingText;
    public EditText notesText;
    public final Binding binding = new Binding();
    public final MentionController mentionController = new MentionController();
    public final MentionSuggestions mentionSuggestions = new MentionSuggestions();
    /** The mention being typed, as the search results read it. */
    public final MentionSuggestions mentionTracker = mentionSuggestions;
    public MentionsFragment mentionsFragment;
    public MentionSearchHandler mentionSearchHandler;
    /** Listens to the review's components and list. */
    public final DecimalReviewCallbacks callbacks = new DecimalReviewCallbacks(this);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The panels under the header chips; the flavours panel may be missing. */
    public Panel ratingPanel;
    public Panel flavoursPanel;
    public MentionPanel mentionPanel;
    /** Whether the review may be changed; if not, the chips keep the header's choice. */
    public boolean editable = true;
    /** The screen's and the rating and flavours' heights that the note's height was last set from. */
    private long noteLayoutHeights = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decimal_review, container, false);
        ratingBar = view.findViewById(R.id.rating_bar);
        ratingText = view.findViewById(R.id.rating_text);
        // The chips under the header pick the panel shown; a pick on their sticky copy is
        // mirrored into them (y5.r_2).
        binding.f = new y1.c_2(chipsRow(view.findViewById(R.id.header_chips)));
        binding.header = binding.f;
        binding.h = chipsRow(view.findViewById(R.id.sticky_chips));
        binding.stickyChips = binding.h;
        ((ChipGroup) ((s1_2) binding.h).q).setOnCheckedChangeListener(new y5.r_2(this, 0));
        // The header's chips switch between the rating, flavours and mention panels.
        ((ChipGroup) ((s1_2) ((y1.c_2) binding.f).b).q).setOnCheckedChangeListener(new MultiCallback(this, 0));
        binding.motionLayout = view.findViewById(R.id.review_motion_layout);
        notesText = view.findViewById(R.id.notes);
        binding.commentInput = new CommentInputLayout(notesText);
        // A picked mention unchecks the header's chips, which brings the rating panel back.
        binding.flavorSection = new ChipSectionBinding(((y1.c_2) binding.f).b);
        ratingPanel = panel(new Panel(), "rating", R.id.rating_panel);
        flavoursPanel = panel(new Panel(), "flavours", R.id.flavor_chips);
        mentionPanel = (MentionPanel) panel(new MentionPanel(), "mention", R.id.mention_list);
        binding.notesSection = new NotesSectionBinding(notesText, view.findViewById(R.id.characters_left));
        binding.content = new ContentBinding(view);
        binding.nestedContent = new ScrollBinding(view);
        mentionSuggestions.list = view.findViewById(R.id.mention_list);
        mentionsFragment = (MentionsFragment) getChildFragmentManager().findFragmentById(R.id.mention_list);
        if (mentionsFragment == null) {
            mentionsFragment = new MentionsFragment();
            getChildFragmentManager().beginTransaction().add(R.id.mention_list, mentionsFragment).commitNow();
        }
        MentionPopup popup = new MentionPopup(requireActivity(), notesText, notesText);
        popup.listener = new MentionListener(this);
        mentionSearchHandler = new MentionSearchHandler(popup, new MultiListener(null, 4));
        // The note takes the height left under the rating and flavours, worked out again only when
        // those heights change: each time the listener sets it, the screen is laid out again.
        DecimalReviewLayoutListener noteLayout = new DecimalReviewLayoutListener(this);
        View nested = view.findViewById(R.id.nested_content);
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            long heights = (long) view.getHeight() << 32 | nested.getHeight();
            if (heights != noteLayoutHeights) {
                noteLayoutHeights = heights;
                noteLayout.onGlobalLayout();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        reviewViewModel = new ViewModelProvider(requireActivity()).get(ReviewViewModel.class);
        reviewViewModel.taskRunner = JobQueue.getInstance();
        reviewViewModel.rating.observe(getViewLifecycleOwner(), rating -> {
            float value = rating != null ? rating : 0f;
            if (ratingBar.getRating() != value) {
                ratingBar.setRating(value);
            }
            ratingText.setText(value > 0 ? String.format(java.util.Locale.US, "%.1f", value) : "");
        });
        reviewViewModel.notes.observe(getViewLifecycleOwner(), notes -> {
            if (!notesText.getText().toString().equals(notes)) {
                notesText.setText(notes);
            }
        });
        reviewViewModel.enabled.observe(getViewLifecycleOwner(), enabled -> notesText.setEnabled(enabled));
        reviewViewModel.saveSuccess.observe(getViewLifecycleOwner(), this::onSaved);
        reviewViewModel.vintage.observe(getViewLifecycleOwner(), vintage -> {
            if (vintage != null) {
                executor.execute(() -> loadFlavors(vintage.getId()));
            }
        });
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (reviewViewModel.rating.getValue() == null || reviewViewModel.rating.getValue() != rating) {
                reviewViewModel.rating.setValue(rating);
            }
        });
        notesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reviewViewModel.notes.setValue(s.toString());
                notesText.post(new TextSpanRunnable(DecimalReviewFragment.this, s, TextHighlighter.find(s), new long[] {System.currentTimeMillis()}, 1));
                updateSuggestions();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mentionSearchHandler.client.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    /**
     * Saves the rating and note. A rating below 1 is not saved.
     */
    public void save() {
        Float rating = reviewViewModel.rating.getValue();
        if (rating == null || rating < 1f) {
            CoreApplication.showToast(R.string.please_rate_the_wine);
            return;
        }
        reviewViewModel.saving = true;
        reviewViewModel.loading.setValue(true);
        reviewViewModel.enabled.setValue(false);
        String note = reviewViewModel.notes.getValue() != null ? reviewViewModel.notes.getValue().trim() : "";
        UserVintage userVintage = reviewViewModel.userVintage.getValue();
        Vintage vintage = reviewViewModel.vintage.getValue();
        executor.execute(() -> reviewViewModel.saveSuccess.postValue(store(userVintage, vintage, rating, note)));
    }

    /** Keeps the review in the database, then sends the wine and its review to the server. */
    public boolean store(UserVintage userVintage, Vintage vintage, float rating, String note) {
        long userId = CoreApplication.getUserId();
        if (userVintage == null) {
            if (vintage == null) {
                return false;
            }
            userVintage = new UserVintage();
            userVintage.setUser_id(userId);
            userVintage.setVintage_id(vintage.getId());
            userVintage.setCreated_at(new Date());
            DaoProvider.getUserVintageDao().insert(userVintage);
        }
        Review review = userVintage.getLocal_review();
        if (review == null) {
            review = new Review();
            review.setUserId(userId);
            review.setVintageId(userVintage.getVintage_id());
            review.setCreated_at(new Date());
            DaoProvider.getReviewDao().insert(review);
        }
        review.setRating(rating);
        review.setNote(note.isEmpty() ? null : note);
        review.setLanguage(CoreApplication.instance.getLanguage());
        review.update();
        userVintage.setLocal_review(review);
        userVintage.setRating(rating);
        userVintage.update();
        WineStyleRepository.updateRatedStats(userId);

        SoltatorGoRestInterface service = ApiClient.getInstance().getService();
        try {
            if (userVintage.getId() == null) {
                UserVintageBackend body = new UserVintageBackend();
                body.setVintage_id(userVintage.getVintage_id());
                body.setRating(rating);
                Response<UserVintageBackend> added = service.addUserVintage(userId, body).execute();
                if (!added.isSuccessful() || added.body() == null) {
                    return false;
                }
                userVintage.setId(added.body().getId());
                userVintage.update();
            }
            // A place picked on the sharing list goes to the server with the wine.
            reviewViewModel.updateVintageLocation(userVintage);
            ReviewBackend body = new ReviewBackend();
            body.setRating(rating);
            body.setNote(review.getNote());
            body.setLanguage(review.getLanguage());
            body.flavor_ids = reviewViewModel.flavorIds.getValue();
            Response<ReviewBackend> posted = service.postReview(userVintage.getId(), body).execute();
            if (!posted.isSuccessful() || posted.body() == null) {
                return false;
            }
            review.setId(posted.body().getId());
            review.update();
            // The sharing list shares the review of this user's wine.
            reviewViewModel.userVintage.postValue(userVintage);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The wine's flavours, the most named first, by group, the group named most first
     * (DispatchingConsumer case 0 keeps that order); shown on the flavours panel.
     */
    public void loadFlavors(long vintageId) {
        try {
            // The flavours of the user's stored review are picked again.
            UserVintage userVintage = reviewViewModel.userVintage.getValue();
            if (userVintage != null && userVintage.getId() != null && userVintage.getLocal_review() != null) {
                UserVintageBackend stored = ApiClient.getInstance().getService().getUserVintage(userVintage.getId(), true).execute().body();
                if (stored != null && stored.review != null && stored.review.flavor_ids != null) {
                    reviewViewModel.flavorIds.postValue(stored.review.flavor_ids);
                }
            }
            VintageBackend body = ApiClient.getInstance().getService().getVintageDetails(String.valueOf(vintageId), false,
                    TopListInclude.reference, false, null, CoreApplication.instance.getLanguage(), ApiClient.getCountryCode(), true).execute().body();
            if (body == null || body.flavors == null) {
                return;
            }
            LinkedHashMap<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> groups = new LinkedHashMap<>();
            body.flavors.sort(VintageSorter.BY_FLAVOR_COUNT);
            body.flavors.stream()
                    .collect(Collectors.groupingBy(flavor -> flavor.group, LinkedHashMap::new, Collectors.toCollection(ArrayList::new)))
                    .entrySet().stream()
                    .sorted((a, b) -> Integer.compare((Integer) ReviewCountSumFunction.INSTANCE.apply(b), (Integer) ReviewCountSumFunction.INSTANCE.apply(a)))
                    .forEach(new DispatchingConsumer(groups, 0));
            notesText.post(() -> showFlavors(groups));
        } catch (IOException ignored) {
        }
    }

    /** One chip per flavour; a checked chip is one of the review's flavours. */
    public void showFlavors(LinkedHashMap<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> groups) {
        ChipGroup chips = getView() != null ? getView().findViewById(R.id.flavor_chips) : null;
        if (chips == null) {
            return;
        }
        for (ArrayList<FlavorKeywordAndGroup> flavors : groups.values()) {
            for (FlavorKeywordAndGroup flavor : flavors) {
                long id = flavor.flavorKeyword.id;
                labels.k(id, flavor.flavorKeyword.name);
                Chip chip = new Chip(chips.getContext());
                chip.setCheckable(true);
                chip.setText(flavor.flavorKeyword.name);
                chip.setChecked(reviewViewModel.flavorIds.getValue().contains(id));
                chip.setOnCheckedChangeListener((button, checked) -> {
                    List<Long> picked = new ArrayList<>(reviewViewModel.flavorIds.getValue());
                    picked.remove(id);
                    if (checked) {
                        picked.add(id);
                    }
                    reviewViewModel.flavorIds.setValue(picked);
                });
                chips.addView(chip);
            }
        }
    }

    public void onSaved(Boolean success) {
        // saveSuccess also tells, on opening, whether a review exists; only a save ends the screen.
        if (!reviewViewModel.saving) {
            return;
        }
        reviewViewModel.saving = false;
        reviewViewModel.loading.setValue(false);
        reviewViewModel.enabled.setValue(true);
        if (Boolean.TRUE.equals(success)) {
            // The sharing list (ReviewActionsFragment2) shares the review as its switches say,
            // then tells the host that sharing is done.
            ReviewActionsFragment2.ReviewActionsListener host = (ReviewActionsFragment2.ReviewActionsListener) requireActivity();
            reviewViewModel.doneCallback.setValue(host::onSharingDone);
        } else {
            // The review stays on the phone; the server copy can be sent again.
            CoreApplication.showToast(R.string.error);
        }
    }

    /** A chips row's views: its group, the flavours chip and the mention chip. */
    public static s1_2 chipsRow(View group) {
        s1_2 row = new s1_2(group);
        row.d = group.findViewById(R.id.chip_flavours);
        row.I1 = group.findViewById(R.id.chip_mention);
        return row;
    }

    /** The panel kept under the tag, else the given one added with it for the view it shows. */
    public Panel panel(Panel panel, String tag, int viewId) {
        Panel added = (Panel) getChildFragmentManager().findFragmentByTag(tag);
        if (added != null) {
            return added;
        }
        Bundle args = new Bundle();
        args.putInt("view_id", viewId);
        panel.setArguments(args);
        getChildFragmentManager().beginTransaction().add(panel, tag).commitNow();
        return panel;
    }

    /** No panel follows the typed text until its chip is checked again. */
    public void clearPanels() {
        if (mentionPanel != null) {
            mentionPanel.setActive(false);
        }
    }

    /**
     * Offers the users matching the mention being typed (the word after the last '@'); a bare '@'
     * shows the hint.
     */
    public void updateSuggestions() {
        String query = MentionSearchHandler.query(notesText);
        if (query != null && query.equals(mentionSuggestions.query)) {
            return;
        }
        mentionSuggestions.setQuery(query);
        mentionSuggestions.setHidden(query == null);
        mentionsFragment.setVisible(query != null);
        if (query == null) {
            return;
        }
        mentionsFragment.showHint("@".equals(query));
        // The answer goes through the mention search handler to the mentions list.
        if (!"@".equals(query)) {
            mentionSearchHandler.client.search(query.substring(1));
        }
    }

    /** The review text as it will be saved. */
    public String buildReviewText() {
        return notesText.getText().toString();
    }

    /** Takes the user search results for the note's @mention into the mentions list (TaskRunnable case 7). */
    public static class MentionListener implements MentionPopup.MentionPopupListener {
        public final DecimalReviewFragment outer;

        public MentionListener(DecimalReviewFragment outer) {
            this.outer = outer;
        }
    }

    /** A panel under the header chips: showing or hiding it shows or hides its view (view_id) of the review. */
    public static class Panel extends Fragment {
        @Override
        public void onHiddenChanged(boolean hidden) {
            View root = getParentFragment() != null ? getParentFragment().getView() : null;
            View part = root != null ? root.findViewById(requireArguments().getInt("view_id")) : null;
            if (part != null) {
                part.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** The panel of users to mention; it follows the typed text while active. */
    public static class MentionPanel extends Panel {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /** Sections of the review screen. */
    public static class Binding extends com.google.android.material.datepicker.b_2 {
        public Object flavorSection;
        public Object notesSection;
        public Object stickyChips;
        public Object header;
        public Object commentInput;
        public Object motionLayout;
        public Object content;
        public Object nestedContent;
    }

    /** Puts a chosen user into the note as @alias, in place of the typed query. */
    public class MentionController {
        public void insertMention(BasicUser user) {
            Editable text = notesText.getText();
            int end = notesText.getSelectionEnd() >= 0 ? notesText.getSelectionEnd() : text.length();
            int start = text.toString().lastIndexOf('@', end - 1);
            text.replace(start >= 0 ? start : end, end, "@" + user.alias + " ");
        }
    }

    /** The users offered while a mention is typed. */
    public static class MentionSuggestions {
        public View list;
        public volatile String query;

        public void setQuery(String query) {
            this.query = query;
        }

        public void setHidden(boolean hidden) {
            if (list != null) {
                list.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        }
    }
}
