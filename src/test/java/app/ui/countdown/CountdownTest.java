/*
 * Robolectric tests for the countdown package. They check that CountdownView builds a white,
 * monospace, centred label and takes its radius from the smaller of its two sizes. They check that
 * ArcUpdater and ArcRedrawer both set a two-layer background with an oval under the arc drawable,
 * and that TextUpdater sets the label's text. AssetType is checked for classifying a URL by the
 * extension of its last path segment, for logging the URLs it cannot classify, and for valueAt
 * giving its values in order.
 */
package app.ui.countdown;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /**
     * JUnit makes a new test object for each test, so every test gets its own view; with sizes 120
     * and 80, the smaller side gives the radius 40 asserted below.
     */
    private final CountdownView countdown = new CountdownView(RuntimeEnvironment.getApplication(), 120, 80);

    @Test
    @Config(qualifiers = "xhdpi")
    public void viewHasAWhiteMonospaceCentredLabelAndHalfTheSmallerSideAsRadius() {
        // Half of 80, the smaller of the two sizes.
        assertEquals(40, countdown.radius);
        assertEquals(0xFFFFFFFF, countdown.label.getCurrentTextColor());
        assertEquals(Typeface.MONOSPACE, countdown.label.getTypeface());
        assertEquals(Gravity.CENTER, countdown.label.getGravity());
        // Two pixels a dp on an xhdpi display.
        assertEquals(4, CountdownView.inset);
        // Two pixels at two pixels a dp is one dp, while the inset of 4 is two dp.
        assertEquals(2, CountdownView.strokeWidth);
    }

    @Test
    public void updatersDrawTheArcOverTheOvalAndSetTheText() {
        // Both updaters must leave the same background, so one loop runs the same checks on each.
        for (Runnable updater : new Runnable[]{new ArcUpdater(countdown, 30), new ArcRedrawer(countdown, 30)}) {
            // Clearing the background first makes each pass check what that updater set, not what
            // the one before it left.
            countdown.label.setBackground(null);
            updater.run();
            LayerDrawable layers = (LayerDrawable) countdown.label.getBackground();
            assertEquals(2, layers.getNumberOfLayers());
            assertEquals(GradientDrawable.OVAL, ((GradientDrawable) layers.getDrawable(0)).getShape());
            assertSame(countdown.arcDrawable, layers.getDrawable(1));
            // Twice the radius of 40.
            assertEquals(80, countdown.arcDrawable.getIntrinsicWidth());
            assertEquals(40 - CountdownView.inset, countdown.arcBounds.right, 0);
        }
        new TextUpdater(countdown, 7).run();
        assertEquals("7", countdown.label.getText().toString());
    }

    @Test
    public void assetTypeComesFromTheUrlsExtension() {
        // The dot in the directory "a.b" is ignored; only the extension of the last segment
        // counts.
        assertEquals(AssetType.IMAGE, AssetType.typeOf("https://example.com/a.b/photo.png"));
        // The query string after the extension is dropped before the type is read.
        assertEquals(AssetType.VIDEO, AssetType.typeOf("https://example.com/clip.mp4?size=large"));
        assertEquals(AssetType.TEXT, AssetType.typeOf("https://example.com/notes.txt?v=2#top"));
        // A URL with no path at all is UNKNOWN and logs that no file path was found.
        assertEquals(AssetType.UNKNOWN, AssetType.typeOf("https://example.com"));
        assertEquals(AssetType.UNKNOWN, AssetType.typeOf("https://example.com/readme"));
        assertEquals(AssetType.UNKNOWN, AssetType.typeOf("https://example.com/archive.zip"));
        // Index 0 being the no-path message shows that the three recognised URLs logged nothing,
        // and index 2 being the zip message leaves index 1 to the extensionless readme.
        assertEquals("No file path found for asset https://example.com", ShadowLog.getLogsForTag("AssetType").get(0).msg);
        assertEquals("Unknown asset type for https://example.com/archive.zip", ShadowLog.getLogsForTag("AssetType").get(2).msg);
    }

    @Test
    public void valueAtGivesTheValuesInOrderAndZeroPastTheEnd() {
        // Indexes 0 to 3 give the four values in this order, and index 4, one past the end, gives
        // 0.
        assertArrayEquals(new int[]{AssetType.UNKNOWN, AssetType.VIDEO, AssetType.IMAGE, AssetType.TEXT, 0},
                new int[]{AssetType.valueAt(0), AssetType.valueAt(1), AssetType.valueAt(2), AssetType.valueAt(3), AssetType.valueAt(4)});
    }
}
