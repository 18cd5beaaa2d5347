package app.listeners2;

import android.content.Context;

import d.b_2;

/**
 * Calls owner.inject(); BaseMainActivity registers it and ignores repeat calls.
 */
public class ContextAvailableListener implements b_2 {
    public final BaseMainActivity owner;

    public ContextAvailableListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        owner.inject();
    }
}
