package app.adventurelist;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

/**
 * The user's unlocked adventures, one tile each, shown as the locked ones are.
 */
public class UnlockedAdventuresAdapter extends LockedAdventuresAdapter {

    public UnlockedAdventuresAdapter(List<UserAdventure> items) {
        super(items);
    }
}
