package winesheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import soltator.web.app.R;

/**
 * The actions on a wine of the user's (item) or a vintage: edit its details, or type it in when
 * no wine matched. The screens they open answer the host under request code 2005.
 */
public class WineActionSheet extends BottomSheetDialogFragment {
    public static final int REQUEST_CODE = 2005;

    public UserVintage item;
    public Vintage vintage;
    public View editView;
    public View addView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_wine_actions, container, false);
        editView = view.findViewById(R.id.edit_wine);
        addView = view.findViewById(R.id.add_wine);
        // Typing the wine in is for a wine of the user's that no list holds.
        addView.setVisibility(item != null && item.getVintage_id() == null ? View.VISIBLE : View.GONE);
        return view;
    }
}
