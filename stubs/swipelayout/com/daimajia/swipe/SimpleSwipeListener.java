/*
 * Stand-in for com.daimajia.swipe.SimpleSwipeListener of the swipelayout library 1.1.x
 * (com.daimajia.swipelayout). The served 1.1.9/1.2.0 AARs lack the 1.1.x API the app was written
 * against, so this source root replaces the library. The app subclasses it and overrides onOpen;
 * the adapters' item manager (SwipeItemMangerImpl) uses the other three callbacks.
 */
package com.daimajia.swipe;

/**
 * A SwipeLayout.SwipeListener whose callbacks do nothing, so a subclass overrides only the ones it
 * wants.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
