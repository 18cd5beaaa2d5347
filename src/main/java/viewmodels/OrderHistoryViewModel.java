/*
 * Keeps the order history screen's data across configuration changes: three observable states and
 * the loaded orders.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.activities.CancelStateHolder;
import com.soltator.marketsection.activities.StateHolder;

import java.util.ArrayList;
import java.util.List;

import states.LoadState;

/**
 * Holds the user's purchase orders and the state of their loading, reorder and cancel requests.
 */
public class OrderHistoryViewModel extends ViewModel {

    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    public final MutableLiveData<StateHolder> reorderState = new MutableLiveData<>();
    public final MutableLiveData<CancelStateHolder> cancelState = new MutableLiveData<>();
    /**
     * This is a plain list, not LiveData; PurchaseOrdersCallback fills it before it sets loadState
     * to SUCCESS, so observers read it after that signal.
     */
    public final List<PurchaseOrder> purchaseOrders = new ArrayList<>();
}
