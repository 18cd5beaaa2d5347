package oq;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.v0_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt's DefaultViewModelFactories under its shrunk name.
 */
public final class a_2 {
    public static v0_2.b_2 b(Fragment fragment, ViewModelProvider.Factory delegate) {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
        return new v0_2.b_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }
        };
    }
}
