package rx;

import rx.a.b;

@Deprecated
@b
public interface CompletableEmitter {

    void onCompleted();

    void onError(Throwable e);

    void setSubscription(Subscription s);

    void setCancellation(AsyncEmitter.Cancellable c);
}
