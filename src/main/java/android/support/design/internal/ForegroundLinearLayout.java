package android.support.design.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.R;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A layout that draws a foreground {@link Drawable} on top of its children.
 *
 * @see Drawable
 */
public class ForegroundLinearLayout extends LinearLayoutCompat {

	/**
	 * Foreground drawn over the children. When it is null, no foreground is drawn and drawing is
	 * switched off.
	 */
	private Drawable c;

	//  Flag indicating whether we encompass our padding inside the drawable area
	protected boolean a = true;

	/**
	 * Gravity that places the foreground inside d. FILL stretches it over the whole area.
	 */
	private int f_5 = Gravity.FILL;
	/**
	 * Reused rects: d holds the available area and e the computed foreground bounds, so draw
	 * allocates nothing.
	 */
	private final Rect d = new Rect();
	private final Rect e = new Rect();

	/**
	 * Set on size or layout change. Draw recomputes the foreground bounds only while this is set,
	 * then clears it.
	 */
	boolean b = false;

	public ForegroundLinearLayout(Context context) {
		this(context, null);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs,
				R.styleable.ForegroundLinearLayout, defStyleAttr, 0);

		// Gravity is read before the foreground, so setForeground's FILL check sees the configured
		// value.
		this.f_5 = attributes.getInt(
				R.styleable.ForegroundLinearLayout_android_foregroundGravity,
				f_5);

		final Drawable drawable = attributes.getDrawable(
				R.styleable.ForegroundLinearLayout_android_foreground);
		if (drawable != null) {
			setForeground(drawable);
		}

		// Defaults to true, like the field, so the foreground also covers the padding.
		a = attributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

		// Recycled after the last read, so the TypedArray must not be touched after this.
		attributes.recycle();
	}

	/**
	 * Describes how the foreground is positioned. Defaults to FILL.
	 *
	 * @param foregroundGravity See {@link Gravity}
	 */
	@Override
	public void setForegroundGravity(int foregroundGravity) {
		// Missing horizontal or vertical parts default to START and TOP, so CENTER_VERTICAL alone
		// is stored as CENTER_VERTICAL|START. The comparison uses the raw argument.
		if (this.f_5 != foregroundGravity) {
			if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.START;
			}
			if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.TOP;
			}
			this.f_5 = foregroundGravity;
			// The padding is read but not applied.
			if (this.f_5 == Gravity.FILL && this.c != null) {
				@SuppressWarnings("UnnecessaryLocalVariable")
				Rect padding = new Rect();
				this.c.getPadding(padding);
			}
			requestLayout();
		}
	}

	@Override
	public int getForegroundGravity() {
		return f_5;
	}

	/**
	 * Supply a Drawable that is to be rendered on top of all of the content in the view.
	 *
	 * @param drawable the Drawable to be drawn on top of the children
	 */
	@Override
	public void setForeground(Drawable drawable) {
		// Detaches the old drawable's callback and scheduled frames before the swap, so it can no
		// longer invalidate this view.
		if (c != drawable) {
			if (c != null) {
				c.setCallback(null);
				unscheduleDrawable(c);
			}

			c = drawable;

			if (drawable != null) {
				// With willNotDraw set, the view can be rendered through dispatchDraw alone, which
				// skips draw() and so the foreground.
				setWillNotDraw(false);
				drawable.setCallback(this);
				if (drawable.isStateful()) {
					// Matches the new drawable to the current pressed or focused state now,
					// instead of at the next state change.
					drawable.setState(getDrawableState());
				}
				// The padding is read but not applied.
				if (f_5 == Gravity.FILL) {
					@SuppressWarnings("UnnecessaryLocalVariable")
					Rect ignore = new Rect();
					drawable.getPadding(ignore);
				}
			} else {
				setWillNotDraw(true);
			}
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Returns the drawable used as the foreground of this layout. The foreground drawable,
	 * if non-null, is always drawn on top of the children.
	 *
	 * @return A Drawable or null if no foreground was set.
	 */
	@Override
	public Drawable getForeground() {
		return c;
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Accepts invalidations and animation scheduling coming from the foreground.
		return super.verifyDrawable(who) || (who == c);
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (c != null) c.jumpToCurrentState();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (c != null && c.isStateful()) {
			c.setState(getDrawableState());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		b = true;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The OR keeps a true left pending by onSizeChanged when this pass reports no change.
		b |= changed;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (c != null) {
			final Drawable foreground = this.c;

			// Bounds are recomputed only after a size or layout change. Otherwise the previous
			// bounds are reused.
			if (b) {
				b = false;

				final Rect selfBounds = d;
				final Rect overlayBounds = e;

				final int w = getRight() - getLeft();
				final int h = getBottom() - getTop();

				// Example: a 100x50 view with padding 8 on every side and a false gives the area
				// (8,8)-(92,42).
				if (a) {
					selfBounds.set(0, 0, w, h);
				} else {
					selfBounds.set(getPaddingLeft(), getPaddingTop(),
							w - getPaddingRight(), h - getPaddingBottom());
				}

				// Fits the intrinsic size into the area by gravity. With FILL the result is the
				// whole area.
				Gravity.apply(f_5, foreground.getIntrinsicWidth(),
						foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
				foreground.setBounds(overlayBounds);
			}

			// Drawn after super.draw so it sits on top of the children.
			foreground.draw(canvas);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);

		if (c != null) {
			// Passes the touch hotspot on so ripple foregrounds follow the touch. This callback
			// exists only from Lollipop on.
			c.setHotspot(x, y);
		}
	}
}
