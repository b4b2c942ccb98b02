/*
 * Lists the named cutscenes as fixed constants, from INTRO through END.
 */
package com.zenlebex.psychotic.agatha.cutscenes;

public enum CutsceneName {

  INTRO,
  BACK_FROM_CHURCH,
  SPAMS_BLOOD,
  SACRED_BOOK_WRITING,
  BUS_TO_ZOO,
  MARTYR_LOOKING_STABLE,
  MARTYR_TRUSTS_AGATHA,
  END
}
