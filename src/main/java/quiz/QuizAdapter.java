/*
 * Lists the quizzes as radio rows for a RecyclerView. The ids and names are kept in two lists
 * indexed by the same position. On bind, the row whose id equals selectedQuizId is checked, and
 * clicks go to an ActionClickListener built with this adapter and the holder.
 */
package quiz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners2.ActionClickListener;
import soltator.web.app.R;

/**
 * The quizzes to pick from, one radio row each; the host (a QuizSelectionListener) hears the pick.
 */
public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.ViewHolder> {
    public final Activity host;
    /**
     * quizIds and quizNames must have the same length and order, since the count is taken from
     * quizIds alone.
     */
    public final List<Integer> quizIds;
    public final List<String> quizNames;
    public int selectedQuizId;

    public QuizAdapter(Activity host, List<Integer> quizIds, List<String> quizNames, int selectedQuizId) {
        this.host = host;
        this.quizIds = quizIds;
        this.quizNames = quizNames;
        this.selectedQuizId = selectedQuizId;
    }

    @Override
    public int getItemCount() {
        return quizIds.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_item, parent, false));
        // The listener is set once for each holder, not on every bind. It is given the holder
        // rather than a position, because a holder is reused for other rows.
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, 19));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.radioButton.setText(quizNames.get(position));
        // The Integer from quizIds is unboxed for == against the int, so ids compare by value. The
        // radios show a new selectedQuizId only after the rows are bound again.
        holder.radioButton.setChecked(quizIds.get(position) == selectedQuizId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
        }
    }
}
