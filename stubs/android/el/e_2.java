// Stand-in for Twitter Kit's login client (shrunk name), handing on to twitter.TwitterLoginHelper:
// a() starts a login, b() passes on the activity result.
package el;

import android.app.Activity;
import android.content.Intent;

import twitter.TwitterLoginHelper;

public class e_2 extends TwitterLoginHelper {
    public void a(Activity activity, dl.b_2<?> callback) {
        start(activity, callback);
    }

    public void b(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
