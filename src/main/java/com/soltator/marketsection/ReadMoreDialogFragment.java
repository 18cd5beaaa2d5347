/*
 * Builds a dialog from its arguments: the title and text strings go into their views, and the
 * user_alias string, when present, fills a name line. requireArguments throws when the fragment
 * was given no arguments.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import soltator.web.app.R;

/**
 * A longer text with its title and, when given, the user who wrote it (arguments title, text,
 * user_alias).
 */
public class ReadMoreDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_read_more, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.text)).setText(args.getString("text"));
        String alias = args.getString("user_alias");
        TextView user = view.findViewById(R.id.user_name);
        user.setText(alias);
        // Without an alias the name view is removed from the layout rather than left blank.
        user.setVisibility(alias != null ? View.VISIBLE : View.GONE);
        return view;
    }
}
