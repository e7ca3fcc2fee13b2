/*
 * Counterpart of AsyncEmitter that takes rx.functions.Cancellable instead of the nested
 * Cancellable type.
 */
package rx;

import rx.annotations.Experimental;
import rx.functions.Cancellable;

@Experimental
public interface Emitter<T> extends Observer<T> {

    long requested();

    void setSubscription(Subscription s);

    void setCancellation(Cancellable c);


    static enum BackpressureMode {
        NONE, ERROR, BUFFER, DROP, LATEST;
    }
}
