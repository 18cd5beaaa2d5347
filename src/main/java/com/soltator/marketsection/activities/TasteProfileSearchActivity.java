/*
 * Lists the names of locally stored wine styles that contain the typed text. onCreate runs an
 * empty search first, tagged with the "source" extra, and every later edit reruns it tagged
 * "typed". runSearch records the query and source in the base class fields before refilling the
 * adapter.
 */
package com.soltator.marketsection.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import database.DaoProvider;
import soltator.web.app.R;

/** The start of the taste profile: the wine styles whose name holds the text typed. */
public class TasteProfileSearchActivity extends TasteProfileSearchSignalBaseActivity {
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.search_results)).setAdapter(adapter);
        EditText query = findViewById(R.id.search_field);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                runSearch(s.toString(), "typed");
            }
        });
        runSearch("", getIntent().getStringExtra("source"));
    }

    @Override
    public void runSearch(String text, String source) {
        searchQuery = text;
        searchSource = source;
        adapter.clear();
        // The text is a bound argument wrapped in %, so LIKE matches it anywhere in a name. An
        // empty text gives "%%", which lists every named style. try-with-resources closes the
        // cursor even if reading fails.
        try (Cursor cursor = DaoProvider.rawQuery("SELECT NAME FROM WINE_STYLE WHERE NAME LIKE ? ORDER BY NAME", "%" + text + "%")) {
            while (cursor.moveToNext()) {
                adapter.add(cursor.getString(0));
            }
        }
    }
}
