/*
 * Gives the profile fragment Hilt field injection and a Hilt-wrapped context. onAttach builds the
 * wrapper once and then runs injectIfNeeded. That method obtains the component through the
 * double-checked generatedComponent and hands this instance to the component's bindProfile once.
 * getContext, the layout inflater and the default ViewModel factory all go through the same
 * wrapper or component, so views and view models created here see the injected graph.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ProfileFragment;

import app.common.CommonUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ProfileBaseFragment extends ProfileScreenFragment implements GeneratedComponentManager<Object> {

    /**
     * Set from FragmentGetContextFix when the wrapper is first built; when false, getContext
     * reports null once the base context is null.
     */
    public boolean contextFlag;
    public ContextWrapper contextWrapper;
    /**
     * Volatile and created under componentLock, so concurrent callers of generatedComponent all
     * get the same manager.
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

    public void injectIfNeeded() {
        if (!injected) {
            // Marked before binding, so repeated attaches never inject twice.
            injected = true;
            // The component must implement ProfileFragmentBinder, and the cast on the next line
            // requires the subclass to be a ProfileFragment.
            ProfileFragmentBinder testExtensionBinderEntryPoint = (ProfileFragmentBinder) generatedComponent();
            testExtensionBinderEntryPoint.bindProfile((ProfileFragment) ProfileBaseFragment.this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition passed to CommonUtils.checkState is false when the fragment is attached
        // again to an activity other than the one its kept wrapper belongs to.
        CommonUtils.checkState(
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
        // Only the first call builds the wrapper, so re-attaching to the same activity keeps it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the Hilt-wrapped context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
