/*
 * Stateless click handler, shared through INSTANCE, that tells the showcase adapter's static
 * listener to move to the next slide.
 */
package app.listeners2;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

public final class PresentSlideClickListener implements View.OnClickListener {
  public static final PresentSlideClickListener INSTANCE = new PresentSlideClickListener();

  public PresentSlideClickListener() {
  }

  @Override
  public final void onClick(View view1) {
    ProductShowcaseAdapter.listener.next();
  }
}
