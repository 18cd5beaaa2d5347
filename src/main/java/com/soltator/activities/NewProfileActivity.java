package com.soltator.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.listeners2.ProfileSaveCallback;
import app.navigation.CommentSaver;
import auth.GoogleSignInListener;
import retrofit2.Response;
import session.SessionManager;

import soltator.web.app.R;

/**
 * The create-profile step of sign-up: names and a username for the email and password given on
 * the sign-up screen. Saving creates the account (ProfileSaveCallback keeps the profile), logs in
 * and leads to the main screen.
 */
public class NewProfileActivity extends BaseFragmentActivity implements GoogleSignInListener {
    public SoltatorGoRestInterface apiService;
    public String email;
    public String password;
    public String userName;
    public long userId;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText userNameInput;
    public Button saveButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile);
        apiService = ApiClient.getInstance().getRestInterface();
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        firstNameInput = findViewById(R.id.first_name);
        lastNameInput = findViewById(R.id.last_name);
        userNameInput = findViewById(R.id.user_name);
        saveButton = findViewById(R.id.save_profile);
        progressBar = findViewById(R.id.profile_progress);
        saveButton.setOnClickListener(v -> save());
    }

    /**
     * Creates the account with the names; the username is the alias, or the first and last name.
     */
    public void save() {
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            firstNameInput.setError(getString(R.string.first_name));
            return;
        }
        userName = userNameInput.getText().toString().trim();
        if (userName.isEmpty()) {
            userName = (firstName + " " + lastName).trim();
        }
        saveButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Map<String, Object> user = new HashMap<>();
        user.put("email", email);
        user.put("password", password);
        user.put("first_name", firstName);
        user.put("last_name", lastName);
        user.put("alias", userName);
        apiService.createUser(user).enqueue(new ProfileSaveCallback(this));
    }

    public void dismissDialog() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The account exists: it is logged in with the email and password, kept as the signed-in user,
     * and sign-up finishes on the main screen.
     */
    public void onProfileSaved() {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                Response<OAuth> response = ApiClient.login(email, password);
                if (response.isSuccessful()) {
                    new SessionManager().startSession();
                    CommentSaver.saveUser(SessionManager.currentUser);
                    userId = CoreApplication.getUserId();
                    runOnUiThread(() -> {
                        // As the other ways in: the new account's wine data comes down (none yet).
                        SignInActivity.loadUserData(preferences);
                        setResult(Activity.RESULT_OK);
                        CommentSaver.finishSignUp(this, getIntent().getData(), getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
                    });
                    return;
                }
            } catch (IOException ignored) {
                // Shown below as a failed save.
            }
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                saveButton.setEnabled(true);
                showNotice(getString(R.string.networkconnectivity_title));
            });
        }).start();
    }

    /**
     * The email was taken meanwhile: back to the sign-up screen to choose another.
     */
    public void onEmailAlreadyRegistered() {
        showNotice(getString(R.string.email_already_registered));
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void enableGoogleButton() {
        onProfileSaved();
    }

    @Override
    public void linkGoogleAccount(String token, String account) {
        onProfileSaved();
    }
}
