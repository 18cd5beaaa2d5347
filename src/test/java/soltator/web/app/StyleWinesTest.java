package soltator.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.AllUserWineStyleVintagesActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import api.ApiClient;
import app.merchandising.StyleAdapter;
import rows.RegionRow;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class StyleWinesTest {

    @Rule
    public ServerRule rule = new ServerRule();

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aTasteProfileStyleOpensTheWinesRatedInIt() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").a());
        new SessionManager().startSession();
        Intent opened;
        try (ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            // Carla's styles, as her profile's styles section lists them.
            StyleAdapter styles = new StyleAdapter(c.get(), Collections.singletonList(new RegionRow(9, "Burgundy Red", 4.5f, 1, null, "fr", null)), 3L);
            styles.objectType = ObjectTypeId.STYLE;
            RecyclerView list = new RecyclerView(c.get());
            list.setLayoutManager(new LinearLayoutManager(c.get()));
            list.setAdapter(styles);
            ((FrameLayout) c.get().findViewById(android.R.id.content)).addView(list);
            layout(list);
            list.getChildAt(0).performClick();
            opened = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(AllUserWineStyleVintagesActivity.class.getName(), opened.getComponent().getClassName());

        try (ActivityController<AllUserWineStyleVintagesActivity> c = Robolectric.buildActivity(AllUserWineStyleVintagesActivity.class, opened).setup()) {
            AllUserWineStyleVintagesActivity screen = c.get();
            ServerRule.waitFor(() -> screen.recyclerView.getAdapter() != null);
            assertEquals(View.GONE, screen.progressView.getVisibility());
            layout(screen.recyclerView);
            View card = screen.recyclerView.getChildAt(0);
            assertEquals(1, screen.recyclerView.getChildCount());
            assertEquals("Pierres Pinot Noir 2017", ((TextView) card.findViewById(R.id.wine_name)).getText().toString());
            assertEquals("4.5", ((TextView) card.findViewById(R.id.rating)).getText().toString());
            // Another user's wines: no actions.
            assertEquals(View.GONE, card.findViewById(R.id.action).getVisibility());
        }
    }
}
