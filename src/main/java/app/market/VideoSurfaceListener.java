/*
 * Ties the banner's intro video to the lifecycle of the TextureView's surface. When the surface
 * appears, the listener builds a looping MediaPlayer on a URL obtained through
 * VideoCache.getProxy, stores it in the band's player field, starts asynchronous preparation and
 * registers an OnPreparedDispatcher for when preparation finishes. When the surface is destroyed,
 * it releases both the player and the Surface it created.
 */
package app.market;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import app.navigation.OnPreparedDispatcher;
import app.video.VideoCache;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final IxdaTixBannerBand.IxdaTixBannerHolder holder;
    public final IxdaTixBannerBand banner;
    /**
     * Wraps the SurfaceTexture for the player and is kept so it can be released along with the
     * texture.
     */
    private Surface videoSurface;

    public VideoSurfaceListener(IxdaTixBannerBand banner, IxdaTixBannerBand.IxdaTixBannerHolder holder) {
        this.banner = banner;
        this.holder = holder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            f5.f_2 glideApp = VideoCache.getProxy(holder.itemView.getContext());
            // The fixed video address is passed through the object from VideoCache.getProxy, and
            // the returned string is what the player parses as a Uri.
            String url = glideApp.c("https://media.ixdatix.example/club/signup/intro.mp4");
            banner.player = new MediaPlayer();
            banner.player.setDataSource(holder.itemView.getContext(), Uri.parse(url));
            videoSurface = new Surface(surface);
            banner.player.setSurface(videoSurface);
            banner.player.setLooping(true);
            banner.player.prepareAsync();
            banner.player.setOnPreparedListener(new OnPreparedDispatcher(this, holder, 1));
        } catch (Exception e) {
            // Setup failures are only logged; banner.player may then stay set but unprepared, and
            // the destroy callback still releases it.
            Log.e("w0", "Exception", e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player and the surface made for this texture go with it; returning true lets the
        // view release the SurfaceTexture.
        if (banner.player != null) {
            banner.player.release();
            banner.player = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
