package com.soltator.activities;

import app.listeners2.TranslationBaseActivity;

/**
 * All behaviour comes from TranslationBaseActivity. This class adds no members.
 */
public class TranslationActivity extends TranslationBaseActivity {
}
