package app.ui.countdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Used to render a countdown timer.
 */
public final class CountdownView {

    /**
     * The width of the inset for the drawn arc.
     */
    static int inset;

    /**
     * The width of the stroke used to draw the arc.
     */
    static int strokeWidth;

    /**
     * The path which forms the arc.
     */
    Path arcPath = null;

    /**
     * The path shape.
     */
    PathShape arcShape = null;

    /**
     * The shape drawable used to draw the arc.
     */
    ShapeDrawable arcDrawable = null;

    /**
     * The text label showing the current value.
     */
    public TextView label = null;

    /**
     * Half of the smaller of width and height; used to size the arc.
     */
    int radius = 0;

    /**
     * The factor scaling the progress to the sweep angle of the arc.
     */
    public float progressFactor = 0.0f;

    /**
     * The bounds that defines the arc drawn.
     */
    RectF arcBounds = null;

    /**
     * Builds the label only; the arc drawable is left null until an ArcUpdater or ArcRedrawer
     * runs, and progressFactor stays 0 until a caller sets it.
     */
    public CountdownView(Context context, final int width, final int height) {

        // scale thickness and inset for the display
        inset = DisplayUtils.dpToPx(2);
        // These are static, so each new CountdownView overwrites the values every other instance
        // reads.
        strokeWidth = DisplayUtils.dpToPx(1);

        // init radius based on width and height
        radius = width < height ? width / 2 : height / 2;

        // create label used to show the value
        label = new TextView(context);
        // White text on the half-transparent black oval that the arc updaters install as the
        // background.
        label.setTextColor(Color.WHITE);
        label.setTypeface(Typeface.MONOSPACE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        label.setGravity(Gravity.CENTER);
    }
}
