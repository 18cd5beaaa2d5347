/*
 * Lists the stories from the local story table in a RecyclerView, in the reverse of loadAll's
 * order, with a view shown when there are none. The list reloads on each resume and whenever a
 * DeletedStoriesEvent arrives while the fragment is started. Each row's menu button opens a popup
 * whose choices StoryMenuHandler handles for that story.
 */
package stories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.handlers.StoryMenuHandler;

import com.soltator.databasemanager.vivinomodels.Story;

import database.DaoProvider;

import events.DeletedStoriesEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

/**
 * The user's own stories, newest first; each row's menu edits or deletes the story.
 */
public class StoryListFragment extends BaseStoryFragment {
    public final List<Story> stories = new ArrayList<>();
    public RecyclerView list;
    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_list, container, false);
        list = view.findViewById(R.id.story_list);
        emptyView = view.findViewById(R.id.no_stories);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new StoryAdapter());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits events to the started fragment; the
        // subscription is sticky, so a deletion event posted while stopped is delivered on
        // register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up stories changed while the fragment was paused.
        load();
    }

    /** A deleted story leaves the list. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeletedStoriesEvent event) {
        // Runs on the main thread because it touches the adapter and views.
        load();
    }

    public void load() {
        // Clearing first keeps each story once across repeated loads.
        stories.clear();
        List<Story> all = DaoProvider.getStoryDao().loadAll();
        // Walking from the end reverses loadAll's order: stories loaded as A, B, C show as C, B,
        // A.
        for (int i = all.size() - 1; i >= 0; i--) {
            stories.add(all.get(i));
        }
        // list and emptyView are set in onCreateView, so load must not run before the view exists.
        list.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(stories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showMenu(View anchor, Story story) {
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.inflate(R.menu.story_menu);
        menu.setOnMenuItemClickListener(new StoryMenuHandler(this, story));
        menu.show();
    }

    private class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Story story = stories.get(position);
            ((TextView) holder.itemView.findViewById(R.id.story_text)).setText(story.getText());
            holder.itemView.findViewById(R.id.story_menu).setOnClickListener(v -> showMenu(v, story));
        }

        @Override
        public int getItemCount() {
            return stories.size();
        }
    }
}
