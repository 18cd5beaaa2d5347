package app.tasks;

import social.ShareHelper;

/** Hands on a token found off the main thread; case 8: a Google sign-in's token logs in. */
public final class TokenTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int type;

    public TokenTask(Object target, Object value, int type) {
        this.target = target;
        this.value = value;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            default:
                // The answer comes as the Google login's event (ShareHelper).
                ShareHelper.loginWithGoogle(null, (String) value);
                break;
        }
    }
}
