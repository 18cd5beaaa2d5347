package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.MatchStatus;

public class LabelScanBackend {
    public Long id;
    public MatchStatus match_status;
    public Long vintage_id;
    public VintageBackend vintage;
}
