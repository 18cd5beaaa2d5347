/*
 * Reads image URLs from the intent into ImageItem objects, builds a pager adapter over them, and
 * posts a DispatchTask carrying the item at the requested index. The adapter makes one full-size
 * ImageView per page and loads its URL into it through ImageLoader.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.images.ImageLoader;
import app.tasks2.DispatchTask;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * A mood's images, paged full screen, opened at the tapped one (EXTRA_IMAGES holds the image
 * URLs, EXTRA_POSITION the tapped one's index); DispatchTask case 4 attaches the pages.
 */
public class MoodImageDetailsActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    public ViewPager2 viewPager;
    public ImageAdapter adapter;

    /** One image of the mood. */
    public static class ImageItem {
        public final String url;

        public ImageItem(String url) {
            this.url = url;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_image_details);
        viewPager = findViewById(R.id.view_pager);
        List<ImageItem> items = new ArrayList<>();
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing extra gives an empty list, and then the check below posts no task.
        if (urls != null) {
            for (String url : urls) {
                items.add(new ImageItem(url));
            }
        }
        adapter = new ImageAdapter(items);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (!items.isEmpty()) {
            // The index is capped at the last item: with 3 images and EXTRA_POSITION 7,
            // items.get(2) is passed. Posting to the pager runs the task on the main thread once
            // the pager is attached.
            viewPager.post(new DispatchTask(this, items.get(Math.min(position, items.size() - 1)), 4));
        }
    }

    /** One page an image. */
    public static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ImageItem> items;

        public ImageAdapter(List<ImageItem> items) {
            this.items = items;
        }

        /**
         * ImageItem does not override equals, so this finds the very object passed in, not another
         * item with the same URL.
         */
        public int indexOf(ImageItem item) {
            return items.indexOf(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the pager and fits the whole image inside
            // it. The anonymous subclass is needed because ViewHolder is abstract.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageLoader.get().load(items.get(position).url).into((ImageView) holder.itemView, null);
        }
    }
}
