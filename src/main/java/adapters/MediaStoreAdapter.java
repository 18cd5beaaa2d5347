/*
 * Shows the image file paths held in items as square thumbnails, three across the screen width. A
 * tap passes the path to the hosting activity, which must implement
 * MediaStoreFragment.PathListener or the cast throws a ClassCastException.
 */
package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.fragments.MediaStoreFragment;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures as a grid of thumbnails; a tap hands the picture's path to the activity.
 */
public class MediaStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<String> items = new ArrayList<>();

    public MediaStoreAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Each cell is a third of the display width: a 1080 px wide display gives 360 px squares,
        // which CENTER_CROP fills.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String path = items.get(position);
        ((ImageView) holder.itemView).setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(new File(path), 160, 160));
        holder.itemView.setOnClickListener(v -> ((MediaStoreFragment.PathListener) activity).onPathSelected(path));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
