package app.winepage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The wine page's header; its edit button opens the wine's edit screen (MultiClickListener case 10).
 */
public class WineHeaderBinder {
    public final AppCompatActivity activity;

    public WineHeaderBinder(AppCompatActivity activity) {
        this.activity = activity;
    }
}
