package feed;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.TopStory;

import app.adapters.TopStoryAdapter;
import app.listeners2.MultiClickListener;
import m00.d_2;

/**
 * Completes a top story's row once its vintage is read: the wine's name, and a tap that opens
 * the story (MultiClickListener case 1).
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
        Vintage vintage = (Vintage) value;
        holder.titleView.setText(vintage != null ? vintage.getName() : null);
        holder.itemView.setOnClickListener(new MultiClickListener(adapter, topStory, 1));
        holder.itemView.setVisibility(View.VISIBLE);
    }
}
