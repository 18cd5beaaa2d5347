/*
 * Shows a string resource label, a colon, then the comma-joined names of a list of grapes. Callers
 * set host, labelRes and items first, then call refresh.
 */
package regions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.ArrayList;
import java.util.List;

/**
 * The grapes of a page under a label, e.g. "Grapes: Merlot, Syrah".
 */
public class RegionGrapesView extends AppCompatTextView {
    public Activity host;
    public int labelRes;
    public List items;

    public RegionGrapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        List<String> names = new ArrayList<>();
        // Each element is cast to Grape, so items must hold only Grape objects and must not be
        // null when refresh runs.
        for (Object item : items) {
            names.add(((Grape) item).getName());
        }
        // The label is looked up through host, so host must be set as well as labelRes.
        setText(host.getString(labelRes) + ": " + TextUtils.join(", ", names));
        setVisibility(VISIBLE);
    }
}
