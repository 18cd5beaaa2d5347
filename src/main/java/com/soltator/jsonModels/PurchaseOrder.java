package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.Currency;
import java.util.List;

/**
 * An order placed at a merchant, as the order history shows it.
 */
public class PurchaseOrder implements android.os.Parcelable {

    public long id;
    public Status status;
    public List<PurchaseItem> items;
    public boolean items_tax_included;
    public Currency currency_code;
    public MerchantBackend merchant;
    public PickupLocation pickup_location_details;
    public Shipping shipping;
    public Billing billing;
    public Tokens tokens;

    /**
     * The tokens that allow changing the order into each status.
     */
    public static class Tokens {
        public String Cancelled;
    }

    /** A parcel carries the order as JSON. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchaseOrder> CREATOR = new Creator<PurchaseOrder>() {
        @Override
        public PurchaseOrder createFromParcel(android.os.Parcel source) {
            return new com.google.gson.Gson().fromJson(source.readString(), PurchaseOrder.class);
        }

        @Override
        public PurchaseOrder[] newArray(int size) {
            return new PurchaseOrder[size];
        }
    };
}
