package app.ui.countdown;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Enumerates asset types as integer values.
 */
public final class AssetType {
    /**
     * Values start at 1 so 0 is free as valueAt's past-the-end result.
     */
    public static final int UNKNOWN = 1;
    public static final int VIDEO = 2;
    public static final int IMAGE = 3;
    public static final int TEXT = 4;

    private static final String TAG = "AssetType";

    /**
     * All asset type values in order.
     */
    private static final int[] VALUES = {
            UNKNOWN, VIDEO, IMAGE, TEXT
    };

    /**
     * Used to get at the value of the corresponding index.
     *
     * @param index The index pointing to the array.
     * @return Returns the value at index, or 0 if the index is past the end.
     */
    public static int valueAt(int index) {
        // Index must be non-negative; a negative index throws ArrayIndexOutOfBoundsException
        // instead of returning 0.
        final int[] values = VALUES.clone();
        if (index < values.length)
            return values[index];
        else
            return 0;
    }

    /**
     * Determines the type of an asset from the file extension in its URL.
     *
     * @param assetUrl The URL of the asset.
     * @return Returned is the type of the asset referenced in the URL.
     */
    public static int typeOf(final String assetUrl) {
        int properId = AssetType.UNKNOWN;

        final Uri resolvedUri = Uri.parse(assetUrl);
        // A URL with no path is rejected before the extension is parsed.
        if (!TextUtils.isEmpty(resolvedUri.getPath())) {
            // now grab it's type if available
            String type = null;
            {
                final String url;
                if (!TextUtils.isEmpty(assetUrl)) {
                    final int offset = assetUrl.lastIndexOf('#');
                    // The fragment is cut first and the query second, so "a/b.png?x=1#y" reduces
                    // to "a/b.png"; an offset of 0 cuts nothing.
                    if (offset > 0) {
                        url = assetUrl.substring(0, offset);
                    } else {
                        url = assetUrl;
                    }
                    final int questionDelimiter = url.lastIndexOf('?');
                    if (questionDelimiter > 0) {
                        type = url.substring(0, questionDelimiter);
                    } else {
                        type = url;
                    }
                    String filename;
                    // Only the text after the last slash is searched for a dot, so a dot in a
                    // directory name is ignored.
                    final int directory = type.lastIndexOf('/');
                    if (directory >= 0) {
                        filename = type.substring(directory + 1);
                    } else
                        filename = type;
                    // With no dot, type ends up as an empty string rather than null.
                    type = "";
                    if (!filename.isEmpty()) {
                        final int dot = filename.lastIndexOf('.');
                        if (dot >= 0) {
                            type = filename.substring(dot + 1);
                        }
                    }
                }
            }

            // now we've try to parse out the mime type.
            if (type != null) {
                // The extension is looked up in lowercase, as the map keeps it; an unmapped
                // extension leaves type null or empty, which is logged below.
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase(Locale.ROOT));
            }
            if (!TextUtils.isEmpty(type)) {
                // Only the top-level mime type decides; anything outside image, video and text
                // stays UNKNOWN.
                if (type.startsWith("image")) {
                    properId = AssetType.IMAGE;
                } else if (type.startsWith("video")) {
                    properId = AssetType.VIDEO;
                } else if (type.startsWith("text")) {
                    properId = AssetType.TEXT;
                } else {
                    Logger.log(Log.WARN, AssetType.TAG,
                            "Unknown asset type for " + assetUrl);
                }
            } else {
                Logger.log(Log.WARN, AssetType.TAG,
                        "No mime type found for asset " + assetUrl);
            }
        } else {
            Logger.log(Log.WARN, AssetType.TAG, "No file path found for asset "
                    + assetUrl);
        }

        // Every failure path falls through to UNKNOWN, never 0.
        return properId;
    }

    protected AssetType() {
    }
}
