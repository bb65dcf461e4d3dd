package org.wwchromium.base;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the bundled chromium base's ObserverList (no registry serves it): a list of
 * observers that may be added to or removed from while it is being iterated.
 */
public class ObserverList<E> implements Iterable<E> {

    private final CopyOnWriteArrayList<E> observers = new CopyOnWriteArrayList<>();

    /** Adds the observer unless it is null or already in the list; returns whether it was added. */
    public boolean addObserver(E observer) {
        return observer != null && observers.addIfAbsent(observer);
    }

    public boolean removeObserver(E observer) {
        return observers.remove(observer);
    }

    /** Iterates over the observers as they stood when the iteration began. */
    @Override
    public Iterator<E> iterator() {
        return observers.iterator();
    }
}
