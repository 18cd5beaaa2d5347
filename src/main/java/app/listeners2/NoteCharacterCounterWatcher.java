/*
 * Keeps the characters-left label of the note screen in step with the note text after each edit.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.MyCellarNoteActivity;

import soltator.web.app.R;

public class NoteCharacterCounterWatcher implements TextWatcher {

  public final MyCellarNoteActivity activity;

  public NoteCharacterCounterWatcher(MyCellarNoteActivity activity) {
    this.activity = activity;
  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    int length = activity.maxLength;

    // Whitespace-only text counts as empty and shows the full maxLength. Otherwise every character
    // counts, so maxLength 500 with text " hi" shows 497.
    if (s.toString().trim().length() > 0) {
      length = activity.maxLength - s.length();
    }

    activity.charactersLeftText.setText(String.format(
        activity.getString(R.string.charactersLeft) ,
        length));
  }
}
