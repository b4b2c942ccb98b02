/*
 * Unlocks an achievement through the game platform services on an update while running, then calls
 * finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.achievements.Achievement;
import com.zenlebex.psychotic.agatha.entities.BaseEntity;

public class UnlockAchievementAction extends Action {
    protected Achievement achievement;

    public UnlockAchievementAction(BaseEntity entity, Achievement achievement) {
        super(ActionType.UNLOCK_ACHIEVEMENT);

        this.entity = entity;
        this.achievement = achievement;
    }

    @Override
    public void update(float delta) {
        if(running) {
            // Only the achievement's id is passed on, so the achievement must be non-null when the
            // action runs.
            Agatha.gamePlatformServices.unlockAchievement(achievement.getId());

            finished();
        }
    }
}
