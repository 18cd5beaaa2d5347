package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.activities.BaseWineListActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.queue.JobQueue;
import database.DaoProvider;
import jobs.SaveUserVintageJob;
import soltator.web.app.R;

/**
 * Writes the personal note of one of the user's wines (argument arg_uservintage_id, the local id;
 * arg_personal_note, the note so far); saving stores it on the wine and sends it with the wine's row.
 */
public class AddEditPersonalNoteDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        EditText input = new EditText(requireContext());
        input.setId(R.id.personal_note);
        input.setText(args.getString("arg_personal_note"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.personal_note)
                .setView(input)
                .setPositiveButton(R.string.save, (dialog, which) -> save(args, input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    void save(Bundle args, String note) {
        if (!args.containsKey("arg_uservintage_id")) {
            return;
        }
        UserVintage userVintage = DaoProvider.getUserVintageDao().load(args.getLong("arg_uservintage_id"));
        if (userVintage != null) {
            // As MyCellarNoteActivity keeps it: trimmed, and a blank note is none.
            userVintage.setPersonal_note(note.trim().isEmpty() ? null : note.trim());
            DaoProvider.getUserVintageDao().update(userVintage);
            JobQueue.getInstance().addJob(new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE));
            // The cards it was opened from show the note.
            if (getActivity() instanceof BaseWineListActivity) {
                ((BaseWineListActivity) getActivity()).load();
            }
        }
    }
}
