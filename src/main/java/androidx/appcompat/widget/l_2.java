package androidx.appcompat.widget;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * View binding and view model helpers under a shrunk name.
 */
public final class l_2 {

    /** The view with the id inside root, or null (findChildViewById). */
    public static View H(View root, int id) {
        return root.findViewById(id);
    }

    /** The view model's coroutine scope, cancelled when it is cleared. */
    public static CoroutineScope a0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
