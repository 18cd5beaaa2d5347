/*
 * Opens a URL in a browser custom tab with fixed toolbar colors and extra request headers,
 * optionally after a confirmation dialog. The constructor binds to a custom tabs service and warms
 * the browser once it connects. launch builds a VIEW intent from the url, headers and flags
 * fields, and unbindService releases the binding. Callers set url, usually through setUrl, before
 * calling showLeaveDialog or launch: showLeaveDialog does nothing while url is null, and launch
 * parses url as it stands.
 */
package app.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;

import com.soltator.views.R;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CustomTabsLauncher {
    public Context context;
    public String url;
    /**
     * Created lazily by putHeader; while null, launch sends only the two default headers.
     */
    public Map<String, String> headers = null;
    /**
     * Applied by launch only when non-null; setUrl resets it to null.
     */
    public Integer flags = null;
    public CustomTabsServiceConnection serviceConnection = null;
    /**
     * Drained by the service callback once a client connects.
     */
    public Set<String> pendingHeaderNames = new HashSet<>();

    public CustomTabsLauncher(Context context) {
        this.context = context;
        this.serviceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
                Log.w("CustomTabs", "connected");
                // The callback can deliver a null client, so warmup is tried only when one is
                // present.
                if (client != null) {
                    // Warm up the browser; failures are ignored
                    try {
                        client.warmup(0L);
                    } catch (Exception unused) {
                    }
                    if (!CustomTabsLauncher.this.pendingHeaderNames.isEmpty()) {
                        Iterator<String> it = CustomTabsLauncher.this.pendingHeaderNames.iterator();
                        while (it.hasNext()) {
                            String str = it.next();
                            Bundle bundle = new Bundle();
                            bundle.putBundle("com.android.browser.headers", com.facebook.internal.a_2.a("Referer", "http://www.winestore.example", "X-IN-APP", "true"));
                            // Removing through the iterator empties the set as it goes, so each
                            // name is handled at most once per connection.
                            it.remove();
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.w("CustomTabs", "disconnected");
            }
        };
        // Binding starts in the constructor, so every instance holds a service connection until
        // unbindService is called.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", this.serviceConnection);
    }

    public void putHeader(String str, String str2) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        // Putting the same name twice keeps only the later value.
        this.headers.put(str, str2);
    }

    public void launch() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        Context context = this.context;
        // ORing with 0xff000000 forces a fully opaque alpha byte. For example, 0x80C0392B becomes
        // 0xFFC0392B, so the toolbar is never translucent. The secondary color is used as stored.
        Integer valueOf = Integer.valueOf(ContextCompat.getColor(context, R.color.ruby_bold_247) | 0xff000000);
        Integer valueOf2 = Integer.valueOf(ContextCompat.getColor(this.context, R.color.ruby_bold));
        // A freshly built intent never has this key, so a null session binder is always added. The
        // key's presence is what marks the intent as a custom tabs request.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle bundle2 = new Bundle();
        // Both Integer values are created just above and are never null, so both toolbar colors
        // are always set.
        if (valueOf != null) {
            bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", valueOf.intValue());
        }
        if (valueOf2 != null) {
            bundle2.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", valueOf2.intValue());
        }
        intent.putExtras(bundle2);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        Bundle bundle3 = new Bundle();
        bundle3.putString("Referer", "http://www.winestore.example");
        bundle3.putString("X-IN-APP", "true");
        // Caller headers are written after the defaults, so a caller header with the same name as
        // a default replaces it.
        if (this.headers != null) {
            if (!this.headers.isEmpty()) {
                for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                    bundle3.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        intent.putExtra("com.android.browser.headers", bundle3);
        // setFlags replaces all flags on the intent rather than adding to them.
        if (this.flags != null) {
            intent.setFlags(this.flags.intValue());
        }
        Context context2 = this.context;
        intent.setData(Uri.parse(this.url));
        ContextCompat.startActivity(context2, intent, null);
    }

    /**
     * Only the first argument is stored, as the URL; flags are cleared and the other arguments do
     * not change any state.
     */
    public void setUrl(String str, String str2, String str3, String str4, String str5, String str6) {
        this.url = str;
        this.flags = null;
        new Date();
    }

    /**
     * Any exception from unbinding is swallowed, so a second call or a call without a live binding
     * does not crash.
     */
    public void unbindService() {
        Context context = this.context;
        if (context != null && this.serviceConnection != null) {
            try {
                context.unbindService(this.serviceConnection);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Proceed calls launch and Cancel just closes the dialog; nothing is shown while url is null.
     */
    public void showLeaveDialog() {
        if (this.url != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(R.string.you_are_about_to_leave_soltator);
            builder.setMessage(R.string.when_buying_from_external_shops_message);
            builder.setPositiveButton(this.context.getString(R.string.proceed), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CustomTabsLauncher.this.launch();
                }
            });
            builder.setNegativeButton(this.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.show();
        }
    }
}
