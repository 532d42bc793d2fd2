/*
 * Checks, with Robolectric drawing into real bitmaps, that ForegroundLinearLayout paints its
 * foreground drawable over its children, bounded by the padded content box, and that foreground
 * gravity fills in a missing axis and places a drawable of intrinsic size. Both tests start from
 * the same 100 by 50 layout built by example, then read either pixels of the drawn bitmap or the
 * bounds the layout gave the foreground.
 */
package android.support.design.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import best.app.tool.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForegroundLinearLayoutTest {

    /** The README's example: a red foreground kept inside the padding, over a white child. */
    private ForegroundLinearLayout example(String gravity) {
        // setup() takes the activity through create, start and resume, so the layout gets a themed
        // context like one inflated on a screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set passes the foreground colour, the gravity string and the
        // inside-padding flag the way inflation from XML would.
        ForegroundLinearLayout layout = new ForegroundLinearLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "#FFFF0000")
                .addAttribute(android.R.attr.foregroundGravity, gravity)
                .addAttribute(R.attr.foregroundInsidePadding, "false")
                .build());
        // Padding of 8 on every side leaves a content box from (8, 8) to (92, 42) in the 100 by 50
        // layout.
        layout.setPadding(8, 8, 8, 8);
        TextView child = new TextView(activity);
        child.setBackgroundColor(Color.WHITE);
        // The 84 by 34 child fills that box exactly: 100 - 8 - 8 = 84 and 50 - 8 - 8 = 34.
        layout.addView(child, 84, 34);
        // EXACTLY specs force the size to 100 by 50 whatever the child asks for, so the bounds
        // asserted below are fixed.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 50);
        return layout;
    }

    @Test
    public void drawsForegroundOverChildrenWithinPadding() {
        ForegroundLinearLayout layout = example("fill");
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        // With "fill" gravity the foreground takes the whole padded box, not the full view.
        assertEquals(new Rect(8, 8, 92, 42), layout.getForeground().getBounds());
        // (50, 25) lies on the white child, so red there shows the foreground is drawn after the
        // children.
        assertEquals(Color.RED, bitmap.getPixel(50, 25));
        // (3, 3) lies in the padding, outside the foreground bounds, so the drawable must not
        // reach it.
        assertNotEquals(Color.RED, bitmap.getPixel(3, 3));
    }

    @Test
    public void gravityFillsMissingPartsAndPlacesTheForeground() {
        ForegroundLinearLayout layout = example("fill");
        layout.setForegroundGravity(Gravity.CENTER_VERTICAL);
        // Only a vertical gravity was given, so the horizontal part is expected to default to
        // START; the next pair shows the vertical part defaulting to TOP.
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.START, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.RIGHT);
        assertEquals(Gravity.RIGHT | Gravity.TOP, layout.getForegroundGravity());

        ShapeDrawable square = new ShapeDrawable();
        square.setIntrinsicWidth(10);
        square.setIntrinsicHeight(10);
        layout.setForeground(square);
        layout.setForegroundGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Layout and draw run again so the new 10 by 10 drawable and its gravity are applied
        // before its bounds are read.
        layout.layout(0, 0, 100, 50);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        // Bottom-right in the padded box: right edge 92 and left 92 - 10 = 82; bottom edge 42 and
        // top 42 - 10 = 32.
        assertEquals(new Rect(82, 32, 92, 42), layout.getForeground().getBounds());
    }
}
