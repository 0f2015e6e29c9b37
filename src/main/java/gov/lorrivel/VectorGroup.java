/*
 * A node of a vector drawing tree that holds child groups and paths. Its copy constructor rebuilds
 * a whole subtree and records every named path of the copy in a shared map.
 */
package gov.lorrivel;

import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a vector tree: its own transform, the matrix it was last drawn with, and its child
 * groups and paths in drawing order.
 */
class VectorGroup extends VectorNode {
    /**
     * Not copied by the copy constructor, so a copy starts with it at identity.
     */
    final Matrix localMatrix = new Matrix();
    final Matrix transform = new Matrix();
    final List<VectorNode> children = new ArrayList<>();

    VectorGroup() {
    }

    /**
     * Deep copy: child groups and paths are copied, and each named path is put in nameMap under
     * its name so that animators can find the copy.
     */
    VectorGroup(VectorGroup source, ArrayMap<String, Object> nameMap) {
        transform.set(source.transform);
        for (VectorNode child : source.children) {
            if (child instanceof VectorGroup) {
                children.add(new VectorGroup((VectorGroup) child, nameMap));
                continue;
            }
            // Any child that is neither a group nor a VectorPathData is cast to StyledVectorPath;
            // any other subtype throws ClassCastException.
            VectorPath path = child instanceof VectorPathData
                    ? new VectorPathData((VectorPathData) child)
                    : new StyledVectorPath((StyledVectorPath) child);
            children.add(path);
            // Unnamed paths stay out of the map, groups are never entered, and a repeated name
            // keeps the later path.
            if (path.pathName != null) {
                nameMap.put(path.pathName, path);
            }
        }
    }
}
