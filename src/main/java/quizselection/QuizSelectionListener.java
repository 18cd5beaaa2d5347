package quizselection;

/**
 * Told which quiz the user picked.
 */
public interface QuizSelectionListener {
    void onQuizSelected(int quizId);
}
