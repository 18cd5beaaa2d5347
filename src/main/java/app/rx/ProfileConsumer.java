package app.rx;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

import app.feed.handlers.CallbackHandler;

/**
 * Receives a query's result on the main thread, chosen by its case number.
 */
public class ProfileConsumer implements m00.d_2.Receiver<List<UserVintage>> {
    public final Object target;
    public final int caseId;

    public ProfileConsumer(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void call(List<UserVintage> vintages) {
        switch (caseId) {
            case 12:
                // The latest scanned wines of your own profile: the bands follow them.
                new CallbackHandler(target, caseId).accept(vintages);
                return;
            default:
        }
    }
}
