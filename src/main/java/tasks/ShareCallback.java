package tasks;

import com.facebook.share.widget.ShareDialog;

/**
 * Told when a Facebook share went through.
 */
public interface ShareCallback extends ShareDialog.ShareListener {
    void onShared();
}
