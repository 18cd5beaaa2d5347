// Stand-in for the Facebook SDK's CallbackManager: hands the activity results of the stand-in
// SDK's screens (FacebookActivity) to the callbacks registered for their request codes.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Answers a result for one request code. */
    interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    final class Impl implements CallbackManager {
        private final Map<Integer, ResultHandler> handlers = new HashMap<>();

        public void register(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            if (handler == null) {
                return false;
            }
            handler.onResult(resultCode, data);
            return true;
        }
    }
}
