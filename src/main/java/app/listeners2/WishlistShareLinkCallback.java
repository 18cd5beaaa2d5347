/*
 * Handles the wishlist share link reply. It hides the progress bar on every outcome, and saves the
 * link as shareUrl when the body has no error code and a non-empty link.
 */
package app.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.soltator.activities.ShareWishlistActivity;
import com.soltator.restmanager.jsonModels.WishlistShareLink;

public class WishlistShareLinkCallback implements retrofit2.Callback<WishlistShareLink> {

  public final ShareWishlistActivity activity;

  public WishlistShareLinkCallback(ShareWishlistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(retrofit2.Call<WishlistShareLink> call, Throwable t) {
    activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onResponse(retrofit2.Call<WishlistShareLink> call, retrofit2.Response<WishlistShareLink> response) {
    activity.progressBar.setVisibility(View.GONE);

    if (!response.isSuccessful()) {
      return;
    }

    WishlistShareLink shareLink = response.body();
    // On any other outcome, shareUrl keeps its earlier value.
    if (shareLink != null && TextUtils.isEmpty(shareLink.getError().getCode()) && !TextUtils.isEmpty(shareLink.getShareLink())) {
      activity.shareUrl = shareLink.getShareLink();
    }
  }
}
