/*
 * Runs one of three UI actions on a SensorHostActivity, picked by the kind code given at
 * construction. Kind 0 scrolls the list to the current item. Kind 1 loads the activity's image URL
 * into its chosen target view through Picasso. Every other value starts the reveal animation on
 * two views.
 */
package app.listeners2;

import com.soltator.activities.SensorHostActivity;
import com.squareup.picasso.RequestCreator;

import app.images.ImageLoader;

public final class ActivityTaskRunnable implements Runnable {
    public final int kind;
    public final SensorHostActivity activity;

    public ActivityTaskRunnable(SensorHostActivity sensorHostActivity, int kind) {
        this.kind = kind;
        this.activity = sensorHostActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SensorHostActivity sensorHostActivity = this.activity;
                // Asks the adapter for the position of currentItem and jumps straight there
                // without smooth scrolling.
                sensorHostActivity.binding.recyclerView.scrollToPosition(sensorHostActivity.adapter.getPositionOf(sensorHostActivity.currentItem, 0));
                return;
            case 1:
                SensorHostActivity sensorHostActivity2 = this.activity;
                sensorHostActivity2.targetImageView.getWidth();
                RequestCreator request = ImageLoader.get().load(sensorHostActivity2.imageUrl);
                // Only the header image gets the placeholder; any other target view loads with
                // none.
                if (sensorHostActivity2.targetImageView == sensorHostActivity2.binding.headerImage) {
                    request.placeholder(sensorHostActivity2.placeholder);
                }
                request.noFade();
                request.fit();
                request.centerInside();
                // fit and centerInside scale the image to lie within the target view's bounds. The
                // result goes to an ImageLoadCallback bound to this activity.
                request.into(sensorHostActivity2.targetImageView, new ImageLoadCallback(sensorHostActivity2));
                return;
            default:
                SensorHostActivity sensorHostActivity3 = this.activity;
                sensorHostActivity3.binding.animationContainer.setVisibility(0);
                sensorHostActivity3.binding.firstAnimatedView.startAnimation(sensorHostActivity3.revealAnimation);
                sensorHostActivity3.binding.secondAnimatedView.startAnimation(sensorHostActivity3.revealAnimation);
                return;
        }
    }
}
