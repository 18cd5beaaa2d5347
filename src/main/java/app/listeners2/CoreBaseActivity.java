package app.listeners2;

import com.soltator.activities.BaseActivity;

/**
 * The Hilt-style activity bases of this package extend it; everything comes from BaseActivity.
 */
public abstract class CoreBaseActivity extends BaseActivity {
}
