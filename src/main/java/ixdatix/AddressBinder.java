/*
 * A wine club band row that shows the subscription's shipping address and offers a cancel button.
 * onCreateViewHolder inflates the row and attaches an IndexedClickListener with case 9, which
 * starts the cancel flow. onBindViewHolder fills the address text from
 * subscriptionInfo.shippingAddress through addressText.
 */
package ixdatix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;
import handlers.IndexedClickListener;
import section.SectionHost;

/**
 * The subscription's delivery address, and the way to cancel the subscription.
 */
public class AddressBinder extends SubscriptionBinder {
    public final AddressFormat addressFormat;

    public AddressBinder(SectionHost ui, AppCompatActivity activity, AddressFormat addressFormat, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener listener) {
        super(ui, activity, club, subscriptionInfo, listener);
        this.addressFormat = addressFormat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_club_address, parent, false);
        // The listener is set once when the view is created, not on each bind, since it reads the
        // binder rather than the row's position.
        view.findViewById(R.id.cancel_subscription).setOnClickListener(new IndexedClickListener(this, 9));
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; the row
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.address)).setText(addressText(subscriptionInfo.shippingAddress));
    }

    /** The address's values, one line each, in the order the server gave them. */
    public static String addressText(Map<String, String> address) {
        List<String> lines = new ArrayList<>();
        // A null address gives an empty string.
        if (address != null) {
            for (Map.Entry<String, String> entry : address.entrySet()) {
                // Empty values and the country entry are skipped. For example, with an
                // insertion-ordered map {street: "Main 1", city: "Oslo", country: "NO", zip: ""},
                // the result is "Main 1\nOslo".
                if (!TextUtils.isEmpty(entry.getValue()) && !"country".equals(entry.getKey())) {
                    lines.add(entry.getValue());
                }
            }
        }
        return TextUtils.join("\n", lines);
    }
}
