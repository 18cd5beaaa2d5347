/*
 * Compare screen whose behaviour comes entirely from BaseComparisonActivity.
 */
package com.soltator.activities;

import app.listeners2.BaseComparisonActivity;

public class CompareWinesActivity extends BaseComparisonActivity
{
}
