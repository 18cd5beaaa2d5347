/*
 * Forwards the dismissal of any dialog it is attached to into the host activity's onBackPressed,
 * so a dismissed dialog acts like pressing back.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class BackPressDismissListener implements DialogInterface.OnDismissListener
{

	public final DialogHostActivity activity;

	public BackPressDismissListener(final DialogHostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog)
	{
		activity.onBackPressed();
	}
}
