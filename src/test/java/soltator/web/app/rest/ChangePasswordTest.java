/*
 * Checks ChangePasswordWorker against a RestServer started for each test. Each test resets and
 * clears ApiClient, so it begins without a token. changePassword builds WorkerParameters with a
 * direct executor and calls doWork synchronously, so the result and the sticky
 * PasswordChangeResult event can be asserted at once. The tests show that the old password stops
 * working after a change, and that a change made without a valid login fails, posts an event with
 * a null token and leaves the old password working.
 */
package soltator.web.app.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.soltator.workers.ChangePasswordWorker;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiClient;
import app.events.PasswordChangeResult;
import soltator.web.server.RestServer;

/** Logs in through ApiClient.login, changes the password with ChangePasswordWorker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePasswordTest {

    RestServer server;

    @Before
    public void startServer() throws Exception {
        server = new RestServer();
        ApiClient.baseUrl = server.start();
        ApiClient.reset();
        // Clearing ApiClient drops any login left over from an earlier test, which the
        // refused-change case depends on.
        ApiClient.clear(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    ListenableWorker.Result changePassword(String password) {
        // Runnable::run executes tasks on the calling thread, so the worker's work and callbacks
        // finish before doWork returns.
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("password", password).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new ChangePasswordWorker(RuntimeEnvironment.getApplication(), params).doWork();
    }

    @Test
    public void newPasswordReplacesOld() throws Exception {
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());

        // On success the server accepts the new password for later logins.
        assertEquals(ListenableWorker.Result.success(), changePassword("new-secret-99"));
        // The password screen hears of it through a sticky event carrying the new password.
        assertEquals("new-secret-99", EventBus.getDefault().getStickyEvent(PasswordChangeResult.class).token);

        assertFalse(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
        assertTrue(ApiClient.login("anna@example.com", "new-secret-99").isSuccessful());
    }

    @Test
    public void wrongPasswordAndSignedOutChangeAreRefused() throws Exception {
        // A wrong password gets a 403 and no token, leaving the client signed out.
        assertEquals(403, ApiClient.login("anna@example.com", "nope").raw().code());
        // Without a token the service refuses the change: the worker fails and does not retry.
        assertEquals(ListenableWorker.Result.failure(), changePassword("new-secret-99"));
        // Failure still posts a sticky event, but its token is null.
        assertNull(EventBus.getDefault().getStickyEvent(PasswordChangeResult.class).token);
        assertTrue(ApiClient.login("anna@example.com", "grape-juice-1").isSuccessful());
    }
}
