package com.a54.perspectives;

/**
 * V is the type of the view that the presenter drives.
 */
public interface PresenterLifecycleCallbacks<V> {

    /**
     * @param view
     */
    public void registerView(V view);

    public void updateView();

    /**
     * Good for de-referencing views.
     */
    public void unregisterView();
}
