/*
 * Pool of Matrix objects for ObjectPool. A new Matrix is built when the pool is empty, and a
 * pooled one is reset before reuse.
 */
package gov.lorrivel;

import android.graphics.Matrix;

/**
 * Pool class for reusing matrices.
 */
public class MatrixPool extends ObjectPool<Matrix> {

    public MatrixPool(int maxSize) {
        super(maxSize);
    }

    protected Matrix createMatrix() {
        return new Matrix();
    }

    protected Matrix resetMatrix(Matrix matrix) {
        // reset restores the identity matrix, so a reused matrix carries no transform from its
        // last user.
        matrix.reset();
        return matrix;
    }

    @Override
    protected Matrix resetItem(Matrix item) {
        return resetMatrix(item);
    }

    @Override
    protected Matrix createItem() {
        return createMatrix();
    }

}
