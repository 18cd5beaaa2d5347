/*
 * Shared click handlers for showcase slides: CREATE_ACCOUNT_SLIDE forwards to the adapter's static
 * listener to create an account, and OTHER_SLIDE does nothing.
 */
package app.listeners2;

import android.view.View;

import com.soltator.activities.ProductShowcaseAdapter;

public final class ShowcaseClickListener implements View.OnClickListener {
  public static final ShowcaseClickListener CREATE_ACCOUNT_SLIDE = new ShowcaseClickListener(0);

  public static final ShowcaseClickListener OTHER_SLIDE = new ShowcaseClickListener(1);

  public final int kind;

  public ShowcaseClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(View view1) {
    // Any kind other than 0 falls into the empty default branch.
    switch (kind) {
      case 0: {
        ProductShowcaseAdapter.listener.createAccount();
        break;
      }
      default: {
        // nothing happens for the other slide
        break;
      }
    }
  }
}
