/*
 * Clip-path variant of a vector path. It reads a name and path data from XML attributes into the
 * inherited fields and returns true from isClipPath. inflate is the entry point, and it leaves the
 * object untouched when the element has no pathData attribute.
 */
package gov.lorrivel;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.content.res.TypedArrayUtils;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

class VectorPathData extends VectorPath {
    public VectorPathData() {
    }

    public VectorPathData(VectorPathData copy) {
        super(copy);
    }

    private void parseAttributes(TypedArray a) {
        // Index 0 of the CLIP_PATH attribute array is read as the name and index 1 as the path
        // data; a missing value leaves the inherited field as it was.
        String pathName = a.getString(0);
        if (pathName != null) {
            this.pathName = pathName;
        }

        String pathDataString = a.getString(1);
        if (pathDataString != null) {
            // PathParser turns the path string into drawing nodes.
            pathData = PathParser.createNodesFromPathData(pathDataString);
        }
    }

    public void inflate(Resources r, AttributeSet attrs, Resources.Theme theme,
                        XmlPullParser parser) {

        if (!TypedArrayUtils.hasAttribute(parser,
                "pathData")) {
            return;
        }

        TypedArray a = TypedArrayUtils.obtainAttributes(r, theme, attrs,
                VectorAttrs.CLIP_PATH);
        parseAttributes(a);
        // Recycling returns the TypedArray to the system pool, so it must not be read after this
        // point.
        a.recycle();
    }

    @Override
    public boolean isClipPath() {
        return true;
    }
}
