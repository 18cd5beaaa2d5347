/*
 * Shows one adventure's preview, found by matching the intent's adventure id against the manager's
 * loaded adventures. When nothing matches, the activity finishes before any layout is set.
 * Otherwise the start button is wired to a shared click listener with case 11.
 */
package app.adventure.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import app.adventures.AdventureManager;
import app.ui.listeners.DispatchingClickListener;
import soltator.web.app.R;

/**
 * An adventure's cover before it starts (extra "ARG_ADVENTURE_ID", one of the user's adventures);
 * its button opens the adventure.
 */
public class AdventurePreviewActivity extends BaseActivity {
    public ImageView coverImage;
    public UserAdventure userAdventure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which matches only an adventure whose id is 0.
        long adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0);
        // The loop does not stop at a match, so when ids repeat the last matching adventure wins.
        for (UserAdventure adventure : AdventureManager.getInstance().adventures) {
            // Adventures without details or without an id are skipped before the unboxed
            // comparison.
            if (adventure.adventure != null && adventure.adventure.id != null && adventure.adventure.id == adventureId) {
                userAdventure = adventure;
            }
        }
        if (userAdventure == null) {
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_adventure_preview);
        coverImage = findViewById(R.id.cover_image);
        findViewById(R.id.start).setOnClickListener(new DispatchingClickListener(this, 11));
    }
}
