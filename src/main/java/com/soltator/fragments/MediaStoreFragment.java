/*
 * Shows device images in a RecyclerView once storage read permission is held, and otherwise
 * reveals a permissions panel whose button is wired to a j_2 listener. Every onResume checks the
 * permission again, so granting it in between loads the images on return. loadImages reuses or
 * creates a MediaStoreAdapter, runs a LoadImagesTask, and on its result swaps the adapter's items
 * and reports how the count changed.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MediaStoreAdapter;

import com.stripe.android.paymentsheet.j_2;
import com.soltator.activityfeed.R;
import com.soltator.views.AnimationUtils;

import helpers.LoadImagesTask;

import java.util.List;

public class MediaStoreFragment extends Fragment {
    public static final int EMPTY_COUNT;

    public RecyclerView imageList;
    public View permissionsContainer;

    static {
        EMPTY_COUNT = 0;
    }

    public MediaStoreFragment() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_media_store, container, false);
        this.imageList = (RecyclerView) view.findViewById(R.id.images);
        this.permissionsContainer = view.findViewById(R.id.permissions_container);
        Button permissionsButton = (Button) view.findViewById(R.id.permissions_button);
        permissionsButton.setOnClickListener(new j_2(this, 23));
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        if (this.getActivity() != null) {
            // 0 equals PackageManager.PERMISSION_GRANTED. The panel is animated in only when it is
            // currently gone, so repeated resumes do not replay the animation.
            if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                this.loadImages();
            } else if (View.GONE == this.permissionsContainer.getVisibility()) {
                AnimationUtils.showView(this.permissionsContainer);
            }

        }
    }

    public void loadImages() {
        if (this.permissionsContainer.getVisibility() == View.VISIBLE) {
            AnimationUtils.hideView(this.permissionsContainer);
        }

        MediaStoreAdapter adapter = (MediaStoreAdapter) this.imageList.getAdapter();
        // The adapter is kept across calls, so later loads update it instead of replacing it.
        if (adapter == null) {
            adapter = new MediaStoreAdapter(this.getActivity());
            this.imageList.setAdapter(adapter);
        }

        final MediaStoreAdapter mediaAdapter = adapter;
        (new LoadImagesTask(this.getActivity()) {
            @Override public void onPostExecute(Object result) {
                List images = (List) result;
                images.size();
                int newCount = images.size();
                int oldCount = mediaAdapter.getItemCount();
                // Items are swapped under the adapter's lock. Both counts were read before the
                // swap, so oldCount is the size before the change.
                synchronized (mediaAdapter) {
                    mediaAdapter.items.clear();
                    mediaAdapter.items.addAll(images);
                }
                // For example, 10 old and 7 new items remove positions 7 to 9, and 4 old and 6 new
                // items insert positions 4 and 5. The first newCount rows are then marked changed,
                // since their contents may differ.
                if (oldCount > newCount) {
                    mediaAdapter.notifyItemRangeRemoved(newCount, oldCount - newCount);
                } else if (newCount > oldCount) {
                    mediaAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                }

                mediaAdapter.notifyItemRangeChanged(0, newCount);
            }
        }).execute(new Void[0]);
    }

    public interface PathListener {
        void onPathSelected(String path);
    }
}
