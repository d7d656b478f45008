/*
 * Keeps the view a presenter drives; when no view is registered it holds SmartNull.create of the
 * view type, which is why each constructor must know the view's Class.
 */
package com.a54.perspectives;

import java.lang.reflect.ParameterizedType;

public abstract class Presenter<V> implements PresenterLifecycleCallbacks<V> {

    private final Class<V> viewType;

    private V view;

    @SuppressWarnings("unchecked")
    public Presenter() {

        // extract the type parameter
        Class<?> clazz;

        // Walks up from the runtime class until it reaches the class directly extending Presenter,
        // whose generic superclass holds V. For example, if B extends A and A extends
        // Presenter<MyView>, the walk stops at A and viewType becomes MyView; this needs V to be
        // given there as a concrete class.
        for (clazz = getClass(); !(clazz.getSuperclass()
                .isAssignableFrom(Presenter.class)); clazz = clazz.getSuperclass())
            ;

        final ParameterizedType superType = (ParameterizedType) clazz.getGenericSuperclass();
        viewType = (Class<V>) superType.getActualTypeArguments()[0];

        // initialize the view with a view stub
        view = SmartNull.create(viewType);
    }

    public Presenter(Class<V> viewType) {
        this.viewType = viewType;
        this.view = SmartNull.create(viewType);
    }

    /**
     * Starts with the given view instead of a SmartNull one.
     */
    public Presenter(Class<V> viewType, V view) {
        this.viewType = viewType;
        this.view = view;
    }

    @Override
    public void registerView(V view) {
        this.view = view;
    }

    protected V view() {
        return view;
    }

    @Override
    public void unregisterView() {
        // Swaps the SmartNull object back in, so view() never returns the released view.
        view = SmartNull.create(viewType);
    }

}
