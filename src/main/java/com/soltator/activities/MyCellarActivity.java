/*
 * Queries the local cellar rows whose Local_cellar_id equals the VINTAGE_ID extra, newest first,
 * and lists them with an ArrayAdapter, so each row shows the entry's toString. Row taps go to
 * CellarItemClickListener. The two show methods write a sentence about one entry into the entry
 * view, worded for its bottle count.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;

import java.text.DateFormat;
import java.util.List;

import app.listeners2.CellarItemClickListener;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * The cellar history of a vintage (extra VINTAGE_ID; LOCAL_USER_VINTAGE_ID and LABEL_ID name the
 * user's wine): each bottle added or drunk, newest first. Tapping an entry shows it; the note
 * button opens the wine's cellar note.
 */
public class MyCellarActivity extends AppCompatActivity {
    public TextView entryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cellar);
        entryView = findViewById(R.id.cellar_entry);
        // A missing extra compares Local_cellar_id with 0.
        List<UserCellar> entries = DaoProvider.database().getUserCellarDao().queryBuilder()
                .where(UserCellarDao.Properties.Local_cellar_id.eq(getIntent().getLongExtra("VINTAGE_ID", 0)))
                .orderDesc(UserCellarDao.Properties.Created_at).list();
        ListView list = findViewById(R.id.cellar_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
        list.setOnItemClickListener(new CellarItemClickListener(this));
        // The user's wine (LOCAL_USER_VINTAGE_ID) keeps its personal cellar note.
        findViewById(R.id.cellar_note).setOnClickListener(v -> startActivity(new Intent(this, MyCellarNoteActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L))));
    }

    /**
     * The count both picks the plural form and fills the first format argument, and the date fills
     * the second: a count of 2 picks the plural form and shows 2 with the date.
     */
    public void showAddedEntry(UserCellar entry, boolean animate) {
        entryView.setText(getResources().getQuantityString(R.plurals.cellar_added, entry.getCount(), entry.getCount(), date(entry)));
    }

    public void showConsumedEntry(UserCellar entry, boolean animate) {
        entryView.setText(getResources().getQuantityString(R.plurals.cellar_consumed, entry.getCount(), entry.getCount(), date(entry)));
    }

    /**
     * Formats the creation time in the device's default date style, or returns an empty string
     * when there is none.
     */
    String date(UserCellar entry) {
        return entry.getCreated_at() != null ? DateFormat.getDateInstance().format(entry.getCreated_at()) : "";
    }
}
