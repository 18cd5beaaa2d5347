/*
 * Runnable that applies one of two deferred changes to a CameraFragment: kind 0 hides the hint
 * view, and any other kind reapplies the fragment's current state.
 */
package app.listeners2;

import android.view.View;

import com.soltator.camera.CameraFragment;

public final class DelayedUiTask implements Runnable {
  public final int kind;

  public final CameraFragment activity;

  public DelayedUiTask(CameraFragment activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        activity.binding.hintView.setVisibility(View.GONE);
        break;
      }
      default: {
        // currentState is read when the task runs, not when it is built.
        activity.applyState(activity.currentState);
      }
    }
  }
}
