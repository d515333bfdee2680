// Stand-in for the com.blankj RxBus library (not served by Maven Central): only the members this app calls.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tagged event bus. A subscriber's callback gets the events posted with its tag whose type fits
 * the callback's type argument. Delivery runs on the main thread: at once when posted from it,
 * otherwise through the main looper.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        subscriptions.add(new Subscription(subscriber, tag, callback, eventTypeOf(callback)));
    }

    public void unregister(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                subscription.active = false;
                subscriptions.remove(subscription);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event, String tag) {
        // The list is copy-on-write, so callbacks may subscribe or unregister while this runs.
        for (Subscription subscription : subscriptions) {
            if (!subscription.active || !sameTag(subscription.tag, tag)) {
                continue;
            }
            Callback<Object> callback = (Callback<Object>) subscription.callback;
            if (subscription.eventType != null) {
                if (subscription.eventType.isInstance(event)) {
                    callback.onEvent(event);
                }
            } else {
                try {
                    callback.onEvent(event);
                } catch (ClassCastException ignored) {
                    // The callback's type could not be read; an event of another type lands here.
                }
            }
        }
    }

    private static boolean sameTag(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The class given as T by the callback's class, or null when it cannot be read.
     */
    private static Class<?> eventTypeOf(Callback<?> callback) {
        Class<?> type = callback.getClass();
        while (type != null && type != Callback.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == Callback.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                return arg instanceof Class ? (Class<?>) arg : null;
            }
            type = type.getSuperclass();
        }
        return null;
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<?> callback;
        final Class<?> eventType;
        volatile boolean active = true;

        Subscription(Object subscriber, String tag, Callback<?> callback, Class<?> eventType) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = callback;
            this.eventType = eventType;
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
