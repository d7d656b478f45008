package com.a54.perspectives;

/**
 * The type parameter View is only a name, not android.view.View.
 */
public interface PresenterLifecycleCallbacks<View> {

    /**
     * @param view
     */
    public void registerView(View view);

    public void updateView();

    /**
     * Good for de-referencing views.
     */
    public void unregisterView();
}
