/*
 * Shows one feed activity with its likes and comments, and keeps their counts in step with the
 * server and the local database. onCreate first binds the stored activity (bindActivity), which
 * creates the shared statistics object and likesItem that the server loads, the like toggle and
 * the comment callbacks later change. Every count change goes through statistics to
 * showStatistics, and saveStatistics also writes the counts back and posts a sticky
 * ActivityIdsUpdate. The comment input also edits existing comments: replyTo holds the one being
 * edited. Typing a mention drives mentionSearchHandler's search and popup.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import app.events.ActivityIdsUpdate;
import app.feed.LikesItem;
import app.navigation.ActivityRepository;
import database.DaoProvider;
import feed.CommentFeedAdapter;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import soltator.web.app.R;
import app.callbacks.MultiListener;
import app.listeners.DispatchingClickListener;
import app.navigation.ActionDispatcher;
import app.navigation.MentionPopup;
import app.navigation.MentionSearchHandler;

/**
 * One feed activity with its comments: write a comment, edit your own, like or unlike the activity
 * and open who liked it. Extra "activity_id" names the activity.
 */
public class CommentFeedActivity extends BaseActivity {

    public static final int REQUEST_CODE = 2004;

    /**
     * Read from the "activity_id" extra; 0 when the extra is absent.
     */
    public long activityId;
    /**
     * After bindActivity this is always an ActivityItem, which is why the rest of the class casts
     * it freely.
     */
    public ActivityItemBase activityItem;
    /** The comment being edited; null while writing a new one. */
    public CommentBasic replyTo;
    public EditText commentInput;
    public CommentFeedAdapter adapter;
    public CheckBox likeButton;
    public TextView likesCount;
    /**
     * The one counts object for this screen, also set as activityItem.statistics; loadComments,
     * loadLikes, toggleLike and onCommentPosted all change it in place.
     */
    public ActivityStatistics statistics;
    /** The current user's like, once the likes are loaded. */
    public Long likeId;
    /** Who liked it, as a line of names. */
    public LikesItem likesItem;
    /**
     * Created once in bindActivity and added to the likes_info container; showLikes rebinds it
     * rather than making a new one.
     */
    public LikesItem.LikesViewHolder likesHolder;
    /** The users of this conversation, the author and those who commented: a mention search offers them first. */
    public final List<Long> contextUserIds = new ArrayList<>();
    /**
     * Its client is closed in onDestroy.
     */
    public MentionSearchHandler mentionSearchHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_feed);
        activityId = getIntent().getLongExtra("activity_id", 0L);
        commentInput = findViewById(R.id.comment_input);
        likeButton = findViewById(R.id.like_button);
        likesCount = findViewById(R.id.likes_count);
        adapter = new CommentFeedAdapter(this);
        RecyclerView list = findViewById(R.id.comments_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Must run before loadComments, loadLikes and any like tap, because they all use the
        // statistics and likesItem it creates.
        bindActivity();
        findViewById(R.id.post_comment).setOnClickListener(new DispatchingClickListener(this, 1));
        findViewById(R.id.mention_button).setOnClickListener(v -> ActionDispatcher.dispatch(this, new MultiListener(this, 2)));
        // A mention being typed offers the users found in a popup under the input.
        mentionSearchHandler = new MentionSearchHandler(new MentionPopup(this, commentInput, commentInput), new MultiListener(contextUserIds, 4));
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null means no mention is being typed; a bare "@" has nothing to search for yet,
                // so the popup is closed in both cases.
                String query = MentionSearchHandler.query(commentInput);
                if (query == null || "@".equals(query)) {
                    mentionSearchHandler.popup.dismiss();
                } else {
                    // The first character is dropped, so a query of "@ann" searches for "ann".
                    mentionSearchHandler.client.search(query.substring(1));
                }
            }
        });
        likeButton.setOnClickListener(v -> toggleLike());
        likesCount.setOnClickListener(v -> {
            Intent intent = new Intent(this, LikesActivity.class);
            intent.putExtra("activity_id", activityId);
            startActivity(intent);
        });
        // The two loads run at the same time and may answer in either order; each one updates only
        // its own count.
        loadComments();
        loadLikes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the mention search client, which was created in onCreate.
        mentionSearchHandler.client.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report, menu);
        // Someone else's review can be reported.
        Long author = ((ActivityItem) activityItem).subject_id;
        // Returning false keeps the report menu hidden. It shows only when the activity is about a
        // review whose author is known and is not the current user.
        return reviewId() != null && author != null && author != CoreApplication.getCurrentUserId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_report) {
            return super.onOptionsItemSelected(item);
        }
        // This item is only reachable when the menu was shown, and that needs a non-null
        // reviewId(), so the (long) unboxing has a value.
        startActivity(new Intent(this, UGCReportTypeWithBottomSheetBehaviour.class)
                .putExtra("report_entity", UGCReportTypeWithBottomSheetBehaviour.ReportEntity.REVIEW).putExtra("reported_id", (long) reviewId()));
        return true;
    }

    /** The review this activity is about, if it is one. */
    public Long reviewId() {
        Object object = ((ActivityItem) activityItem).getObject();
        // Null unless the activity's object is a UserVintageBackend that has a review.
        return object instanceof UserVintageBackend && ((UserVintageBackend) object).review != null ? ((UserVintageBackend) object).review.getId() : null;
    }

    /** Shows the stored activity; one not stored is known by its id alone. */
    public void bindActivity() {
        Activity stored = DaoProvider.getActivityDao().load(activityId);
        // An activity missing from the database, or one that converts to no items, leaves the list
        // empty.
        List<ActivityItem> items = stored != null ? ActivityRepository.toActivityItems(Collections.singletonList(stored)) : Collections.emptyList();
        if (items.isEmpty()) {
            // Fallback: an item with only its id and empty counts, so the screen still works with
            // nothing stored.
            activityItem = new ActivityItem();
            activityItem.id = activityId;
            statistics = new ActivityStatistics();
        } else {
            ActivityItem item = items.get(0);
            activityItem = item;
            statistics = item.statistics != null ? item.statistics : new ActivityStatistics();
            if (item.getObject() instanceof UserVintageBackend) {
                UserVintageBackend userVintage = (UserVintageBackend) item.getObject();
                // The author is looked up by subject_id first; when that finds no one, the
                // review's own user is used. Each text field falls back to an empty string.
                com.soltator.databasemanager.vivinomodels.User user = item.subject_id != null ? DaoProvider.getUserDao().load(item.subject_id) : null;
                if (user == null && userVintage.review != null) {
                    user = userVintage.review.user;
                }
                ((TextView) findViewById(R.id.activity_user_name)).setText(user != null && user.getAlias() != null ? user.getAlias() : "");
                ((TextView) findViewById(R.id.activity_wine_name)).setText(userVintage.vintage != null && userVintage.vintage.getName() != null ? userVintage.vintage.getName() : "");
                ((TextView) findViewById(R.id.activity_note)).setText(userVintage.review != null && userVintage.review.getNote() != null ? userVintage.review.getNote() : "");
            }
        }
        // The author goes first in the mention list; commenters are added later by loadComments.
        if (((ActivityItem) activityItem).subject_id != null) {
            contextUserIds.add(((ActivityItem) activityItem).subject_id);
        }
        // The id ties this counts object to the activity, so the row saveStatistics writes is this
        // activity's row.
        statistics.setId(activityId);
        ((ActivityItem) activityItem).statistics = statistics;
        ViewGroup likesInfo = findViewById(R.id.likes_info);
        likesItem = new LikesItem(null, this, (ActivityItem) activityItem);
        likesHolder = likesItem.createViewHolder(likesInfo);
        likesInfo.addView(likesHolder.itemView);
        // Shows the stored counts at once, before the server loads answer.
        showLikes();
        showStatistics();
    }

    public void showLikes() {
        likesItem.bindLikes(likesHolder);
        // The row is hidden when there are no likes to list.
        likesHolder.itemView.setVisibility(likesItem.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showStatistics() {
        // Missing counts count as 0.
        int likes = statistics.getLikes_count() != null ? statistics.getLikes_count() : 0;
        int comments = statistics.getComments_count() != null ? statistics.getComments_count() : 0;
        ((TextView) findViewById(R.id.activity_statistics)).setText(getString(R.string.likes_and_comments, likes, comments));
        likesCount.setText(getString(R.string.likes_count, likes));
    }

    /** Keeps the activity's counts where the feed reads them, and tells the feed they changed. */
    public void saveStatistics() {
        // Only an activity already in the database gets its counts written; one known here by its
        // id alone is only shown.
        if (DaoProvider.getActivityDao().load(activityId) != null) {
            DaoProvider.getActivityStatisticsDao().insertOrReplace(statistics);
        }
        showStatistics();
        // Sticky, so a subscriber that registers later still receives the last update.
        EventBus.getDefault().postSticky(new ActivityIdsUpdate(Collections.singletonList(activityId)));
    }

    public void loadComments() {
        ApiClient.getInstance().getService().getActivityComments(activityId).enqueue(new Callback<List<CommentBasic>>() {
            @Override
            public void onResponse(Call<List<CommentBasic>> call, Response<List<CommentBasic>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    adapter.setComments(response.body());
                    for (CommentBasic comment : response.body()) {
                        // Adds each commenter once; skips users without an id and users already
                        // listed, such as the author.
                        if (comment.user != null && comment.user.getId() != null && !contextUserIds.contains(comment.user.getId())) {
                            contextUserIds.add(comment.user.getId());
                        }
                    }
                    // The server's comment list sets the count, replacing any stored value. When
                    // the load fails, the stored count stays on screen.
                    statistics.setComments_count(response.body().size());
                    showStatistics();
                }
            }

            @Override
            public void onFailure(Call<List<CommentBasic>> call, Throwable t) {
            }
        });
    }

    public void loadLikes() {
        ApiClient.getInstance().getService().getActivityLikes(activityId).enqueue(new Callback<List<LikeBasic>>() {
            @Override
            public void onResponse(Call<List<LikeBasic>> call, Response<List<LikeBasic>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Cleared first, so if the current user's like is no longer on the server, the
                    // button shows unchecked.
                    likeId = null;
                    for (LikeBasic like : response.body()) {
                        if (like.user != null && like.user.getId() != null && like.user.getId() == CoreApplication.getUserId()) {
                            likeId = like.id;
                        }
                    }
                    likeButton.setChecked(likeId != null);
                    // The like count becomes the size of the list returned, e.g. 3 likes give "3"
                    // whatever was stored.
                    statistics.setLikes_count(response.body().size());
                    showStatistics();
                    // A copy of the list, so that toggleLike can add to it and remove from it.
                    likesItem.likes = new ArrayList<>(response.body());
                    showLikes();
                }
            }

            @Override
            public void onFailure(Call<List<LikeBasic>> call, Throwable t) {
            }
        });
    }

    /** A posted comment: shown at the end of the list, the input emptied. */
    public void onCommentPosted(CommentBasic comment) {
        commentInput.setText("");
        adapter.addComment(comment);
        // The count is taken from the adapter after the add, so 4 comments become 5.
        statistics.setComments_count(adapter.comments.size());
        saveStatistics();
    }

    /** An edited comment: its row shows the new text and writing starts afresh. */
    public void onCommentEdited(CommentBasic comment) {
        commentInput.setText("");
        replyTo = null;
        // Editing changes no count, so nothing is saved and no event is posted.
        adapter.replaceComment(comment);
    }

    /** Likes the activity, or takes the like back; the worker tells the server. */
    public void toggleLike() {
        // The count before this tap. The CheckBox has already flipped when its click listener
        // runs, so isChecked() is the new state.
        int likes = statistics.getLikes_count() != null ? statistics.getLikes_count() : 0;
        if (likeButton.isChecked()) {
            // -1 marks a like that is stored locally but not yet confirmed
            likeId = -1L;
            // E.g. 4 likes become 5 at once, without waiting for the worker.
            statistics.setLikes_count(likes + 1);
            ActivityLikeWorker.enqueue(activityId);
            LikeBasic like = new LikeBasic();
            like.id = likeId;
            like.user = new UserBackend();
            like.user.setId(CoreApplication.getUserId());
            // A placeholder like for the current user, put first so the likes row shows them
            // straight away.
            likesItem.likes.add(0, like);
        } else {
            // Clamped, so a count of 0 stays 0 instead of going to -1.
            statistics.setLikes_count(Math.max(0, likes - 1));
            // Given likeId as it stands: the id found by loadLikes, or -1 for a like made on this
            // screen.
            ActivityUnlikeWorker.enqueue(activityId, likeId);
            likeId = null;
            // Removes every like by the current user, including the placeholder added above.
            likesItem.likes.removeIf(like -> like.user != null && like.user.getId() != null && like.user.getId() == CoreApplication.getUserId());
        }
        // Saves the counts and posts the update before the likes row is refreshed.
        saveStatistics();
        showLikes();
    }

    /** A tap on one of your own comments starts editing it; others' comments stay as they are. */
    public void onCommentSelected(CommentBasic comment) {
        // Only the current user's own comments can be edited; a tap on anyone else's comment does
        // nothing.
        if (comment.user != null && comment.user.getId() != null && comment.user.getId() == CoreApplication.getUserId()) {
            replyTo = comment;
            commentInput.setText(comment.comment);
            // Puts the cursor after the existing text, ready for editing.
            commentInput.setSelection(commentInput.getText().length());
            commentInput.requestFocus();
        }
    }

    public void onCommentClicked(CommentBasic comment) {
        // A click is handled the same way as a selection.
        onCommentSelected(comment);
    }
}
