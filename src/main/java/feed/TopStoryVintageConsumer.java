/*
 * Runs once a top story's vintage has been read and fills the row's holder from it and from the
 * story's stored activity items. The wine's name, label and rating come from the vintage. The
 * first item's subject is shown as the author, and the remaining subjects' small square pictures
 * go into the friends strip. The row then gets its click listener and is made visible. Holders are
 * reused, so each call overwrites or clears every view it touches.
 */
package feed;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import app.adapters.TopStoryAdapter;
import app.dispatch.SharedUtils;
import app.images.ImageLoader;
import app.listeners2.MultiClickListener;
import app.navigation.ActivityRepository;
import app.navigation.VintageMapper;
import m00.d_2;
import soltator.web.app.R;

/**
 * Completes a top story's row once its vintage is read: the wine's name, label and rating, the
 * story's author and the other authors' pictures, and a tap that opens the story
 * (MultiClickListener case 1).
 */
public class TopStoryVintageConsumer implements d_2.Receiver<Object> {
    public final TopStoryAdapter adapter;
    public final TopStory topStory;
    public final TopStoryAdapter.StoryViewHolder holder;

    public TopStoryVintageConsumer(TopStoryAdapter adapter, TopStory topStory, TopStoryAdapter.StoryViewHolder holder) {
        this.adapter = adapter;
        this.topStory = topStory;
        this.holder = holder;
    }

    @Override
    public void call(Object value) {
        // value must be a Vintage or null. A null vintage leaves the title null and the rating
        // empty instead of throwing.
        Vintage vintage = (Vintage) value;
        holder.titleView.setText(vintage != null ? vintage.getName() : null);
        RequestCreator label = ImageLoader.get().load(VintageMapper.getLabelImageUri(vintage));
        // The placeholder is set before into(), so it shows while the label loads.
        label.placeholder(R.drawable.thumbnail_placeholder);
        label.into(holder.labelView, null);
        VintageStatistics statistics = vintage != null ? vintage.getLocal_statistics() : null;
        // Empty when the vintage, its statistics or the average is missing.
        holder.ratingChip.setText(statistics != null && statistics.getRatings_average() != null ? TextUtils.getRatingString(statistics.getRatings_average()) : "");
        // The stored items carry their authors: the most liked one's, then the others' pictures.
        List<ActivityItem> items = ActivityRepository.toActivityItems(topStory.activityItems);
        // The first item's subject is the author shown, and it is null when the story has no
        // items.
        UserBackend author = items.isEmpty() ? null : items.get(0).subject;
        holder.aliasView.setText(author != null ? author.getAlias() : null);
        // Any missing link in the author's image chain passes null to load instead of throwing.
        RequestCreator picture = ImageLoader.get().load(author != null && author.image != null && author.image.variations != null ? author.image.variations.small_square : null);
        picture.fit();
        SharedUtils.setUserPlaceholder(picture);
        picture.transform(PicassoHelper.profileImageTransformation);
        picture.into(holder.userView, null);
        // Cleared first because holders are reused; without this, a recycled row would pile up the
        // pictures of earlier stories.
        holder.friendsView.clear();
        // Starts at 1 so the author is not repeated. Friends without a small square image are
        // skipped.
        for (int i = 1; i < items.size(); i++) {
            UserBackend friend = items.get(i).subject;
            if (friend != null && friend.image != null && friend.image.variations != null && friend.image.variations.small_square != null) {
                holder.friendsView.addFriendImage(friend.image.variations.small_square.toString());
            }
        }
        // Hidden when no picture was added, for example for a story with a single item.
        holder.friendsView.setVisibility(holder.friendsView.getFriendsCount() != 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new MultiClickListener(adapter, topStory, 1));
        // Made visible last, once every view has its content.
        holder.itemView.setVisibility(View.VISIBLE);
    }
}
