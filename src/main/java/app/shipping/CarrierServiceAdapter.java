/*
 * Lists shipping services in a RecyclerView. The constructor sorts the given list in place with
 * CarrierServiceUtils.SERVICE_ORDER. Each row is inflated with a click listener, and binding hands
 * the row's service index and the cart's service id to CarrierServiceUtils.bindCarrierServiceRow.
 */
package app.shipping;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.List;

import app.checkout.CarrierServiceUtils;
import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * The shipping services a cart can be sent with, the cart's own one checked. Choosing another
 * row is MultiClickListener case 11, which tells the listener.
 */
public class CarrierServiceAdapter extends RecyclerView.Adapter<CarrierServiceViewHolder> {

    public interface Listener {
        void onCarrierServiceSelected(CarrierService carrierService);
    }

    /** Rows before the services (none here): an adapter position less them is a service index. */
    public static class PositionMapper {
        /**
         * Count of rows placed before the services: getItemCount adds it and getItemIndex takes it
         * off.
         */
        public final int headerCount;

        public PositionMapper(int headerCount) {
            this.headerCount = headerCount;
        }

        /**
         * With headerCount 2, position 5 gives index 3. With this adapter's 0, the position is the
         * index.
         */
        public int getItemIndex(int position) {
            return position - headerCount;
        }
    }

    public final List<CarrierService> services;
    public final CartBackend currentShipment;
    public final Listener listener;
    public final PositionMapper positionMapper = new PositionMapper(0);

    public CarrierServiceAdapter(List<CarrierService> services, CartBackend currentShipment, Listener listener) {
        this.services = services;
        this.currentShipment = currentShipment;
        this.listener = listener;
        // List.sort reorders the caller's own list, so the caller sees the new order too, and the
        // list passed must be modifiable. The sort runs before any row binds.
        services.sort(CarrierServiceUtils.SERVICE_ORDER);
    }

    @Override
    public int getItemCount() {
        return services.size() + positionMapper.headerCount;
    }

    @Override
    public CarrierServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CarrierServiceViewHolder holder = new CarrierServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carrier_service_item, parent, false));
        // The listener is set once per holder here rather than in onBindViewHolder, so a recycled
        // row keeps it.
        holder.itemView.setOnClickListener(new MultiClickListener(this, holder, 11));
        return holder;
    }

    @Override
    public void onBindViewHolder(CarrierServiceViewHolder holder, int position) {
        // The cart's service id reaches the row helper as text, made with String.valueOf.
        CarrierServiceUtils.bindCarrierServiceRow(holder, positionMapper.getItemIndex(position), services,
                String.valueOf(currentShipment.carrier_service_system_id), holder.itemView.getContext());
    }
}
