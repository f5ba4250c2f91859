/*
 * Presenter contract for one ad view: bind attaches an ad of type T with a weakly held context and
 * a fullscreen flag, and the remaining methods show, hide and style the view returned by getView.
 */
package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.presenter.Presenter;

import java.lang.ref.WeakReference;

public interface AdPresenter<T> extends Presenter {

	enum Feature {
		/**
		 * Constant names are used as they stand by callers.
		 */
		hideCloseBtn, alwayShowBackBtn, alwayShowMediaView, fixedSize, hideBackBtn, hideTopMoreBtn
	}

	/**
	 * The context is passed as a WeakReference, so the presenter does not keep it from being
	 * garbage-collected.
	 */
	void bind(T ad, WeakReference<Context> contextWeakReference, boolean fullscreen);

	void show();

	void hide();

	void setVisible(boolean visible);

	View getView();

	void setBackground(Drawable mediaBackground);
}
