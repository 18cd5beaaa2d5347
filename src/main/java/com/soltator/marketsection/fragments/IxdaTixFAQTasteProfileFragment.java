package com.soltator.marketsection.fragments;

import app.ixdatix.faq.BaseHiltFragment;

/**
 * The wine club FAQ's taste profile page (argument "wine_club_id").
 */
public class IxdaTixFAQTasteProfileFragment extends BaseHiltFragment {
}
