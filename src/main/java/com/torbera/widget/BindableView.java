/*
 * Contract for a view that fills itself from a model of type T.
 */
package com.torbera.widget;

public interface BindableView<T> {
	public void bind(T model);
}
