package androidx.appcompat.widget;

import com.soltator.CoreApplication;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query condition helper: rows of the signed-in user.
 */
public final class j0_2 {

    /** property = the current user's id */
    public static WhereCondition b(Property userIdProperty) {
        return userIdProperty.eq(CoreApplication.getUserId());
    }

    /** Whether the current Facebook token cannot be used (none, or without its token text). */
    public static boolean d() {
        com.facebook.AccessToken token = com.facebook.AccessToken.getCurrentAccessToken();
        return token == null || android.text.TextUtils.isEmpty(token.getToken());
    }
}
