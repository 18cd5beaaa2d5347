package t4;

import android.content.Context;
import android.os.Looper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.WrongThreadException;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.messaging.message.PublicQueryMessage;

/**
 * Shrunk name of the priority job queue's JobManager (com.birbit.android.jobqueue), with the parts
 * logout reaches into: a, the manager its queries go to; b, where query messages are obtained;
 * c() and b(String), its thread checks; a_2, a query that waits for the manager's answer.
 */
public class m_2 {
    public final JobManager a;
    public final Messages b = new Messages();

    public m_2(Context context) {
        this.a = new JobManager(new Configuration.Builder(context).build());
    }

    /** Adds a job without waiting; it runs on the manager's threads. */
    public void a(Job job) {
        a.addJobInBackground(job);
    }

    /** Queries wait for the manager's thread, so they are not run on the main thread. */
    public void c() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new WrongThreadException("Cannot call this method on main thread.");
        }
    }

    public void b(String message) {
        if (Thread.currentThread() == a.getJobManagerExecutionThread()) {
            throw new WrongThreadException(message);
        }
    }

    public static class Messages {
        public <T> T n(Class<T> type) {
            try {
                return type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A query message sent to the manager; b() returns once it has been handled. */
    public static class a_2<T extends a5.h_2> {
        public final JobManager manager;
        public final T message;

        public a_2(JobManager manager, T message) {
            this.manager = manager;
            this.message = message;
        }

        public void b() {
            if (message.e == PublicQueryMessage.CLEAR) {
                manager.clear();
            }
        }
    }
}
