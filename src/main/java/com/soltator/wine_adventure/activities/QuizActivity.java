package com.soltator.wine_adventure.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Adventure;

import java.util.HashMap;
import java.util.Map;

import app.adventures.AdventureManager;
import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * A challenge's quiz (extras ARG_ADVENTURE_ID, ARG_CHALLENGE, ARG_CHAPTER_ID): one question at a
 * time with a counter; next shows the following one, and past the last the finish button and the
 * adventure's progress (MultiClickListener's default case). Nothing in the app hands the quiz its
 * questions yet, so it opens on its end.
 */
public class QuizActivity extends AppCompatActivity {
    public long adventureId;
    public long chapterId;
    public Challenge challenge;
    public String[] questions;
    /** Each answered question and whether the answer was right. */
    public final Map<String, Boolean> answers = new HashMap<>();
    public int currentQuestion;
    public boolean completed;
    public View rootView;
    public TextView questionText;
    public TextView counterText;
    public Button nextButton;
    public Button finishButton;
    public ProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0);
        chapterId = getIntent().getLongExtra("ARG_CHAPTER_ID", 0);
        challenge = (Challenge) getIntent().getSerializableExtra("ARG_CHALLENGE");
        if (challenge == null) {
            // No challenge named: nothing is completed without a right answer.
            challenge = new Challenge();
            challenge.answersRequired = 1;
        }
        questions = new String[0];
        rootView = findViewById(R.id.quiz_root);
        questionText = findViewById(R.id.question);
        counterText = findViewById(R.id.counter);
        nextButton = findViewById(R.id.next);
        finishButton = findViewById(R.id.finish);
        progressView = findViewById(R.id.progress);
        Adventure adventure = adventure();
        MultiClickListener next = new MultiClickListener(this, adventure, -1);
        nextButton.setOnClickListener(next);
        finishButton.setOnClickListener(v -> finish());
        next.onClick(nextButton);
    }

    /** The adventure the challenge belongs to, as loaded; an empty one when it is not. */
    public Adventure adventure() {
        com.soltator.databasemanager.vivinomodels.UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(adventureId);
        return userAdventure != null && userAdventure.adventure != null ? userAdventure.adventure : new Adventure();
    }

    public void showQuestion(int index) {
        questionText.setText(index < questions.length ? questions[index] : "");
    }

    public int getCorrectAnswerCount() {
        int count = 0;
        for (Boolean right : answers.values()) {
            if (Boolean.TRUE.equals(right)) {
                count++;
            }
        }
        return count;
    }

    /** The adventure's progress in percent. */
    public static class ProgressView extends ProgressBar {
        public ProgressView(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.progressBarStyleHorizontal);
            setMax(100);
        }

        public void setPercentage(Integer percentage) {
            setProgress(percentage != null ? percentage : 0);
        }
    }
}
