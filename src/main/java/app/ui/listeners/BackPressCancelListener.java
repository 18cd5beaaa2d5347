/*
 * Forwards the cancellation of any dialog it is attached to into the host activity's
 * onBackPressed, so cancelling acts like pressing back.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class BackPressCancelListener implements DialogInterface.OnCancelListener
{

	public final DialogHostActivity activity;

	public BackPressCancelListener(final DialogHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog)
	{
		activity.onBackPressed();
	}
}
