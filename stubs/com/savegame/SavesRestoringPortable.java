package com.savegame;

import android.app.Activity;

/**
 * Stand-in for the outside save-restoring hook that the Android start calls before the game.
 * Its code is not part of this project, so this stand-in leaves the activity's files as they are.
 */
public class SavesRestoringPortable {

    public static void DoSmth(Activity activity) {
    }
}
