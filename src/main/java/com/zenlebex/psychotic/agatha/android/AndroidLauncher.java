/*
 * Runs the game as an Android activity and hands itself to the game as its platform-services
 * object for sign-in, achievements and store links. Achievement unlocks requested while signed out
 * are queued in a set and retried by the sign-in listener once sign-in succeeds. A request to show
 * achievements while signed out sets a flag and starts sign-in; the listener then opens the
 * achievements screen, or clears the flag if sign-in fails. Activity lifecycle and result
 * callbacks are forwarded to gameHelper, which onCreate must create before they arrive.
 */
package com.zenlebex.psychotic.agatha.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.games.Games;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.services.GamePlatformServices;
import com.savegame.SavesRestoringPortable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AndroidLauncher extends AndroidApplication implements GamePlatformServices {

	private static final String STUDIO_URI = "https://www.studio.example";
	private static final String GAME_URI_APP = "market://details?id=com.zenlebex.psychotic.agatha";
	private static final String GAME_URI_BROWSER = "http://play.google.com/store/apps/details?id=com.zenlebex.psychotic.agatha";
	/**
	 * Achievement IDs that could not be unlocked for lack of a sign-in; as a set, an ID requested
	 * several times is queued once.
	 */
	private Set<String> achievementsToUnlock = new HashSet<String>();
	/**
	 * Set by showAchievements when signed out and consumed by the sign-in listener, so the screen
	 * opens at most once per request.
	 */
	private boolean showAchievementsScheduled = false;
	
	private GameHelper gameHelper;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		SavesRestoringPortable.DoSmth(this);

		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.hideStatusBar = true;
		config.useImmersiveMode = true;
		initialize(new Agatha(this), config);
		// onStart forwards to gameHelper, and the activity lifecycle runs it after onCreate, so
		// the helper must exist by the end of this method.
		setupGameHelper();
	}
	
	private void setupGameHelper() {
		gameHelper = new GameHelper(this, 1);
		gameHelper.enableDebugLog(false);
		
		GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInFailed() {
				showAchievementsScheduled = false;
			}
			
			@Override
			public void onSignInSucceeded() {
				if(!achievementsToUnlock.isEmpty()) {
					// An explicit iterator lets successful unlocks be removed while looping; if an
					// unlock fails, unlockAchievement adds the ID again, which leaves the set
					// unchanged because it is already there.
					for(Iterator<String> it = achievementsToUnlock.iterator(); it.hasNext();) {
						String achievementToUnlock = it.next();
						if(unlockAchievement(achievementToUnlock))
							it.remove();
					}
				}
				if(showAchievementsScheduled) {
					// Cleared before the call, so that showAchievements, now signed in, opens the
					// screen instead of scheduling it again.
					showAchievementsScheduled = false;
					showAchievements();
				}
			}
		};
		
		gameHelper.setup(gameHelperListener);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}
	
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		gameHelper.onActivityResult(request, response, data);
	}
	
	@Override
	public void signIn() {
		try {
			// runOnUiThread only queues the Runnable, so this catch covers posting it, not errors
			// thrown later inside the helper.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception e) {
			Gdx.app.log("ANDROID MAIN ACTIVITY", "Log in failed: " + e.getMessage());
		}
	}

	@Override
	public void signOut() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameHelper.signOut();
				}
			});
		} catch (Exception e) {
			Gdx.app.log("ANDROID MAIN ACTIVITY", "Log out failed: " + e.getMessage());
		}
	}

	@Override
	public boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void moreGames() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STUDIO_URI)));
	}

	@Override
	public void rate() {
		try {
			// The market URI needs an app that handles it; with none, ActivityNotFoundException
			// falls back to the web page of the same listing.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GAME_URI_APP)));
		}
		catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GAME_URI_BROWSER)));
		}
	}
	
	@Override
	public boolean unlockAchievement(String achievementID) {
		if (isSignedIn()) {
			Games.Achievements.unlock(gameHelper.getApiClient(), achievementID);
			return true;
		}
		achievementsToUnlock.add(achievementID);
		return false;
	}
	
	@Override
	public boolean showAchievements() {
		if(isSignedIn()) {
			// The result comes back through onActivityResult with request code 100, which passes
			// it on to gameHelper.
			startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 100);
			return true;
		}
		showAchievementsScheduled = true;
		signIn();
		return false;
	}
}
