/*
 * Click handler for one row of a VintageAdapter. It reads the top-list item at its stored
 * position. Only when that item has a vintage does it open the scan screen for the backend
 * vintage, passing the row's source and the adapter's matching top list. Before opening, it may
 * first write the backend vintage through VintageMapper.
 */
package app.adapters;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import database.DaoProvider;
import app.navigation.ScanScreenBuilder;
import app.navigation.VintageMapper;

public class VintageRowClickListener implements View.OnClickListener {
    public final VintageAdapter owner;
    /**
     * The index is fixed when the listener is built, so a click reads whatever item sits at that
     * index in owner.topListItems at click time.
     */
    public final int position;
    public final VintageBackend backend;
    public final VintageAdapter.Binding binding;

    public VintageRowClickListener(VintageAdapter owner, int position, VintageBackend backend, VintageAdapter.Binding binding) {
        this.owner = owner;
        this.position = position;
        this.backend = backend;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        TopListItem topListItem = owner.topListItems.get(position);
        // Rows whose item has no vintage ignore the click.
        if (topListItem.getVintage() != null) {
            VintageDao vintageDao = DaoProvider.getVintageDao();
            // VintageMapper.updateVintage runs only when this call on the backend and the DAO
            // returns null, and it always runs before the screen opens.
            if (com.stripe.android.a_2.a(backend, vintageDao) == null) {
                VintageMapper.updateVintage(backend, false);
            }
            FragmentActivity activity = owner.activity;
            ScanScreenBuilder builder = new ScanScreenBuilder(activity);
            builder.setId(backend.getId());
            builder.sourceId = binding.source;
            // The top list is looked up by the item's top-list id through the adapter and can be
            // whatever findTopList returns for that id.
            builder.topList = owner.findTopList(topListItem.getTopListId());
            builder.open();
        }
    }
}
