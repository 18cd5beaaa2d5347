package app.explore;

import android.app.Activity;
import android.view.View;

import com.soltator.models.ExploreBand;

import app.listeners2.ActionClickListener;

/**
 * Binds an explore band's "show all" button; an article id marks a band of a Today editorial.
 */
public class ExploreBandBinder {
    public final Activity activity;
    public final String articleId;

    public ExploreBandBinder(Activity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
    }

    public void bind(View showAll, ExploreBand band) {
        showAll.setOnClickListener(new ActionClickListener(this, band, 20));
    }
}
