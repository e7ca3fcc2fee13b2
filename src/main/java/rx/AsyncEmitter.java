/*
 * Deprecated experimental Observer extension that exposes the outstanding request count, accepts a
 * Subscription or Cancellable, and names five backpressure modes.
 */
package rx;

import rx.annotations.Experimental;

@Deprecated
@Experimental
public interface AsyncEmitter<T> extends Observer<T> {

    long requested();

    void setSubscription(Subscription subscription);

    void setCancellation(Cancellable cancellable);

    static enum BackpressureMode {
        NONE, ERROR, BUFFER, DROP, LATEST;
    }

    static interface Cancellable {

        void cancel() throws Exception;
    }
}
