/*
 * Receives a Subscription handle and a completion or error signal, with no values.
 */
package rx;

import rx.annotations.Experimental;

@Experimental
public interface CompletableSubscriber {

    void onCompleted();

    void onError(Throwable e);

    void onSubscribe(Subscription d);

}
