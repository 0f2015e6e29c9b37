/*
 * A vector path node that keeps parsed PathDataNode commands and turns them into an
 * android.graphics.Path. Copies and updates go through PathParser, either deep-copying the nodes
 * or updating them in place when the structures match.
 */
package gov.lorrivel;

import android.graphics.Path;
import android.support.v4.graphics.PathParser;
import android.support.v4.graphics.PathParser.PathDataNode;

/*
 * Common vector path information.
 */
abstract class VectorPath extends VectorNode {
    protected PathDataNode[] pathData = null;
    String pathName;
    int changingConfigurations;

    public VectorPath() {
    }

    public VectorPath(VectorPath copy) {
        this.pathName = copy.pathName;
        this.changingConfigurations = copy.changingConfigurations;
        // The nodes are deep-copied, so the new path and the source do not share command data.
        pathData = PathParser.deepCopyNodes(copy.pathData);
    }

    public void toPath(Path path) {
        // The target path is reset first, so a null pathData leaves it empty rather than holding
        // the old shape.
        path.reset();
        if (pathData != null) {
            PathDataNode.nodesToPath(pathData, path);
        }
    }

    public boolean isClipPath() {
        // Defaults to false.
        return false;
    }
    public PathDataNode[] getPathData() {
        // This returns the array held by the field, so changes to it change this path.
        return pathData;
    }

    public void setPathData(PathDataNode[] data) {
        // Reuse the existing nodes when their structure matches, else replace them with a copy
        if (!PathParser.canMorph(pathData, data)) {
            pathData = PathParser.deepCopyNodes(data);
        } else {
            PathParser.updateNodes(pathData, data);
        }
    }


    public String getPathName() {
        return pathName;
    }
}
