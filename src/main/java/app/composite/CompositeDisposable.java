/*
 * Holds a set of Releasable objects and releases them all in one release() call; once disposed,
 * add() releases its argument immediately instead of storing it. The disposed flag is read without
 * a lock as a fast path and checked again under the instance lock, which is the only place
 * listeners is read or written.
 */
package app.composite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.failures.Failures;
import app.release.Releasable;

public final class CompositeDisposable implements Releasable {
    /**
     * Null until the first add, and null again after release.
     */
    public Set<Releasable> listeners;
    public volatile boolean disposed;

    @Override public boolean isReleased() {
        return disposed;
    }

    @Override public void release() {
        if (disposed) {
            return;
        }

        Collection<Releasable> toDispose;
        List<Throwable> errors = null;
        // Taking the set out under the lock lets the listener releases run after the lock is
        // dropped.
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            toDispose = listeners;
            listeners = null;
        }

        if (toDispose != null) {
            for (final Releasable listener : toDispose) {
                // Errors are collected so every listener is still released; Failures.throwIfAny
                // receives them after the loop.
                try {
                    listener.release();
                } catch (final Throwable e) {
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(e);
                }
            }

            Failures.throwIfAny(errors);
        }
    }

    public void add(final Releasable listener) {
        if (listener.isReleased()) {
            return;
        }

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (listeners == null) {
                        listeners = new HashSet<>(4);
                    }
                    listeners.add(listener);
                    return;
                }
            }
        }

        // Reached only after disposal, so a late addition is released, not stored.
        listener.release();
    }

    public void remove(final Releasable listener) {
        boolean removed;
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (listeners == null) {
                        return;
                    }

                    removed = listeners.remove(listener);
                } else {
                    return;
                }
            }

            // Only a listener actually found in the set is released.
            if (removed) {
                listener.release();
            }
        }
    }
}
