/*
 * Supplies GLSL source for a five-tap blur, which the base class compiles on first use. The vertex
 * stage computes five sample coordinates: one at the texel and two pairs mirrored along u_size.
 * The fragment stage blends those samples with fixed weights and tints the result by the vertex
 * color.
 */
package com.zenlebex.psychotic.agatha.shaders;

public class BlurShader extends Shader {
    public BlurShader(){
        // Every offset is a multiple of u_size in both components, so the blur runs along that
        // vector. For example, with u_size = (1/width, 0) the samples sit about 1.4 and 3.3 texels
        // to each side, which gives a horizontal pass.
        vertexShader = "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "\n" +
                "uniform mat4 u_projTrans;\n" +
                "uniform vec2 u_size;\n" +
                "\n" +
                "varying vec2 v_texCoords[5];\n" +
                "\n" +
                "varying vec4 v_color;\n" +
                "\n" +
        "void main()\n" +
        "{\n" +
                "v_color = a_color;\n" +
                "v_texCoords[0] = a_texCoord0.xy;\n" +
                "v_texCoords[1] = a_texCoord0.xy + u_size * 1.407333;\n" +
                "v_texCoords[2] = a_texCoord0.xy - u_size * 1.407333;\n" +
                "v_texCoords[3] = a_texCoord0.xy + u_size * 3.294215;\n" +
                "v_texCoords[4] = a_texCoord0.xy - u_size * 3.294215;\n" +
                "gl_Position =  u_projTrans * a_position;\n" +
        "}";
        // The weights sum to 1.0 (0.204164 + 2×0.304005 + 2×0.093913), so a flat region keeps its
        // brightness. LOWP only adds a precision qualifier under GL ES.
        fragmentShader = "#ifdef GL_ES\n" +
                "\t#define LOWP lowp\n" +
                "\tprecision mediump float;\n" +
                "#else\n" +
                "\t#define LOWP \n" +
                "#endif\n" +
                "\n" +
                "varying LOWP vec4 v_color;\n" +
                "varying vec2 v_texCoords[5];\n" +
                "\n" +
                "uniform sampler2D u_texture;\n" +
                "\n" +
        "void main()\n" +
        "{\n" +
                "vec4 blurSum = texture2D(u_texture, v_texCoords[0]) * 0.204164;\n" +
                "blurSum += texture2D(u_texture, v_texCoords[1]) * 0.304005;\n" +
                "blurSum += texture2D(u_texture, v_texCoords[2]) * 0.304005;\n" +
                "blurSum += texture2D(u_texture, v_texCoords[3]) * 0.093913;\n" +
                "blurSum += texture2D(u_texture, v_texCoords[4]) * 0.093913;\n" +
                "gl_FragColor = v_color * blurSum;\n" +
        "}";
    }
}
