/*
 * Fill or stroke source; a shader, when set, takes precedence over color.
 */
package gov.lorrivel;

import android.graphics.Shader;

/**
 * What a vector path fills or strokes with: a shader (gradient) or a plain colour. A fully clear
 * colour with no shader draws nothing.
 */
class PaintSource {
    Shader shader;
    int color;

    boolean isVisible() {
        // Only a color of exactly 0 with no shader counts as nothing to draw.
        return shader != null || color != 0;
    }

    boolean hasShader() {
        return shader != null;
    }

    Shader getShader() {
        return shader;
    }

    int getColor() {
        return color;
    }
}
