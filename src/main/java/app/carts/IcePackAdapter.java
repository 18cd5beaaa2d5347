/*
 * A section of at most one row, present only once icePackOption is set. The row's check box shows
 * the cart's ice_pack flag, read fresh from CartStore on each bind using the option's cartId.
 * Ticking the box, or tapping the info view, is passed to the option's listener.
 */
package app.carts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.checkout.IcePackOption;
import app.navigation.CartStore;
import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * A cart's ice pack row: a box to add it, and its info.
 */
public class IcePackAdapter extends SectionAdapter {
    public IcePackOption icePackOption;

    public IcePackAdapter(SectionHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ice_pack_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBox box = holder.itemView.findViewById(R.id.ice_pack);
        CartBackend cart = CartStore.getCart(icePackOption.cartId);
        // The old listener is removed before setChecked, so the programmatic check is not reported
        // as a user choice. Without this, rebinding a cart that already has an ice pack would call
        // onSelectionChanged again.
        box.setOnCheckedChangeListener(null);
        // A cart that is not in the store shows the box unchecked.
        box.setChecked(cart != null && cart.ice_pack);
        box.setOnCheckedChangeListener((button, checked) -> icePackOption.listener.onSelectionChanged(checked));
        holder.itemView.findViewById(R.id.info).setOnClickListener(v -> icePackOption.listener.onIcePackInfoRequested());
    }

    @Override
    public int getItemCount() {
        return icePackOption != null ? 1 : 0;
    }
}
