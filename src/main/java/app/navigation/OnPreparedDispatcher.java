/*
 * Starts video playback once a MediaPlayer has prepared: it scales the target view to the video's
 * reported width and height, fades the view in to full opacity and starts a player. The variant
 * chosen at construction decides which view and which player are used.
 */
package app.navigation;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.soltator.activities.VideoPlayActivity;

import app.market.VideoSurfaceListener;
import app.market.IxdaTixBannerBand;

/**
 * One listener serves two callers, picked by variant. Variant 0 expects a TextureView and a
 * MediaPlayer. Any other value expects a VideoSurfaceListener and a IxdaTixBannerHolder. Other
 * types fail with ClassCastException in onPrepared.
 */
public final class OnPreparedDispatcher implements MediaPlayer.OnPreparedListener {

    public final int variant;

    public final Object first;

    public final Object second;

    public OnPreparedDispatcher(Object obj, Object obj2, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.variant) {
            case 0:
                TextureView textureView = (TextureView) this.first;
                // Variant 0 starts the player passed to the constructor, while the video
                // dimensions come from the player given to the callback.
                MediaPlayer mediaPlayer2 = (MediaPlayer) this.second;
                VideoPlayActivity.scaleVideo(textureView, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), true);
                textureView.animate().alpha(1.0f).start();
                mediaPlayer2.start();
                return;
            default:
                VideoSurfaceListener videoSurfaceListener = (VideoSurfaceListener) this.first;
                IxdaTixBannerBand.IxdaTixBannerHolder ixdaTixBannerHolder = (IxdaTixBannerBand.IxdaTixBannerHolder) this.second;
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                VideoPlayActivity.scaleVideo(ixdaTixBannerHolder.video, videoWidth, videoHeight, true);
                // The banner fade lasts 500 ms; variant 0 uses the animator's default duration.
                ixdaTixBannerHolder.video.animate().setDuration(500L).alpha(1.0f).start();
                // The player started here is the one reached through the listener's banner, not
                // the callback argument.
                videoSurfaceListener.banner.player.start();
                return;
        }
    }
}
