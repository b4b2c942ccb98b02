/*
 * Vibrates the device with a timed pattern and finishes only after the pattern's total time has
 * passed. On an update while running, it starts the vibration once and schedules a Timer task that
 * calls finished() after that time. Calling stop cancels the vibration before the base stop runs.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

public class VibrateAction extends Action {
    protected long[] vibrationPattern;
    protected long totalVibrationTime;

    public VibrateAction(WorldEntity entity, long[] vibrationPattern) {
        super(ActionType.VIBRATE);

        this.entity = entity;
        this.vibrationPattern = vibrationPattern;
        this.totalVibrationTime = 0;

        // The chunk times are summed once here, e.g. {0, 200, 100, 300} gives 600 ms, and the
        // timer delay is then 0.6 seconds.
        for(long vibrationChunkTime : vibrationPattern) {
            totalVibrationTime += vibrationChunkTime;
        }
    }

    @Override
    public void update(float delta) {
        if(running) {
            // Passing a repeat index of -1 plays the pattern once without repeating.
            Gdx.input.vibrate(vibrationPattern, -1);

            //Pattern is in milliseconds, the timer delay in seconds
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    finished();
                }
            }, totalVibrationTime / 1000f);

            // Clearing running stops later updates from vibrating again or scheduling another
            // timer while this one is pending.
            running = false;
        }
    }

    @Override
    public void stop() {
        // The vibration is cancelled first, so stopping early also ends a pattern that is still
        // playing.
        Gdx.input.cancelVibrate();

        super.stop();
    }
}
