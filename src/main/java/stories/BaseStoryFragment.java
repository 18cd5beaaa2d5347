package stories;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A list of stories; host is the activity it is attached to. */
public abstract class BaseStoryFragment extends Fragment {
    public FragmentActivity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = requireActivity();
    }
}
