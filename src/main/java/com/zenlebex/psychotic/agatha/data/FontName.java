package com.zenlebex.psychotic.agatha.data;

/**
 * List of fonts for user language support. Sometimes we should use a special font to support some symbols,
 * which can not be supported by default font.
 */
public enum FontName
{
  /**
   * Constant names are stored as text in preferences, so renaming one breaks saved settings.
   */
  PSYCHOTIC,
  OMG_WILLIAM,
  GABIA_SOLMEE
}
