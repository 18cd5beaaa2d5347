/*
 * Mirror of VerifyAccountFieldWatcher: after each edit, updates the indicators and submit item
 * from the first field's text instead of the second.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

public class VerifyAccountFieldWatcherAlt implements TextWatcher {

  public final VerifyAccountActivity activity;

  public VerifyAccountFieldWatcherAlt(VerifyAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  // Empty Checks
  @Override
  public void afterTextChanged(Editable editable) {

    // Blank means empty after trimming. A non-blank first field shows its own indicator, hides the
    // second one and enables submit only if the second field is non-blank too.
    if (this.activity.firstField.getText().toString().trim().length() > 0) {
      this.activity.secondFieldIndicator.setVisibility(View.GONE);
      this.activity.firstFieldIndicator.setVisibility(View.VISIBLE);
      if (this.activity.submitMenuItem != null) {
        this.activity.submitMenuItem.setEnabled(this.activity.secondField.getText().toString().trim()
            .length() > 0 ? true : false);
      }
    } else {

      // With a blank first field, submit is disabled and its indicator hidden, while the second
      // field's indicator is left as it was. A null submitMenuItem means only the indicators
      // change.
      if (this.activity.submitMenuItem != null) {
        this.activity.submitMenuItem.setEnabled(false);
      }

      this.activity.firstFieldIndicator.setVisibility(View.GONE);
    }

  }
}
