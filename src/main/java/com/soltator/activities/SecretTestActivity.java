/*
 * Wires a developer screen in onCreate and posts test notifications from showNotification. Once
 * the layout is set, onCreate binds the id field, the buttons and a filterable list of override
 * keys to their handlers. The Binding and tweaksAdapter fields keep the views and adapter that
 * later callbacks reach. The filter watcher uses tweaksAdapter through its field, so the adapter
 * must exist before any text is typed, and onCreate assigns it before attaching the watcher.
 * showNotification turns a push-style Bundle into a posted notification.
 */
package com.soltator.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OverrideTweaksAdapter;
import app.listeners.DispatchingClickListener;
import app.listeners2.EditorActionHandler;
import app.navigation.OverrideKey;
import app.navigation.OverrideResolver;
import overrides.OverrideProvider;
import dagger.hilt.android.EntryPointAccessors;

import soltator.web.app.R;

/**
 * Developer tweaks: an activity id to open its comment feed (EditorActionHandler case 1), a test
 * push notification (DispatchingClickListener case 7), the address forms screen, and the override
 * keys (OverrideTweaksAdapter), narrowed by the filter field.
 */
public class SecretTestActivity extends BaseActivity {

    /**
     * Holds the activity id field so handlers can read it after onCreate without looking it up
     * again.
     */
    public static class Binding {
        public final EditText activityIdInput;

        Binding(EditText activityIdInput) {
            this.activityIdInput = activityIdInput;
        }
    }

    public Binding binding;
    public OverrideTweaksAdapter tweaksAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_secret_test);
        setTitle(R.string.developer_tweaks);
        binding = new Binding(findViewById(R.id.activity_id_input));
        binding.activityIdInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
        findViewById(R.id.test_push).setOnClickListener(new DispatchingClickListener(this, 7));
        findViewById(R.id.address_validation).setOnClickListener(v -> startActivity(new Intent(this, AddressValidationTestActivity.class)));

        // The resolver is taken from the application-level Hilt component through the
        // OverrideProvider entry point.
        OverrideResolver resolver = ((OverrideProvider) EntryPointAccessors.fromApplication(this, OverrideProvider.class)).getOverrideResolver();
        // The adapter lists the keys of OverrideKey.values() and reads their current values
        // through the resolver.
        tweaksAdapter = new OverrideTweaksAdapter(OverrideKey.values(), resolver);
        RecyclerView list = findViewById(R.id.tweaks_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(tweaksAdapter);
        ((EditText) findViewById(R.id.tweaks_filter)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit passes the field's whole current text, not just the changed part, so
                // the list is refiltered from the full query; clearing the field passes an empty
                // query.
                tweaksAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Posts a push notification built from the bundle a push message carries. */
    public void showNotification(Bundle data) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older systems NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            // The bundle's category serves as both channel id and visible channel name; creating a
            // channel whose id already exists does not add a second one.
            manager.createNotificationChannel(new NotificationChannel(data.getString("category"), data.getString("category"), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("cta_url")));
        // Tapping the notification and its action button both open cta_url; request codes 0 and 1
        // keep the two PendingIntents distinct even though they wrap the same Intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, data.getString("category"))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(Html.fromHtml(data.getString("mp_message")))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, data.getString("cta_text"), PendingIntent.getActivity(this, 1, open, PendingIntent.FLAG_IMMUTABLE));
        // The bundle's id must be a decimal integer string, or parseInt throws
        // NumberFormatException; a later notification posted with the same id replaces this one.
        manager.notify(Integer.parseInt(data.getString("id")), builder.build());
    }
}
