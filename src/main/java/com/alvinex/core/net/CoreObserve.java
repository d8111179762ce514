package com.alvinex.core.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for API calls: each item goes to success, an error to fail, and complete() runs at
 * the end either way.
 */
public abstract class CoreObserve<T> implements Observer<T> {

    public abstract void success(T t);

    public abstract void fail(Throwable e);

    public void complete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        // fail runs before complete, so a complete() that hides a loading view runs after the
        // error is handled.
        fail(e);
        complete();
    }

    @Override
    public void onComplete() {
        complete();
    }
}
