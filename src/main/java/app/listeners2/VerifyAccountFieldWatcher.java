/*
 * After each edit, updates the verification screen's field indicators and submit item from the
 * second field's text, whichever field this watcher is attached to.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

public class VerifyAccountFieldWatcher implements TextWatcher {

  public final VerifyAccountActivity activity;

  public VerifyAccountFieldWatcher(VerifyAccountActivity activity) {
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

    // Blank means empty after trimming, so spaces alone count as empty. A non-blank second field
    // shows its own indicator, hides the first one and enables submit only if the first field is
    // non-blank too.
    if (this.activity.secondField.getText().toString().trim().length() > 0) {
      this.activity.firstFieldIndicator.setVisibility(View.GONE);
      this.activity.secondFieldIndicator.setVisibility(View.VISIBLE);
      if (this.activity.submitMenuItem != null) {
        this.activity.submitMenuItem.setEnabled(this.activity.firstField.getText().toString().trim()
            .length() > 0 ? true : false);
      }
    } else {

      // With a blank second field, submit is disabled and its indicator hidden, while the first
      // field's indicator is left as it was. A null submitMenuItem means only the indicators
      // change.
      if (this.activity.submitMenuItem != null) {
        this.activity.submitMenuItem.setEnabled(false);
      }

      this.activity.secondFieldIndicator.setVisibility(View.GONE);
    }

  }
}
