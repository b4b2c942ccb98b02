/*
 * Imitates the Play Games sign-in helper offline: clientsToUse is ignored, though the real helper
 * builds its client from it, and sign-in starts a plain intent and connects on its result rather
 * than connecting a Google API client.
 */
package com.zenlebex.psychotic.agatha.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sign-in helper. A user-initiated sign-in asks the player through
 * an activity for result; its answer, handed back through onActivityResult, signs in or fails.
 * A player who signed in is connected again on each start until signing out.
 */
public class GameHelper {

    public static final int RC_SIGN_IN = 9001;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean debugLog;
    private boolean connectOnStart;

    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        if (connectOnStart && !apiClient.isConnected())
            succeed();
    }

    public void onStop() {
        apiClient.setConnected(false);
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode != RC_SIGN_IN)
            return;
        if (responseCode == Activity.RESULT_OK) {
            connectOnStart = true;
            succeed();
        } else {
            debug("sign-in failed: " + responseCode);
            listener.onSignInFailed();
        }
    }

    public void beginUserInitiatedSignIn() {
        if (apiClient.isConnected()) {
            listener.onSignInSucceeded();
            return;
        }
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
    }

    public void signOut() {
        connectOnStart = false;
        apiClient.setConnected(false);
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    private void succeed() {
        apiClient.setConnected(true);
        debug("signed in");
        listener.onSignInSucceeded();
    }

    private void debug(String message) {
        if (debugLog)
            Log.d("GameHelper", message);
    }
}
