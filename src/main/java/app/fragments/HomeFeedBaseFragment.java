/*
 * Adds Hilt field injection and a Hilt-wrapped context to the home feed fragment. Both onAttach
 * overloads build the wrapped context once through initContextWrapper and then call
 * injectIfNeeded, which gets the component lazily through generatedComponent and injects this
 * instance a single time. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * then hand out that same wrapper or Hilt-aware objects, so inflated views and view models see the
 * injected graph.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.HomeFeedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HomeFeedBaseFragment extends ActivityFeedFragment implements GeneratedComponentManager<Object> {

    /**
     * Set together with the wrapper from FragmentGetContextFix; while it is false, getContext
     * returns null whenever the base context is null, rather than the wrapper.
     */
    public boolean contextFlag;

    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager; componentLock guards its one-time creation.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach to a different activity fails this check, because the kept wrapper would
        // still belong to the first activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so any later attach skips injection.
            injected = true;
            HomeFeedComponent testExtensionBinderEntryPoint
                    = (HomeFeedComponent) generatedComponent();
            // The cast means the concrete subclass must be a HomeFeedFragment.
            testExtensionBinderEntryPoint.inject((HomeFeedFragment) HomeFeedBaseFragment.this);
        }
    }

    @Override
    public Context getContext() {
        // When contextFlag is true, the wrapper is returned even after the base context is gone.
        if (super.getContext() == null && !contextFlag) {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context makes views inflated by this fragment receive the Hilt
        // context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
