/*
 * Builds AndroidLauncher under Robolectric, using the graphics shadow, and checks its platform
 * services. Every test starts from a freshly set-up activity and logs each step to standard
 * output. next reads the activity the launcher started for a result, answerSignIn feeds a sign-in
 * result back, and assertAchievementsScreen checks the achievements intent. The tests cover
 * rating, the studio page, achievements while signed in or out, sign-in and sign-out, and
 * lifecycle calls.
 */
package com.zenlebex.psychotic.agatha.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.zenlebex.psychotic.agatha.Agatha;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Starts AndroidLauncher under Robolectric and runs its platform services; each step is logged. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

	private static final String TAG = "AndroidLauncherTest";
	@Rule public TestName test = new TestName();
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher activity;

	@Before
	public void start() {
		// Sends Log output to standard output so each test's steps can be read.
		ShadowLog.stream = System.out;
		Log.i(TAG, "---- " + test.getMethodName());
		// setup runs the activity through create, start and resume before each test.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		Log.i(TAG, "started " + activity + ", game " + activity.getApplicationListener()
				+ ", platform services " + Agatha.gamePlatformServices);
	}

	private IntentForResult next() {
		// Each call takes the next recorded started activity and returns null when there is none.
		// assertNull(next()) therefore shows that nothing else was started.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Log.i(TAG, started == null ? "no activity started" : "activity started: " + started.intent.getAction() + " "
				+ started.intent.getData() + " request " + started.requestCode + " " + started.intent.getExtras());
		return started;
	}

	private void answerSignIn(int result) {
		IntentForResult started = next();
		assertEquals(GameHelper.RC_SIGN_IN, started.requestCode);
		// Delivers the result to the activity as the answer to its sign-in request.
		shadowOf(activity).receiveResult(started.intent, result, null);
		Log.i(TAG, "sign-in answered " + result + ", signed in: " + activity.isSignedIn());
	}

	private void assertAchievementsScreen(String... unlocked) {
		IntentForResult started = next();
		// The achievements screen is expected with request code 100, and its unlocked IDs in the
		// order they were given.
		assertEquals(100, started.requestCode);
		assertEquals(Arrays.asList(unlocked), started.intent.getStringArrayListExtra(Games.Achievements.EXTRA_UNLOCKED));
	}

	@Test
	public void startBuildsTheGameWithTheActivityAsItsServices() {
		assertTrue(activity.getApplicationListener() instanceof Agatha);
		assertSame(activity, Agatha.gamePlatformServices);
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void rateOpensTheStoreAppOrElseTheWebPage() {
		activity.rate();
		assertEquals(Uri.parse("market://details?id=com.zenlebex.psychotic.agatha"), next().intent.getData());

		String web = "http://play.google.com/store/apps/details?id=com.zenlebex.psychotic.agatha";
		// From here only registered intents resolve, and just the web page is registered, so the
		// store intent is expected to fail and rate falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		activity.rate();
		assertEquals(Uri.parse(web), next().intent.getData());
		assertNull(next());
	}

	@Test
	public void moreGamesOpensTheStudioPage() {
		activity.moreGames();
		IntentForResult started = next();
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals(Uri.parse("https://www.studio.example"), started.intent.getData());
	}

	@Test
	public void achievementsAreQueuedOnceWhileSignedOutAndSentAtOnceWhileSignedIn() {
		// Signed out, A is refused both times and queued once. After sign-in, B is sent at once
		// and the screen lists A then B.
		assertFalse(activity.unlockAchievement("A"));
		assertFalse(activity.unlockAchievement("A"));
		activity.signIn();
		answerSignIn(Activity.RESULT_OK);
		assertTrue(activity.unlockAchievement("B"));
		activity.showAchievements();
		assertAchievementsScreen("A", "B");
	}

	@Test
	public void achievementsWhileSignedOutSignInFirstAndOpenOnce() {
		// Signed out, the call returns false and starts a sign-in. Once that succeeds the screen
		// opens, and a later signIn starts nothing.
		assertFalse(activity.showAchievements());
		answerSignIn(Activity.RESULT_OK);
		assertAchievementsScreen();
		activity.signIn();
		assertNull(next());
	}

	@Test
	public void achievementsDoNotOpenUnaskedAfterAFailedSignIn() {
		activity.showAchievements();
		// A canceled sign-in followed by a successful manual one must not open the achievements
		// screen that was asked for earlier.
		answerSignIn(Activity.RESULT_CANCELED);
		activity.signIn();
		answerSignIn(Activity.RESULT_OK);
		assertTrue(activity.isSignedIn());
		assertNull(next());
	}

	@Test
	public void signOutSignsOut() {
		activity.signIn();
		answerSignIn(Activity.RESULT_OK);
		activity.signOut();
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void startStopAndActivityResultReachTheSignInHelper() {
		activity.signIn();
		answerSignIn(Activity.RESULT_OK);
		assertTrue(activity.isSignedIn());
		// Stopping reports signed out. Start and resume sign back in without another sign-in
		// answer.
		controller.pause().stop();
		assertFalse(activity.isSignedIn());
		controller.start().resume();
		assertTrue(activity.isSignedIn());
	}
}
