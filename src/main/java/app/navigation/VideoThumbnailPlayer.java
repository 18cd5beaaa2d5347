/*
 * Shows a still frame of a cached video at once, then plays the video in a loop on a TextureView
 * once that view's surface exists. The caller supplies the MediaPlayer, and it is reset before
 * use, so one player can be reused across calls. Any exception during setup or while configuring
 * the player is swallowed, leaving at most the thumbnail shown.
 */
package app.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import app.video.VideoCache;

public class VideoThumbnailPlayer {
    /**
     * Shows the video thumbnail, then prepares the video to loop on the texture view.
     */
    public static void showVideoThumbnail(final MediaPlayer player, final Context context, final String url, final TextureView textureView, final ImageView previewView) {
        try {
            final String videoPath = VideoCache.getInstance(context).getCachedPath(url);
            // createVideoThumbnail may return null, in which case the preview keeps whatever image
            // it had before.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

            if (thumb != null) {
                previewView.setImageBitmap(thumb);
            }

            textureView.setVisibility(View.VISIBLE);

            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                private Surface videoSurface;

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    try {
                        player.reset();
                        player.setDataSource(context, Uri.parse(videoPath));
                        // The Surface wrapper is kept in the listener so onSurfaceTextureDestroyed
                        // can release it.
                        videoSurface = new Surface(surface);
                        player.setSurface(videoSurface);
                        // Looping is set before preparing, so once playback runs it repeats
                        // without further calls.
                        player.setLooping(true);
                        player.prepareAsync();
                        player.setOnPreparedListener(new OnPreparedDispatcher(textureView, player, 0));
                    } catch (Exception ignore) {

                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the view release the SurfaceTexture.
                    if (videoSurface != null) {
                        // Releasing and clearing the wrapper means a later
                        // onSurfaceTextureAvailable creates a new one.
                        videoSurface.release();
                        videoSurface = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } catch (Exception ignore) {

        }

    }

}
