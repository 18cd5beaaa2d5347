package app.listeners2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;

import java.util.ArrayList;
import java.util.List;

import app.navigation.OnboardingFlags;
import database.DaoProvider;
import launchers.WineDetailsLauncher;
import soltator.web.app.R;

/**
 * Quick compare: the wines scanned for comparison, best average rating first. A scan that is not
 * matched yet is listed last, without a rating. A matched row opens its wine page; Done closes
 * the comparison with RESULT_OK.
 */
public class BaseComparisonActivity extends BaseActivity {

    public LinearLayout compareList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_wines);
        compareList = findViewById(R.id.compare_list);
        findViewById(R.id.done).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        showComparison();
    }

    public void showComparison() {
        compareList.removeAllViews();
        List<QuickCompare> compares = new ArrayList<>(DaoProvider.getQuickCompareDao().loadAll());
        compares.sort((a, b) -> Float.compare(averageRating(b), averageRating(a)));
        for (QuickCompare compare : compares) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_compare_wine, compareList, false);
            Vintage vintage = vintage(compare);
            if (vintage == null) {
                row.setText(R.string.matching_wine);
            } else {
                VintageStatistics statistics = vintage.getLocal_statistics();
                String rating = statistics == null || statistics.getRatings_average() == null
                        ? getString(R.string.no_ratings_yet)
                        : getString(R.string.average_rating, statistics.getRatings_average(), statistics.getRatings_count());
                row.setText(vintage.getName() + "\n" + rating);
                row.setOnClickListener(v -> WineDetailsLauncher.launch(this, compare.getLabelScan(), compare.getUserVintage(), v, null));
            }
            compareList.addView(row);
        }
        if (compares.size() > 1) {
            // Two wines or more side by side: the checklist's compare step is done.
            OnboardingFlags.setCompleted(OnboardingFlags.StepType.COMPARE_WINES);
        }
    }

    static Vintage vintage(QuickCompare compare) {
        return compare.getUserVintage() == null ? null : compare.getUserVintage().getLocal_vintage();
    }

    /** The vintage's average rating; -1 for a wine without ratings, -2 for a scan not matched yet. */
    static float averageRating(QuickCompare compare) {
        Vintage vintage = vintage(compare);
        if (vintage == null) {
            return -2f;
        }
        VintageStatistics statistics = vintage.getLocal_statistics();
        return statistics == null || statistics.getRatings_average() == null ? -1f : statistics.getRatings_average();
    }
}
