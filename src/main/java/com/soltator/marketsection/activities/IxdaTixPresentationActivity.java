package com.soltator.marketsection.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.views.KenBurnsButton;

import app.ui.listeners.DispatchingClickListener;

/**
 * The wine club's selling points, one page at a time (extra "wine_club_id"); "next" moves on, and the
 * last page's button hands back RESULT_OK to go on to the preview.
 */
public class IxdaTixPresentationActivity extends BaseActivity {
    public long clubId;
    public Binding binding;
    public int page;
    public String[] sellingPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_club_presentation);
        clubId = getIntent().getLongExtra("wine_club_id", 0);
        sellingPoints = getResources().getStringArray(R.array.wine_club_selling_points);
        binding = new Binding(findViewById(R.id.ken_burns_button), findViewById(R.id.text_view));
        findViewById(R.id.next).setOnClickListener(new DispatchingClickListener(this, 1));
        binding.kenBurnsButton.setOnClickListener(new app.listeners.DispatchingClickListener(this, 29));
        showPage(0);
    }

    /** Shows the selling point at index; past the last one the screen hands back RESULT_OK. */
    public void showPage(int index) {
        if (index >= sellingPoints.length) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        page = index;
        binding.textView.setText(sellingPoints[index]);
    }

    public static class Binding {
        public final KenBurnsButton kenBurnsButton;
        public final TextView textView;

        public Binding(KenBurnsButton kenBurnsButton, TextView textView) {
            this.kenBurnsButton = kenBurnsButton;
            this.textView = textView;
        }
    }
}
