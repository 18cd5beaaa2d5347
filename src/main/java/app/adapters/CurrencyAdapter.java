/*
 * Shows a list of currencies, one row each, labelled with the display name in
 * CoreApplication.locale followed by the code in parentheses. getView inflates a row once and
 * stores a CurrencyViewHolder as the view tag. The holder caches the label and the layout params
 * of both dividers. On every bind, getView resets the divider margins and then adjusts the first
 * and last rows. The row whose code matches selectedCode, ignoring case, gets a checkmark on its
 * right; selectedCode must be set before the list draws, since getView calls equalsIgnoreCase on
 * it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Currency;

import soltator.web.app.R;

public class CurrencyAdapter extends BaseAdapter {
    public static class CurrencyViewHolder {
        public TextView nameView;
        public LinearLayout.LayoutParams dividerParams1;
        public LinearLayout.LayoutParams dividerParams2;
        public View divider1;
        public View divider2;
    }
    
    public Context context;
    public ArrayList<Currency> currencies = new ArrayList<>();
    /**
     * One dip converted to pixels and truncated to int; used as the bottom padding of the last
     * row.
     */
    public int dividerHeight;
    public String selectedCode;
    /**
     * Fifteen dip in pixels, the left and right inset of both dividers on inner rows.
     */
    public int dividerMargin;

    public CurrencyAdapter(Context context, ArrayList<Currency> currencyList) {
        this.context = context;
        this.currencies = currencyList;
        dividerHeight = (int)ViewUtils.dipToPixelNew(context, 1f);
        dividerMargin = (int)ViewUtils.dipToPixelNew(this.context, 15f);
    }

    @Override
    public int getCount() { return currencies.size(); }

    @Override
    public Object getItem(int position) {
        return currencies.get(position);
    }

    /**
     * For example, name Euro and code EUR give Euro (EUR).
     */
    public CharSequence formatLabel(String name, String code) {
        return name + " (" + code + ")";
    }

    @Override
    public long getItemId(int position) { return position; }
    
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CurrencyViewHolder holder;
        // A recycled view without a holder tag is treated like no view and reinflated.
        if (v == null || v.getTag() == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService("layout_inflater");
            v = vi.inflate(R.layout.select_currency_item, null);
            holder = new CurrencyViewHolder();
            holder.nameView = v.findViewById(R.id.txtCurrencyName);
            holder.divider1 = v.findViewById(R.id.divider1);
            holder.divider2 = v.findViewById(R.id.divider2);
            holder.dividerParams1 = (LinearLayout.LayoutParams)holder.divider1.getLayoutParams();
            holder.dividerParams2 = (LinearLayout.LayoutParams)holder.divider2.getLayoutParams();
            v.setTag(holder);
        } else {
            holder = (CurrencyViewHolder)v.getTag();
        }
    
        // Reset to inset dividers and no padding first, because a recycled row may still carry the
        // first-row or last-row values.
        holder.dividerParams1.setMargins(dividerMargin, 0, dividerMargin, 0);
        holder.dividerParams2.setMargins(dividerMargin, 0, dividerMargin, 0);
        v.setPadding(0, 0, 0, 0);
        // The top divider of the first row and the bottom divider of the last row span the full
        // width; a single-row list gets both.
        if (position == 0) {
            holder.dividerParams1.setMargins(0, 0, 0, 0);
        }
        if (position == currencies.size() - 1) {
            v.setPadding(0, 0, 0, dividerHeight);
            holder.dividerParams2.setMargins(0, 0, 0, 0);
        }
        // Reassigning the params makes the view pick up the changed margins.
        holder.divider1.setLayoutParams(holder.dividerParams1);
        holder.divider2.setLayoutParams(holder.dividerParams2);
    
        Currency c = currencies.get(position);
        String code = c.getCurrencyCode();
        String name = c.getDisplayName(CoreApplication.locale);
        if (selectedCode.equalsIgnoreCase(code)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context, R.drawable.icon_checkmark), null);
        } else {
            // Cleared explicitly so a recycled row does not keep an earlier checkmark.
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.nameView.setText(formatLabel(name, code));

        return v;
    }
}
