/*
 * Wraps a fragment's context and layout inflater so the dependency-injection component can be
 * reached from it, and builds that component on first use. Both onAttach overloads build the
 * context wrapper first and then inject, each only once. Injection goes through the component
 * returned by generatedComponent, cast to TasteProfileInjector. The component manager is created
 * lazily under a lock and shared by every later call. A second attach to a different activity
 * fails a state check, so instances must not outlive their activity.
 */
package app.ixdatix.faq;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.CommonUtils;

import com.soltator.marketsection.fragments.IxdaTixFAQTasteProfileFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment extends TasteProfileFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by initContextWrapper and reused afterwards; while it is null, getContext and
     * the attach check treat the fragment as not yet wrapped.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the base context at the same moment the wrapper is built; when true, getContext
     * keeps returning the wrapper even after super.getContext() has become null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager that
     * another thread published under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectOnce; this flag limits injection to a single call per
     * instance.
     */
    public boolean injected = false;

    /**
     * Needs an attached base context, which is why both onAttach methods call it only after
     * super.onAttach; a non-null wrapper makes it a no-op.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    public void injectOnce() {
        if (!injected) {
            // Set before inject runs, so any later injectOnce call skips injection even if this
            // one throws.
            injected = true;
            ((TasteProfileInjector) this.generatedComponent()).inject((IxdaTixFAQTasteProfileFragment) this);
        }
    }
    /**
     * Returns null before attach or after detach unless the fix is disabled; otherwise returns the
     * wrapper, so callers resolve dependencies through the fragment's component.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that ViewModels obtained from this fragment can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null and the check passes; on a later attach the
        // activity found inside the old wrapper must be the one passed now.
        CommonUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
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
        // Views inflated through the returned inflater get a context tied to this fragment's
        // component rather than only the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
