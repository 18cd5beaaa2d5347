package taste;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ActionHandler;
import soltator.web.app.R;

/**
 * The taste chart of a screen (host): what it shows, and its menu to switch between the user's
 * input and the average, edit or delete the input.
 */
public class TasteChartController {

    /** What the chart shows; dirty asks the next refresh to redraw it. */
    public static class DisplayState {
        public boolean showMine;
        public boolean dirty;
        public final List<Object> selection = new ArrayList<>();
        public List values;
        public List defaultValues;
        public Object current;
    }

    public final Object host;
    public DisplayState displayState;
    /** The menu last shown. */
    public PopupMenu menu;

    public TasteChartController(Object host, DisplayState displayState) {
        this.host = host;
        this.displayState = displayState;
    }

    /** The chart menu at anchor; switching takes values as what the chart shows. */
    public void showMenu(View anchor, List values) {
        menu = new PopupMenu(anchor.getContext(), anchor);
        menu.inflate(R.menu.taste_chart);
        // Only the switch to what the chart does not show is offered.
        menu.getMenu().findItem(displayState.showMine ? R.id.show_my_input : R.id.show_average).setVisible(false);
        menu.setOnMenuItemClickListener(new ActionHandler(this, values, 2));
        menu.show();
    }
}
