package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.eventbus.EventBus;

import app.market.BandClickListener;
import soltator.web.app.R;

/**
 * Adds a wine to My Wines, or removes it when the user already has it (userVintage set). The
 * wine is a vintage or a label scan still being matched. BandClickListener kind 4 does what the
 * button asks and tells the listener of the changed user vintage.
 */
public class AddToMyWinesDialog extends DialogFragment {

    public interface Listener {
        void onUserVintageChanged(UserVintage userVintage);
    }

    public UserVintage userVintage;
    public Vintage vintage;
    public LabelScan labelScan;
    public Listener listener;
    public EventBus eventBus = EventBus.getDefault();
    public Button button;

    public static AddToMyWinesDialog newInstance(UserVintage userVintage, Vintage vintage, LabelScan labelScan, Listener listener) {
        AddToMyWinesDialog dialog = new AddToMyWinesDialog();
        dialog.userVintage = userVintage;
        dialog.vintage = vintage;
        dialog.labelScan = labelScan;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_to_my_wines, container, false);
        button = view.findViewById(R.id.add_to_my_wines);
        button.setText(userVintage != null ? R.string.remove_from_my_wines : R.string.add_to_my_wines);
        button.setOnClickListener(new BandClickListener(this, 4));
        return view;
    }
}
