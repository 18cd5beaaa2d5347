/*
 * Adds Hilt injection to the top list details fragment. Attaching wraps the fragment's context,
 * lazily creates the fragment's component manager and injects the fragment once through
 * bindTopListDetails on the generated component. Later calls to getContext and the layout inflater
 * use that wrapper, and the default view model factory is Hilt's, built around the one from the
 * superclass. The cast in injectOnce requires the concrete instance to be a
 * TopListsDetailsFragment.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.TopListsDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class TopListsDetailsFragmentBase extends TopListDetailsScreenFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextAttached;
    /**
     * Volatile pairs with the locked second null check so only one manager is created and others
     * see it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // A null check keeps the first wrapper, so attaching again does not replace the context.
        if(contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    context, this);
            // Stored once here and read by getContext to decide whether to return the wrapper when
            // the base context is null.
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!injected) {
            // Set first so that whichever onAttach overload runs second skips injection.
            injected = true;
            ((TopListDetailsBinder) generatedComponent())
                    .bindTopListDetails((TopListsDetailsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Similar to super.getContext() but uses cached contextAttached rather than
        // recomputing.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated here reach this fragment's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment attached again to another activity fails here, because the existing wrapper
        // still leads to the first activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt "
                        + "Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
