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
 * Handles the UI update of the arc.
 */
public final class ArcUpdater implements Runnable {

    /**
     * The layout view.
     */
    final CountdownView countdown;

    /**
     * The progress figure.
     */
    final int progress;

    /**
     * Creates a new arc updater.
     */
    public ArcUpdater(final CountdownView countdown, final int progress) {

        // save off the countdown and progress
        this.countdown = countdown;
        this.progress = progress;
    }

    /**
     * Rebuilds bounds, path, shape and drawable from scratch on every call, then replaces the
     * label background, so it touches the TextView and must run on the UI thread.
     */
    @Override
    public void run() {
        // init the arc bounds
        countdown.arcBounds = new RectF();
        // Bounds span 0..radius with the inset taken off each side; with radius 50 and inset 4 the
        // oval is 4..46 on both axes.
        countdown.arcBounds.set(CountdownView.inset, CountdownView.inset,
                countdown.radius - CountdownView.inset, countdown.radius
                        - CountdownView.inset);

        // init the arc path and then shape
        countdown.arcPath = new Path();
        // Starts at the top (-90 degrees) and sweeps counterclockwise by a negative angle; with
        // progress 30 and factor 6 the sweep is -179 degrees, and with progress 0 it is +1 degree.
        countdown.arcPath.arcTo(countdown.arcBounds, -90.0f,
                -progress * countdown.progressFactor + 1.0f, false);
        // The shape's standard size is radius by radius, so the path is scaled to fill whatever
        // bounds the drawable gets.
        countdown.arcShape = new PathShape(countdown.arcPath,
                countdown.radius, countdown.radius);

        // init the drawable
        countdown.arcDrawable = new ShapeDrawable(countdown.arcShape);
        // Intrinsic size is the full diameter, twice the standard size of the shape.
        countdown.arcDrawable.setIntrinsicHeight(countdown.radius * 2);
        countdown.arcDrawable.setIntrinsicWidth(countdown.radius * 2);
        countdown.arcDrawable.getPaint().setStyle(Paint.Style.STROKE);
        countdown.arcDrawable.getPaint().setColor(Color.WHITE);
        countdown.arcDrawable.getPaint().setStrokeWidth(CountdownView.strokeWidth);
        countdown.arcDrawable.getPaint().setAntiAlias(true);

        // define the oval gradient used as the background
        final GradientDrawable oval = new GradientDrawable();
        // Alpha 178 of 255 leaves the black oval about 70% opaque.
        oval.setColor(Color.BLACK);
        oval.setShape(GradientDrawable.OVAL);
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
