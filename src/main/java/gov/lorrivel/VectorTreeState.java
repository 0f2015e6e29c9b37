/*
 * Holds a vector drawable's state as a tree of groups and paths and renders it onto a canvas. draw
 * walks the tree from the root and composes each group's transform with its parent's. Each path is
 * scaled from viewport units to the target width and height, trimmed if asked, and then either
 * used as a clip or filled and stroked. The scratch paths, matrix, path measure and paints belong
 * to the instance and are reused for every path drawn, so each path's settings overwrite the
 * previous path's. The copy constructor rebuilds the tree and registers this state under its root
 * name.
 */
package gov.lorrivel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.support.v4.util.ArrayMap;

class VectorTreeState {

    /**
     * Starting matrix for the root; it is not modified here, because each group copies it into its
     * own local matrix.
     */
    private static final Matrix IDENTITY_MATRIX = new Matrix();
    /**
     * Filled by the copy constructor: the group copy receives the map, and the root name maps to
     * this state.
     */
    final ArrayMap<String, Object> nameMap = new ArrayMap<>();
    final VectorGroup root;
    /**
     * Scratch path that receives each vector path's geometry and, when the path is trimmed, the
     * trimmed segments.
     */
    private final Path basePath;
    /**
     * Scratch path holding the transformed geometry that is clipped to, filled or stroked.
     */
    private final Path renderPath;
    /**
     * Scratch matrix: the group's local matrix followed by the viewport-to-pixel scale.
     */
    private final Matrix pathMatrix;
    float baseWidth;
    float baseHeight;
    /**
     * The target size is divided by these, so a 24 by 24 viewport drawn at 48 by 48 pixels scales
     * paths by 2.
     */
    float viewportWidth;
    float viewportHeight;
    /**
     * Alpha on a 0 to 255 scale; it starts at 255, fully opaque.
     */
    int rootAlpha;
    /**
     * Created with anti-aliasing the first time a path is stroked, then reused for every stroked
     * path.
     */
    Paint strokePaint;
    Paint fillPaint;
    /**
     * Created the first time a trimmed path is drawn.
     */
    private PathMeasure pathMeasure;
    private int changingConfigurations;
    String rootName;
    /**
     * Null until isAutoMirrored first computes it from the root; it is cached after that.
     */
    Boolean autoMirrored;

    /**
     * Starts with an empty root group, fresh scratch paths, zero sizes and full alpha.
     */
    public VectorTreeState() {
        this.pathMatrix = new Matrix();
        this.baseWidth = 0.0F;
        this.baseHeight = 0.0F;
        this.viewportWidth = 0.0F;
        this.viewportHeight = 0.0F;
        this.rootAlpha = 255;
        this.rootName = null;
        this.autoMirrored = null;
        this.root = new VectorGroup();
        this.basePath = new Path();
        this.renderPath = new Path();
    }

    /**
     * Copies sizes, alpha, name and mirroring from the source, copies the tree through the group
     * copy constructor and copies both scratch paths. The paints and path measure start out null
     * and are created again when needed.
     */
    public VectorTreeState(VectorTreeState source) {
        this.pathMatrix = new Matrix();
        this.baseWidth = 0.0F;
        this.baseHeight = 0.0F;
        this.viewportWidth = 0.0F;
        this.viewportHeight = 0.0F;
        this.rootAlpha = 255;
        this.rootName = null;
        this.autoMirrored = null;
        // nameMap is created by its field initializer, so it already exists when it is passed
        // here.
        this.root = new VectorGroup(source.root, nameMap);
        this.basePath = new Path(source.basePath);
        this.renderPath = new Path(source.renderPath);
        this.baseWidth = source.baseWidth;
        this.baseHeight = source.baseHeight;
        this.viewportWidth = source.viewportWidth;
        this.viewportHeight = source.viewportHeight;
        this.changingConfigurations = source.changingConfigurations;
        this.rootAlpha = source.rootAlpha;
        this.rootName = source.rootName;
        // Registering this state under its root name makes that name resolve to the state itself.
        if (source.rootName != null) {
            nameMap.put(source.rootName, this);
        }

        this.autoMirrored = source.autoMirrored;
    }

    /**
     * Two-dimensional cross product: the signed area of the parallelogram spanned by the two
     * vectors.
     */
    private static float crossProduct(float x1, float y1, float x2, float y2) {
        return x1 * y2 - y1 * x2;
    }

    /**
     * Estimates a matrix's uniform scale by mapping the unit vectors (0,1) and (1,0) and dividing
     * the area they span by the longer mapped length. For a scale of 2 by 3, the vectors become
     * (0,3) and (2,0), the cross product is -6 and the longer length is 3, so the result is 6 / 3
     * = 2, the smaller axis scale.
     */
    private float getScale(Matrix matrix) {
        float[] vectors = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
        matrix.mapVectors(vectors);
        float firstLength = (float) Math.hypot(vectors[0], vectors[1]);
        float secondLength = (float) Math.hypot(vectors[2], vectors[3]);
        float cross = crossProduct(vectors[0], vectors[1], vectors[2], vectors[3]);
        float maxLength = Math.max(firstLength, secondLength);
        // A matrix that collapses both vectors, or makes them parallel, gives 0, and drawPath then
        // skips the path.
        return maxLength > 0.0F ? Math.abs(cross) / maxLength : 0.0F;
    }

    /**
     * Stores the parent matrix followed by the group's transform in the group's local matrix, then
     * draws the children in list order: nested groups recurse with that matrix, and paths are
     * drawn with it. Later children paint over earlier ones. The canvas save and restore let a
     * clip path narrow only the children after it in the same group, so the clip ends with the
     * group.
     */
    private void drawGroup(VectorGroup group, Matrix parentMatrix, Canvas canvas, int width, int height, ColorFilter filter) {
        group.localMatrix.set(parentMatrix);
        // preConcat applies the group's own transform first and the parent's after it, so child
        // coordinates are mapped outward toward the root.
        group.localMatrix.preConcat(group.transform);
        canvas.save();

        for (int index = 0; index < group.children.size(); ++index) {
            VectorNode child = group.children.get(index);
            // Nodes that are neither groups nor paths are skipped.
            if (child instanceof VectorGroup) {
                this.drawGroup((VectorGroup) child, group.localMatrix, canvas, width, height, filter);
            } else if (child instanceof VectorPath) {
                this.drawPath(group, (VectorPath) child, canvas, width, height, filter);
            }
        }

        canvas.restore();
    }

    /**
     * Renders one path. Its geometry is mapped by the group matrix, then scaled from viewport
     * units to pixels. A clip path narrows the canvas clip; any other path is trimmed if asked,
     * then filled and stroked with the shared paints.
     */
    private void drawPath(VectorGroup group, VectorPath vectorPath, Canvas canvas, int width, int height, ColorFilter filter) {
        // With a 24 by 24 viewport drawn at 48 by 36, scaleX is 2, scaleY is 1.5 and minScale is
        // 1.5.
        float scaleX = width / this.viewportWidth;
        float scaleY = height / this.viewportHeight;
        float minScale = Math.min(scaleX, scaleY);
        Matrix groupMatrix = group.localMatrix;
        this.pathMatrix.set(groupMatrix);
        // postScale applies the pixel scale after the group transform, so group transforms stay in
        // viewport units.
        this.pathMatrix.postScale(scaleX, scaleY);
        // The group matrix's own scale is used later for the stroke width; when it is 0, nothing
        // is drawn for this path.
        float matrixScale = this.getScale(groupMatrix);
        if (matrixScale != 0.0F) {
            vectorPath.toPath(this.basePath);
            Path path = this.basePath;
            // renderPath is shared by all paths, so it must be cleared before each use.
            this.renderPath.reset();
            if (vectorPath.isClipPath()) {
                this.renderPath.addPath(path, this.pathMatrix);
                canvas.clipPath(this.renderPath);
            } else {
                // Any path that is not a clip path is treated as a styled path, and the cast
                // throws if it is not one.
                StyledVectorPath styledPath = (StyledVectorPath) vectorPath;
                // Trimming is skipped for the default range of 0 to 1.
                if (styledPath.trimPathStart != 0.0F || styledPath.trimPathEnd != 1.0F) {
                    // Start and end are shifted by the offset and wrapped into 0 to 1: start 0.8,
                    // end 1.0 and offset 0.3 give 0.1 and 0.3.
                    float start = (styledPath.trimPathStart + styledPath.trimPathOffset) % 1.0F;
                    float end = (styledPath.trimPathEnd + styledPath.trimPathOffset) % 1.0F;
                    if (this.pathMeasure == null) {
                        this.pathMeasure = new PathMeasure();
                    }

                    // The measure is set on the untrimmed geometry before path, which is the same
                    // object as basePath, is reset to receive the segments.
                    this.pathMeasure.setPath(this.basePath, false);
                    float length = this.pathMeasure.getLength();
                    // Fractions become distances along the path: with a length of 200, 0.1 and 0.3
                    // become 20 and 60.
                    start *= length;
                    end *= length;
                    path.reset();
                    // A wrapped range is drawn as two pieces, the end of the path and then its
                    // start: start 0.9 and end 0.2 give the pieces from 0.9 to 1 and from 0 to 0.2
                    // of the length.
                    if (start > end) {
                        this.pathMeasure.getSegment(start, length, path, true);
                        this.pathMeasure.getSegment(0.0F, end, path, true);
                    } else {
                        this.pathMeasure.getSegment(start, end, path, true);
                    }

                    path.rLineTo(0.0F, 0.0F);
                }

                // The fill and the stroke both draw this same transformed path.
                this.renderPath.addPath(path, this.pathMatrix);
                if (styledPath.fillSource.isVisible()) {
                    PaintSource fillSource = styledPath.fillSource;
                    // Created once with anti-aliasing and shared by every filled path.
                    if (this.fillPaint == null) {
                        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        this.fillPaint.setStyle(Paint.Style.FILL);
                    }

                    Paint paint = this.fillPaint;
                    if (fillSource.hasShader()) {
                        Shader shader = fillSource.getShader();
                        shader.setLocalMatrix(this.pathMatrix);
                        paint.setShader(shader);
                        // With a shader, the alpha comes only from fillAlpha: 0.5 gives
                        // round(127.5) = 128.
                        paint.setAlpha(Math.round(styledPath.fillAlpha * 255.0F));
                    } else {
                        // The shared paint may still hold an earlier path's shader.
                        paint.setShader(null);
                        paint.setColor(AnimatedTargetDrawable.applyAlpha(fillSource.getColor(), styledPath.fillAlpha));
                    }

                    // The color filter is set on every draw because the paint is shared between
                    // paths.
                    paint.setColorFilter(filter);
                    // A fillType of 0 selects nonzero winding; any other value selects even-odd.
                    this.renderPath.setFillType(styledPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                    canvas.drawPath(this.renderPath, paint);
                }

                if (styledPath.strokeSource.isVisible()) {
                    PaintSource strokeSource = styledPath.strokeSource;
                    if (this.strokePaint == null) {
                        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        this.strokePaint.setStyle(Paint.Style.STROKE);
                    }

                    Paint paint = this.strokePaint;
                    if (styledPath.strokeLineJoin != null) {
                        paint.setStrokeJoin(styledPath.strokeLineJoin);
                    }

                    if (styledPath.strokeLineCap != null) {
                        paint.setStrokeCap(styledPath.strokeLineCap);
                    }

                    paint.setStrokeMiter(styledPath.strokeMiterLimit);
                    if (strokeSource.hasShader()) {
                        Shader shader = strokeSource.getShader();
                        shader.setLocalMatrix(this.pathMatrix);
                        paint.setShader(shader);
                        paint.setAlpha(Math.round(styledPath.strokeAlpha * 255.0F));
                    } else {
                        paint.setShader(null);
                        paint.setColor(AnimatedTargetDrawable.applyAlpha(strokeSource.getColor(), styledPath.strokeAlpha));
                    }

                    paint.setColorFilter(filter);
                    // The stroke width scales with the smaller pixel scale and the group's scale:
                    // a width of 2 with minScale 1.5 and group scale 2 gives 6 pixels.
                    paint.setStrokeWidth(minScale * matrixScale * styledPath.strokeWidth);
                    canvas.drawPath(this.renderPath, paint);
                }
            }
        }

    }

    /**
     * Draws the whole tree into a width-by-height area, starting the matrix chain from identity.
     */
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        this.drawGroup(this.root, IDENTITY_MATRIX, canvas, width, height, filter);
    }

    /**
     * When no value is set, it is derived once from whether the root group is stateful and then
     * cached.
     */
    public boolean isAutoMirrored() {
        if (this.autoMirrored == null) {
            this.autoMirrored = this.root.isStateful();
        }

        return this.autoMirrored;
    }

    /**
     * Passes the state set down the tree from the root and returns the root's result.
     */
    public boolean setState(int[] stateSet) {
        return this.root.onStateChange(stateSet);
    }

    /**
     * Converts the 0 to 255 root alpha to a fraction: 255 gives 1.0 and 128 gives about 0.502.
     */
    public float getAlpha() {
        return this.getRootAlpha() / 255.0F;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    /**
     * The value is truncated, not rounded: 0.5 gives 127 rather than 128, and values outside 0 to
     * 1 are not clamped.
     */
    public void setAlpha(float alpha) {
        this.setRootAlpha((int) (255.0F * alpha));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }
}
