package com.soltator.wine_adventure.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.Adventure;

import app.ui.listeners.MultiActionClickListener;
import database.DaoProvider;
import soltator.web.app.R;

/**
 * A wine adventure (extra ARG_ADVENTURE_ID): its image, its first two steps and the progress made;
 * starting it saves the user's adventure and shows the steps.
 */
public class WineAdventureActivity extends AppCompatActivity {
    public long adventureId;
    public ImageView adventureImage;
    public View firstStepView;
    public View secondStepView;
    public ProgressBar progressView;
    /** The progress made, in percent; null when unknown. */
    public Integer progressValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure);
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0);
        adventureImage = findViewById(R.id.adventure_image);
        firstStepView = findViewById(R.id.first_step);
        secondStepView = findViewById(R.id.second_step);
        progressView = findViewById(R.id.adventure_progress);
        Adventure adventure = DaoProvider.database().getAdventureDao().load(adventureId);
        progressValue = adventure != null ? adventure.completedProgress : null;
        findViewById(R.id.start_adventure).setOnClickListener(new MultiActionClickListener(this, 9));
    }

    /** Fades the view in. */
    public void animateView(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f);
    }

    public void showProgress(int progress) {
        progressView.setProgress(progress);
        progressView.setVisibility(View.VISIBLE);
    }
}
