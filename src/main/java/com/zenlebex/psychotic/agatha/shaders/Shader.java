/*
 * Holds a vertex and fragment source pair and lazily builds one ShaderProgram from them, then
 * caches it for later calls.
 */
package com.zenlebex.psychotic.agatha.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class Shader {
    protected ShaderProgram shaderProgram;
    protected String vertexShader;
    protected String fragmentShader;

    /**
     * Compiles only on the first call, so a subclass must set both sources before then. A failed
     * compile is logged but is still cached and returned.
     */
    public ShaderProgram getShaderProgram() {
        if (shaderProgram == null) {
            shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
            if (!shaderProgram.isCompiled())
                Gdx.app.log("SHADERS", shaderProgram.getLog());
        }

        return shaderProgram;
    }
}
