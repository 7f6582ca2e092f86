package app.ui.countdown;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;

/**
 * Handles the redraw of the arc.
 */
public final class ArcRedrawer implements Runnable {

    /**
     * The layout view.
     */
    final CountdownView countdown;

    /**
     * The progress figure.
     */
    final int progress;

    /**
     * Creates a new arc redrawer.
     */
    public ArcRedrawer(final CountdownView countdown, final int progress) {

        // save off the countdown and progress
        this.countdown = countdown;
        this.progress = progress;
    }

    /**
     * Same steps as ArcUpdater: every call discards the old path and drawable and installs a new
     * layered background on the label, so it must run on the UI thread.
     */
    @Override
    public void run() {
        // init the arc bounds
        countdown.arcBounds = new RectF();
        // Inset trims every edge of a radius-sized square; with radius 50 and inset 4 the arc lies
        // within 4..46.
        countdown.arcBounds.set(CountdownView.inset, CountdownView.inset,
                countdown.radius - CountdownView.inset, countdown.radius
                        - CountdownView.inset);

        // init the arc path and then shape
        countdown.arcPath = new Path();
        // A negative sweep runs counterclockwise from twelve o'clock; the +1 leaves a one-degree
        // arc when progress is 0.
        countdown.arcPath.arcTo(countdown.arcBounds, -90.0f,
                -progress * countdown.progressFactor + 1.0f, false);
        // The standard width and height equal radius, matching the bounds above, so the path
        // scales to the drawable's bounds.
        countdown.arcShape = new PathShape(countdown.arcPath,
                countdown.radius, countdown.radius);

        // init the drawable
        countdown.arcDrawable = new ShapeDrawable(countdown.arcShape);
        // Twice the radius gives the full diameter as intrinsic size.
        countdown.arcDrawable.setIntrinsicHeight(
                countdown.radius * 2);
        countdown.arcDrawable.setIntrinsicWidth(
                countdown.radius * 2);
        countdown.arcDrawable.getPaint().setStyle(Paint.Style.STROKE);
        countdown.arcDrawable.getPaint().setColor(Color.WHITE);
        countdown.arcDrawable.getPaint().setStrokeWidth(
                CountdownView.strokeWidth);
        countdown.arcDrawable.getPaint().setAntiAlias(true);

        // define the oval gradient used as the background
        final GradientDrawable oval = new GradientDrawable();
        oval.setColor(Color.BLACK);
        oval.setShape(GradientDrawable.OVAL);
        // 178 of 255 leaves the oval about 70% opaque.
        oval.setAlpha(178);

        // add the oval for the background and the
        // drawable which forms the arc above it
        Drawable[] array = new Drawable[]{
                oval,
                countdown.arcDrawable
        };

        // define the layer drawable
        final LayerDrawable layers = new LayerDrawable(array);

        // pre and post jellybean different
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // apply the layers for the label
            countdown.label.setBackground(layers);
        } else {

            // pre-jellybean needs layers for the label drawable
            //noinspection deprecation
            countdown.label.setBackgroundDrawable(layers);
        }
    }
}
