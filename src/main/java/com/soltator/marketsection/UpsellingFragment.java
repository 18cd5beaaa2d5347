package com.soltator.marketsection;

import androidx.fragment.app.Fragment;

import upselling.UpsellingSection;

/** The upsell offer of a wine (extra "wine_id"), shown from `source`. */
public class UpsellingFragment extends Fragment implements UpsellingSection.Holder {
    public long wineId;
    public String source;
}
