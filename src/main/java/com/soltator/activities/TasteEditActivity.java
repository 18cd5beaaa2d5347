package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import events.DeleteEvent;
import soltator.web.app.R;
import taste.TasteChartController;

/**
 * Shows a wine's taste chart: the user's own input (extra ARG_MY_TASTE) or the average (extra
 * ARG_AVERAGE_TASTE), with a menu to switch, edit the input or delete it.
 */
public class TasteEditActivity extends AppCompatActivity {

    /** The user's input (structure) and what the chart shows. */
    public static class ViewState {
        public final List<Object> structure = new ArrayList<>();
        public final TasteChartController.DisplayState displayState = new TasteChartController.DisplayState();
    }

    /** Handles the screen's events: a delete removes the current item from its structure. */
    public class EventDispatcher {
        public void dispatch(Object event) {
            if (event instanceof DeleteEvent) {
                ((List) ((DeleteEvent) event).structure).remove(viewState.displayState.current);
            }
        }
    }

    public final ViewState viewState = new ViewState();
    public final EventDispatcher dispatcher = new EventDispatcher();
    public final List<Object> chartItems = new ArrayList<>();
    public TasteChartController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_edit);
        List<Object> mine = toList(getIntent().getFloatArrayExtra("ARG_MY_TASTE"));
        viewState.structure.addAll(mine);
        TasteChartController.DisplayState state = viewState.displayState;
        state.defaultValues = toList(getIntent().getFloatArrayExtra("ARG_AVERAGE_TASTE"));
        state.showMine = !mine.isEmpty();
        state.values = state.showMine ? viewState.structure : state.defaultValues;
        state.current = mine.isEmpty() ? null : mine.get(0);
        state.dirty = true;
        controller = new TasteChartController(this, state);
        findViewById(R.id.taste_menu).setOnClickListener(v -> controller.showMenu(v,
                viewState.displayState.showMine ? viewState.displayState.defaultValues : new ArrayList<>(viewState.structure)));
        refresh(chartItems);
    }

    private static List<Object> toList(float[] values) {
        List<Object> list = new ArrayList<>();
        if (values != null) {
            for (float value : values) {
                list.add(value);
            }
        }
        return list;
    }

    /** Redraws the chart into items when the display state is dirty. */
    public void refresh(List<Object> items) {
        TasteChartController.DisplayState state = viewState.displayState;
        if (!state.dirty) {
            return;
        }
        items.clear();
        if (state.values != null) {
            items.addAll(state.values);
        }
        state.dirty = false;
        ((TextView) findViewById(R.id.taste_chart)).setText(TextUtils.join("  ", items));
    }

    /** Shows the editor, holding the user's input unless it starts empty. */
    public void openEditor(boolean empty) {
        EditText editor = findViewById(R.id.taste_editor);
        editor.setText(empty ? "" : TextUtils.join(" ", viewState.structure));
        editor.setVisibility(View.VISIBLE);
    }
}
