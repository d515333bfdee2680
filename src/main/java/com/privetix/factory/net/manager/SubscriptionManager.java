package com.privetix.factory.net.manager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the subscriptions of the running requests; BaseObserver adds each one when it is
 * subscribed.
 */
public class SubscriptionManager {

    private static volatile SubscriptionManager instance;

    private final List<Disposable> disposables = new ArrayList<>();

    private SubscriptionManager() {
    }

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a subscription. Finished ones are dropped first, so the list only holds live requests.
     */
    public synchronized void add(Disposable disposable) {
        Iterator<Disposable> iterator = disposables.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDisposed()) {
                iterator.remove();
            }
        }
        disposables.add(disposable);
    }
}
