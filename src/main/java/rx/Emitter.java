package rx;

import rx.a.b;
import rx.functions.Cancellable;

@b
public interface Emitter<T> extends Observer<T> {

    long requested();

    void setSubscription(Subscription s);

    void setCancellation(Cancellable c);


    static enum BackpressureMode {
        NONE, ERROR, BUFFER, DROP, LATEST;
    }
}
