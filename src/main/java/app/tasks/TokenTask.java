package app.tasks;

import android.widget.Toast;

import java.util.List;

import app.fragments.ProfileScreenFragment;
import social.ShareHelper;
import soltator.web.app.R;

/**
 * Hands on a result found off the main thread; case 7: challenges completed by a rating show on
 * the profile; case 8: a Google sign-in's token logs in.
 */
public final class TokenTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int type;

    public TokenTask(Object target, Object value, int type) {
        this.target = target;
        this.value = value;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7:
                ProfileScreenFragment fragment = (ProfileScreenFragment) target;
                List<?> completed = (List<?>) value;
                if (completed.isEmpty() || fragment.getActivity() == null) {
                    return;
                }
                fragment.refreshAdventures();
                Toast.makeText(fragment.getActivity(), fragment.getResources().getQuantityString(
                        R.plurals.challenges_completed, completed.size(), completed.size()), Toast.LENGTH_LONG).show();
                break;
            default:
                // The answer comes as the Google login's event (ShareHelper).
                ShareHelper.loginWithGoogle(null, (String) value);
                break;
        }
    }
}
