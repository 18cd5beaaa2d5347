/*
 * Handles a tap on a cellar history row. It reads the row's UserCellar from the adapter and opens
 * the matching entry view in MyCellarActivity, chosen by the entry's type string.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;

public final class CellarItemClickListener implements AdapterView.OnItemClickListener {
  public final MyCellarActivity activity;

  public CellarItemClickListener(MyCellarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(final AdapterView arg0, View v, int index,
      long arg3) {
    final MyCellarActivity activity = this.activity;
    UserCellar uc = (UserCellar) arg0.getAdapter().getItem(index);
    uc.toString();
    // The type is compared with enum constant names, so type "add" opens the added entry and
    // "consume" the consumed entry; any other value, null included, throws.
    if (CellarHistoryType.add.name().equals(uc.getType())) {
      activity.showAddedEntry(uc, true);
    } else if (CellarHistoryType.consume.name().equals(uc.getType())) {
      activity.showConsumedEntry(uc, true);
    } else {
      throw ((new IllegalArgumentException("no cellar history type")));
    }
  }
}
