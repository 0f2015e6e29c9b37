/*
 * Extends VectorPath with paint and trim state. The copy constructor duplicates one path's style,
 * and VectorPath's own copy constructor copies the base fields first.
 */
package gov.lorrivel;

import android.graphics.Paint;

/**
 * A painted vector path: its fill and stroke, their alphas, the stroke's shape and the trim range.
 */
class StyledVectorPath extends VectorPath {
    PaintSource fillSource;
    PaintSource strokeSource;
    float fillAlpha;
    float strokeAlpha;
    float strokeWidth;
    float strokeMiterLimit;
    float trimPathStart;
    float trimPathEnd;
    float trimPathOffset;
    int fillType;
    Paint.Join strokeLineJoin;
    Paint.Cap strokeLineCap;

    /**
     * Copies every value; the paint sources are shared, as nothing changes them.
     */
    StyledVectorPath(StyledVectorPath copy) {
        super(copy);
        fillSource = copy.fillSource;
        strokeSource = copy.strokeSource;
        // The primitive values below are independent after the copy, so changing one path's alpha,
        // width or trim leaves the other unchanged.
        fillAlpha = copy.fillAlpha;
        strokeAlpha = copy.strokeAlpha;
        strokeWidth = copy.strokeWidth;
        strokeMiterLimit = copy.strokeMiterLimit;
        trimPathStart = copy.trimPathStart;
        trimPathEnd = copy.trimPathEnd;
        trimPathOffset = copy.trimPathOffset;
        fillType = copy.fillType;
        // Join and Cap values are enum constants, so sharing the reference is the same as copying.
        strokeLineJoin = copy.strokeLineJoin;
        strokeLineCap = copy.strokeLineCap;
    }
}
