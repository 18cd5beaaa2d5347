package addressform;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.jsonModels.address.AddressFormat;

import java.util.List;

import app.address.AddressAdapter;

/**
 * One saved address of the address list; at most one is selected.
 */
public class AddressItem {
    public final Address address;
    public boolean selected;

    public AddressItem(Address address) {
        this.address = address;
    }

    /** Hands the selected address, with its country's form, to the listener. */
    public void bind(List<Country> countries, List<Region> regions, String defaultCountry, String countryCode, AddressFormat addressFormat, AddressAdapter.Listener listener) {
        String country = address.country != null ? address.country : (countryCode != null ? countryCode : defaultCountry);
        if (selected && listener != null) {
            listener.onAddressSelected(address, country, addressFormat);
        }
    }
}
