/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.ViewGroup;

/** A view group that keeps its arrangement; laying out children is the renderer's, which is not rebuilt. */
public class TiCompositeLayout extends ViewGroup {
	public enum LayoutArrangement {
		DEFAULT, VERTICAL, HORIZONTAL
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public boolean autoFillsHeight;
		public boolean autoFillsWidth;

		public LayoutParams() {
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement) {
		super(context);
		this.arrangement = arrangement;
	}

	public LayoutArrangement getArrangement() {
		return arrangement;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}
}
