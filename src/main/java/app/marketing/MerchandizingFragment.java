package app.marketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.SoltatorSwipeRefreshLayout;

import app.bands.BandType;
import app.merchandising.MerchandizingAdapter;
import soltator.web.app.R;

/**
 * The main screen's market tab: the market's bands in one list. The list starts with its loading
 * row; each time that row shows, the next band loads (MerchandizingAdapter). The argument
 * pinned_band names a band type to put first.
 */
public class MerchandizingFragment extends Fragment {
    public MerchandizingAdapter adapter;
    public RecyclerView recyclerView;
    public SoltatorSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchandizing, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String pinned = getArguments() != null ? getArguments().getString("pinned_band") : null;
        adapter = new MerchandizingAdapter(requireActivity(), pinned != null ? BandType.valueOf(pinned) : null);
        recyclerView.setAdapter(adapter);
        // Pulling the list down builds the market again; it stops turning once every band is through.
        swipeRefreshLayout.setOnRefreshListener(new app.tasks.BackgroundTaskRunner(this, 18)::run);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (adapter.getItemCount() == 0 || !BandType.LOADING.equals(adapter.getItemType(adapter.getItemCount() - 1))) {
                    swipeRefreshLayout.setInRefreshState(false);
                }
            }
        });
        return view;
    }

    /** Shows the list again from its first row; the loading row starts the bands' loads. */
    public void reload() {
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }
}
