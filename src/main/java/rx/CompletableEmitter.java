/*
 * Deprecated experimental emitter that signals only completion or an error, with an attachable
 * Subscription or Cancellable.
 */
package rx;

import rx.annotations.Experimental;

@Deprecated
@Experimental
public interface CompletableEmitter {

    void onCompleted();

    void onError(Throwable e);

    void setSubscription(Subscription s);

    void setCancellation(AsyncEmitter.Cancellable c);
}
