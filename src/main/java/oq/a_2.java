package oq;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt's DefaultViewModelFactories under its shrunk name.
 */
public final class a_2 {
    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }
        };
    }
}
