package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.SearchWines;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import database.DaoProvider;

/**
 * The user picked a wine on the change-wine screen: its vintage is stored and handed to the
 * screen as the chosen one (request 2), with its year.
 */
public class WineItemClickListener implements AdapterView.OnItemClickListener {
    public final WineListForChangeWine activity;

    public WineItemClickListener(WineListForChangeWine activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition skips the header; the header and footer rows hold no wine.
        Object item = parent.getItemAtPosition(position);
        VintageBackend picked = item instanceof VintageBackend ? (VintageBackend) item
                : item instanceof SearchWines ? ((SearchWines) item).vintages.get(0) : null;
        if (picked == null) {
            return;
        }
        if (picked.wine != null) {
            DaoProvider.database().getWineDao().insertOrReplace(picked.wine);
        }
        Vintage vintage = new Vintage();
        vintage.setId(picked.getId());
        vintage.setWine_id(picked.getWine_id());
        vintage.setYear(picked.getYear());
        vintage.setName(picked.getName());
        DaoProvider.getVintageDao().insertOrReplace(vintage);
        activity.vintage = DaoProvider.getVintageDao().load(picked.getId());
        activity.wineId = picked.getWine_id() != null ? picked.getWine_id() : 0L;
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("vintage_year", picked.getYear()));
    }
}
