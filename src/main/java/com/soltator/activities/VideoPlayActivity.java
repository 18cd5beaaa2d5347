/*
 * Plays the video at the intent's "video_url" on a TextureView. onCreate only parses the URL and
 * registers this activity as the texture's listener. A player is made each time a texture becomes
 * available; it is prepared asynchronously, then scaled to fit and started once prepared. When the
 * texture is destroyed, the player and the Surface wrapped around the texture are released and
 * nulled, so the next texture gets a fresh pair. scaleVideo is a static helper that sets the
 * view's transform matrix.
 */
package com.soltator.activities;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import soltator.web.app.R;

/**
 * Plays the video at the "video_url" extra full screen, kept in its own proportions; without one it
 * closes.
 */
public class VideoPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    public TextureView videoView;
    public MediaPlayer player;
    public MediaController mediaController;
    public Uri videoUri;
    private Surface videoSurface;

    /**
     * Scales the view's picture to the video's proportions: inside the view when fit, else filling
     * it (cropped).
     */
    public static void scaleVideo(TextureView view, int videoWidth, int videoHeight, boolean fit) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Before layout the view is 0 by 0, and a video without a size reports 0 too. Returning
        // leaves the transform unchanged and keeps zero out of the divisions.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float sx = (float) viewWidth / videoWidth;
        float sy = (float) viewHeight / videoHeight;
        // Example: a 1080x1920 view and a 1920x1080 video give sx 0.5625 and sy 1.78. Fit picks
        // 0.5625, a 1080x607.5 picture, so x scales by 1920*0.5625/1080 = 1.0 and y by
        // 1080*0.5625/1920 ≈ 0.316. Both scale about the centre 540,960.
        float scale = fit ? Math.min(sx, sy) : Math.max(sx, sy);
        Matrix matrix = new Matrix();
        // The texture is stretched to the view; undo that and apply the one scale to both sides.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        view.setTransform(matrix);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("video_url");
        if (url == null) {
            supportFinishAfterTransition();
            return;
        }
        videoUri = Uri.parse(url);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.video);
        videoView.setSurfaceTextureListener(this);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(findViewById(R.id.container));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            player = new MediaPlayer();
            player.setDataSource(this, videoUri);
            videoSurface = new Surface(surface);
            player.setSurface(videoSurface);
            player.setOnPreparedListener(mp -> {
                scaleVideo(videoView, mp.getVideoWidth(), mp.getVideoHeight(), true);
                mp.start();
            });
            // Preparing asynchronously keeps the UI thread free; scaling and start happen only in
            // the prepared callback above.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URI or a player error is only logged: nothing plays and the screen stays open.
            Log.e("VideoPlayActivity", "Exception", e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (player != null) {
            player.release();
            player = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, since nothing
        // renders into it after this.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
