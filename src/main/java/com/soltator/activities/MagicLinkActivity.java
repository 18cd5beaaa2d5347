package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;

import java.io.IOException;

import api.ApiClient;
import app.listeners2.BaseMagicLinkActivity;
import app.listeners2.MagicLinkSignInTask;
import retrofit2.Response;
import session.SessionManager;

import soltator.web.app.R;

/**
 * Opened by a magic link (https://www.winecellar.example/magic_link?token=...): the link's token
 * signs its user in without a password. A user who was signed in here before is returning;
 * another user's local data is cleared first.
 */
public class MagicLinkActivity extends BaseMagicLinkActivity {
    public View progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_link);
        progressView = findViewById(R.id.magic_link_progress);
        apiService = ApiClient.getInstance().getRestInterface();
        Uri link = getIntent().getData();
        String token = link == null ? null : link.getQueryParameter("token");
        new Thread(() -> signIn(token)).start();
    }

    private void signIn(String token) {
        // The user signed in here before this link (0: nobody).
        long previousUserId = CoreApplication.getUserId();
        try {
            Response<OAuth> response = apiService.requestOAuthTokenLogin("magic_link", token, "", ApiClient.CLIENT_ID, ApiClient.CLIENT_SECRET).execute();
            if (response.isSuccessful()) {
                ApiClient.saveOAuth(response.body());
                new SessionManager().startSession();
                user = SessionManager.currentUser;
                returningUser = previousUserId == user.getId();
                boolean clearFirst = previousUserId > 0 && !returningUser;
                runOnUiThread(() -> new MagicLinkSignInTask(this, clearFirst).execute());
                return;
            }
        } catch (IOException ignored) {
            // Told below.
        }
        runOnUiThread(() -> {
            progressView.setVisibility(View.GONE);
            showError(getString(R.string.magic_link_expired));
            finish();
        });
    }
}
