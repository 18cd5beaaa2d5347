package app.fragments;

import com.soltator.fragments.HomeFeedFragment;

/** Injects the home feed fragment. */
public interface HomeFeedComponent {
    void inject(HomeFeedFragment fragment);
}
