/*
 * Collects subscriptions and unsubscribes them as a group. A volatile flag is checked before and
 * again inside the lock, so calls after unsubscribe skip locking. The collection is detached under
 * the lock, and its members are unsubscribed outside it. Errors from members do not stop the loop;
 * they are gathered and rethrown together at the end. Kind 0 stores a HashSet and is the form
 * clear and remove cast to; other kinds store a LinkedList.
 */
package subscriptions;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.exceptions.Exceptions;
import app.reactive.Subscription;

public final class SubscriptionList implements Subscription {
    // 0 keeps the subscriptions in a HashSet, any other kind in a LinkedList
    public final int kind;

    /**
     * Set once and never reset; after it is true, each newly added subscription is unsubscribed
     * instead of stored.
     */
    public volatile boolean unsubscribed;
    /**
     * Created on the first add and set to null when the list unsubscribes or, for kind 0, clears.
     */
    public AbstractCollection subscriptions;

    public SubscriptionList(int kind) {
        this.kind = kind;
    }

    /**
     * Starts a kind 1 list already holding the given subscription, stored without the checks add2
     * makes.
     */
    public SubscriptionList(Subscription subscription) {
        this.kind = 1;
        LinkedList linkedList = new LinkedList();
        subscriptions = linkedList;
        linkedList.add(subscription);
    }

    private final void addSubscription(Subscription subscription) {
        // Subscriptions that are already finished are not stored, so the set only holds live ones.
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!this.unsubscribed) {
            synchronized (this) {
                if (!this.unsubscribed) {
                    HashSet hashSet = (HashSet) this.subscriptions;
                    if (hashSet == null) {
                        // Initial capacity 4 suits small groups; a duplicate add keeps one copy
                        // because this is a HashSet.
                        hashSet = new HashSet(4);
                        this.subscriptions = hashSet;
                    }
                    hashSet.add(subscription);
                    return;
                }
            }
        }
        // Reached when the list is already unsubscribed, so a late add cancels the subscription
        // instead of holding it.
        subscription.unsubscribe();
    }

    private final void unsubscribeAll() {
        if (this.unsubscribed) {
            return;
        }
        HashSet hashSet;
        synchronized (this) {
            if (this.unsubscribed) {
                return;
            }
            this.unsubscribed = true;
            hashSet = (HashSet) this.subscriptions;
            this.subscriptions = null;
        }
        // Called after the synchronized block, so member callbacks run without this list's lock
        // held.
        unsubscribeEach(hashSet);
    }

    public static void unsubscribeEach(HashSet hashSet) {
        if (hashSet == null) {
            return;
        }
        List list = null;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            Subscription subscription = (Subscription) it.next();
            try {
                subscription.unsubscribe();
            } catch (Throwable th) {
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(th);
            }
        }
        // Exceptions.throwIfAny throws when the list holds any error; a null list means every
        // member unsubscribed without throwing.
        Exceptions.throwIfAny(list);
    }

    public final void add2(Subscription subscription) {
        switch (kind) {
            case 0:
                addSubscription(subscription);
                break;
            default:
                if (!subscription.isUnsubscribed()) {
                    if (!this.unsubscribed) {
                        synchronized (this) {
                            if (!this.unsubscribed) {
                                LinkedList linkedList = (LinkedList) this.subscriptions;
                                if (linkedList == null) {
                                    linkedList = new LinkedList();
                                    this.subscriptions = linkedList;
                                }
                                // A LinkedList keeps duplicates, so a subscription added twice is
                                // unsubscribed twice later.
                                linkedList.add(subscription);
                                return;
                            }
                        }
                    }
                    subscription.unsubscribe();
                    break;
                }
                break;
        }
    }

    /**
     * Unsubscribes current members but leaves the flag false, so the list keeps accepting new
     * ones.
     */
    public void clear() {
        if (this.unsubscribed) {
            return;
        }
        HashSet hashSet;
        synchronized (this) {
            if (this.unsubscribed) {
                return;
            }
            hashSet = (HashSet) this.subscriptions;
            if (hashSet == null) {
                return;
            }
            this.subscriptions = null;
        }
        unsubscribeEach(hashSet);
    }

    @Override
    public final void unsubscribe() {
        switch (kind) {
            case 0:
                unsubscribeAll();
                break;
            default:
                if (!this.unsubscribed) {
                    LinkedList linkedList;
                    List list;
                    synchronized (this) {
                        if (this.unsubscribed) {
                            return;
                        }
                        this.unsubscribed = true;
                        linkedList = (LinkedList) this.subscriptions;
                        list = null;
                        this.subscriptions = null;
                    }
                    if (linkedList != null) {
                        Iterator it = linkedList.iterator();
                        while (it.hasNext()) {
                            Subscription subscription = (Subscription) it.next();
                            try {
                                subscription.unsubscribe();
                            } catch (Throwable th) {
                                if (list == null) {
                                    list = new ArrayList();
                                }
                                list.add(th);
                            }
                        }
                        Exceptions.throwIfAny(list);
                    }
                }
                return;
        }
    }

    public void remove(Subscription subscription) {
        if (this.unsubscribed) {
            return;
        }
        boolean removed;
        synchronized (this) {
            if (this.unsubscribed) {
                return;
            }
            HashSet hashSet = (HashSet) this.subscriptions;
            if (hashSet == null) {
                return;
            }
            removed = hashSet.remove(subscription);
        }
        // Only a subscription that was actually in the set is unsubscribed; removing an unknown
        // one has no effect.
        if (removed) {
            subscription.unsubscribe();
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        switch (kind) {
            case 0:
                return this.unsubscribed;
            default:
                return this.unsubscribed;
        }
    }
}
