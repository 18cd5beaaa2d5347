package app.views;

import android.view.View;

/**
 * Views of a review's notes section: the note input and its characters-left counter.
 */
public final class NotesSectionBinding {
    public final View notesInput;
    public final View charactersLeft;

    public NotesSectionBinding(View notesInput, View charactersLeft) {
        this.notesInput = notesInput;
        this.charactersLeft = charactersLeft;
    }
}
