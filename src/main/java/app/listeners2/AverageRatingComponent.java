package app.listeners2;

import com.soltator.activities.AverageRatingActivity;

/**
 * Sets AverageRatingActivity's injected fields; the app's component implements it.
 */
public interface AverageRatingComponent {
    void injectAverageRatingActivity(AverageRatingActivity activity);
}
