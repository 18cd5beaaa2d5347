package com.soltator.restmanager.vivinomodels;

import java.util.List;

/**
 * A user's wine preference profile.
 */
public class WinePreferenceProfileBackend {

    public List<UserWinePreferenceBackend> interested;
}
