package com.zenlebex.psychotic.agatha.shaders;

/**
 * Identifiers for the shader choices, including NONE.
 */
public enum ShaderName {
    NONE,
    BACKGROUND_BLUR,
    DRUNK_BLUR
}
