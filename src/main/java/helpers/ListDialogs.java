/*
 * Shows the items' string forms, one per row of a ListView, in an AlertDialog with a title and an
 * OK button.
 */
package helpers;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Shows a list of items in a dialog.
 */
public class ListDialogs {
    public static void show(Activity activity, ViewGroup anchor, ArrayList items, boolean cancelable, String title) {
        // A missing or finishing activity gets no dialog, since its window may already be going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1, items));
        // The OK button has no listener, so it only dismisses the dialog; cancelable decides
        // whether back also closes it.
        new AlertDialog.Builder(activity).setTitle(title).setView(list).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
