package com.soltator.settings;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;

import api.ApiClient;
import app.navigation.LogoutTask;
import app.listeners2.DismissListener;
import app.ui.listeners.DismissOnCancelListener;
import session.SessionManager;
import soltator.web.app.R;

/**
 * Asks to delete the account. Delete removes it on the server, logs out locally (LogoutTask keeps
 * only the account_deleted flag) and opens the way in; cancelling just closes.
 */
public class DeleteAccountActivity extends BaseActivity {
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.delete_account)
                .setMessage(R.string.delete_account_message)
                .setPositiveButton(R.string.delete, (d, which) -> deleteAccount())
                .setNegativeButton(android.R.string.cancel, null)
                .setOnCancelListener(new DismissOnCancelListener(this, 1))
                .create();
        dialog.setOnDismissListener(new DismissListener(this, 2));
        dialog.show();
    }

    public void deleteAccount() {
        long userId = CoreApplication.getUserId();
        new Thread(() -> {
            boolean deleted;
            try {
                deleted = ApiClient.getInstance().getService().deleteUser(userId).execute().isSuccessful();
            } catch (Exception e) {
                deleted = false;
            }
            if (deleted) {
                // The account is gone on the server: local logout only, keeping the account_deleted flag.
                new LogoutTask(ApiClient.getInstance().getService(), CoreApplication.instance.getPreferences(), null, true, true).runLogout();
                SessionManager.showLogin();
            }
        }).start();
    }
}
