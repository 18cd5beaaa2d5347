/*
 * Builds the note dialog with its arguments in a Bundle: the vintage id, an optional user vintage
 * id, the title and the current note text.
 */
package dialogs;

import android.os.Bundle;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

/**
 * The personal note dialog for a wine the server knows (its vintage id).
 */
public class EditPersonalNoteDialog extends AddEditPersonalNoteDialogFragment {

    public static EditPersonalNoteDialog newInstance(Long vintageId, Long userVintageId, String title, String personalNote) {
        Bundle bundle = new Bundle();
        // vintageId is unboxed here, so it must not be null; a null userVintageId is allowed and
        // leaves its key out.
        bundle.putLong("arg_vintage_id", vintageId);
        if (userVintageId != null) {
            bundle.putLong("arg_uservintage_id", userVintageId);
        }
        bundle.putString("arg_title", title);
        bundle.putString("arg_personal_note", personalNote);
        EditPersonalNoteDialog dialog = new EditPersonalNoteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
