package gov.lorrivel;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Set of utilities related to geometry.
 */
public class GeometryUtils {

    /**
     * Each pool keeps up to 16 idle items. ObjectPool takes no lock, so use these from one thread
     * only.
     */
    private static MatrixPool matrixPool = new MatrixPool(16);

    private static RectPool rectPool = new RectPool(16);

    /**
     * Compute the distance between pairs of coordinates.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Get the scales held by a matrix.
     */
    public static float[] getScale(Matrix matrix) {
        float[] values;
        // A null matrix yields {0, 0}.
        if (matrix != null) {
            values = new float[9];
            matrix.getValues(values);
            return new float[] {
                    values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]
            };
        } else {
            return new float[2];
        }
    }

    /**
     * Map given points using the inverse of a transformation matrix.
     */
    public static float[] mapPoints(float[] points, Matrix transformation) {
        // The output holds one x/y pair, so points should hold a single point.
        float[] output = new float[2];
        // Null input returns {0, 0} rather than throwing.
        if (points == null || transformation == null) {
            return output;
        } else {
            Matrix inverse = obtainMatrix();
            // If the matrix is not invertible, invert() leaves the pooled identity matrix as is,
            // so points map unchanged.
            transformation.invert(inverse);
            inverse.mapPoints(output, points);
            // The matrix goes back to the pool here; no reference to it may be kept.
            recycleMatrix(inverse);
            return output;
        }
    }

    /**
     * Returns the mid-point between a pair of x-y pairs.
     */
    public static float[] midPoint(float x1, float y1, float x2, float y2) {
        return new float[] {
                (x1 + x2) / 2, (y1 + y2) / 2
        };
    }

    /**
     * Obtain a reset Matrix from the pool.
     */
    public static Matrix obtainMatrix() {
        // The caller owns the matrix until recycleMatrix. It is identity whether new or reused.
        return matrixPool.acquire();
    }

    /**
     * Obtain a RectF and initialize it with data from input arguments.
     */
    public static RectF obtainRect(float left, float top, float right, float bottom) {
        RectF r = rectPool.acquire();
        r.set(left, top, right, bottom);
        return r;
    }

    /**
     * Obtain an empty RectF from the pool.
     */
    public static RectF obtainEmptyRect() {
        // The rect is empty whether it is new or reused.
        return rectPool.acquire();
    }


    /**
     * Obtain a Matrix and copy the given matrix into it, if any.
     */
    public static Matrix obtainMatrixCopy(Matrix init) {
        Matrix m = matrixPool.acquire();
        // A null init leaves the identity matrix.
        if (init != null) {
            m.set(init);
        }
        return m;
    }

    /**
     * Recycle a RectF object after use.
     */
    public static void recycleRect(RectF rect) {
        // Do not use the rect after this. Null is ignored, and rects beyond the 16 idle slots are
        // dropped.
        rectPool.release(rect);
    }

    /**
     * Recycle a Matrix object after use.
     */
    public static void recycleMatrix(Matrix m) {
        matrixPool.release(m);
    }

}
