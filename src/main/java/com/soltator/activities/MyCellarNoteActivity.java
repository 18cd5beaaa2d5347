/*
 * Loads one of the user's wines by the local id extra, closes at once if it is missing, and edits
 * its personal note. The counter watcher gets this activity, whose public maxLength and
 * charactersLeftText it can reach. On Done the trimmed note is written to the local row, a save
 * job is queued, and the screen closes.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.listeners2.NoteCharacterCounterWatcher;
import app.queue.JobQueue;
import database.DaoProvider;
import jobs.SaveUserVintageJob;
import soltator.web.app.R;

/**
 * The personal cellar note of one of the user's wines (extra LOCAL_USER_VINTAGE_ID), with a
 * characters-left counter; Done keeps the note on the wine and sends it with the wine's row.
 */
public class MyCellarNoteActivity extends BaseActivity {
    public int maxLength = 500;
    public TextView charactersLeftText;
    public EditText noteText;
    public UserVintage userVintage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        // Returning before setContentView leaves the views null, so nothing else here may run.
        if (userVintage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_cellar_note);
        noteText = findViewById(R.id.note);
        charactersLeftText = findViewById(R.id.characters_left);
        noteText.addTextChangedListener(new NoteCharacterCounterWatcher(this));
        // Setting the text after adding the watcher fires it, so the counter starts from the
        // stored note's length.
        noteText.setText(userVintage.getPersonal_note() != null ? userVintage.getPersonal_note() : "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_to_twitter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            String note = noteText.getText().toString().trim();
            // A blank or whitespace-only note is stored as null rather than as an empty string.
            userVintage.setPersonal_note(note.isEmpty() ? null : note);
            userVintage.update();
            JobQueue.getInstance().addJob(new SaveUserVintageJob(userVintage, Boolean.FALSE, Boolean.TRUE));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
