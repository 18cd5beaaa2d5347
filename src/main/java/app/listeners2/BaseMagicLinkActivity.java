package app.listeners2;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Base of the magic-link screen: the user the link signed in, whether that user was signed in on
 * this device before, and the local data to clear first when another user was.
 */
public abstract class BaseMagicLinkActivity extends BaseFragmentActivity {
    public UserBackend user;
    public boolean returningUser;
    public Object localData;
    public SoltatorGoRestInterface apiService;
}
