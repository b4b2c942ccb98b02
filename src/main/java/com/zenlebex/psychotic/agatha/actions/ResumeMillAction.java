/*
 * Restarts the mill from its stopped position: three mill items go back to their running statuses,
 * all at the same animation time, and the world variables mark the mill as rolling and that
 * position as no longer stopped.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.world.World;

public class ResumeMillAction extends Action
{
    protected static final float MILL_FRAMES_PER_POSITION = 4f;

    protected World world;

    public ResumeMillAction(BaseEntity entity, World world)
    {
        super(ActionType.RESUME_MILL);
        this.entity = entity;
        this.world = world;
    }

    public void update(float delta)
    {
        if(running)
        {
            // The stopped position is the digit following the "stopped_" prefix of the display status
            int millPosition = Character.getNumericValue(world.getItems().get("mill_status_display").getStatus().charAt(8));
            world.getItems().get("farm_field_mill").setStatus("rolling");
            // Start time is 4 * position / 8, so stopped position 3 resumes at 1.5; giving all
            // three items the same value keeps their animations in step.
            world.getItems().get("farm_field_mill").setAnimationTime(MILL_FRAMES_PER_POSITION * millPosition / 8f);
            world.getItems().get("stable_mill_module").setStatus("rolling");
            world.getItems().get("stable_mill_module").setAnimationTime(MILL_FRAMES_PER_POSITION * millPosition / 8f);
            world.getItems().get("mill_status_display").setStatus("working");
            world.getItems().get("mill_status_display").setAnimationTime(MILL_FRAMES_PER_POSITION * millPosition / 8f);
            world.getVariables().put("millRolling", true);
            // Only the flag for the position just read is cleared, for example
            // "millStoppedPosition3".
            world.getVariables().put("millStoppedPosition" + millPosition, false);
            finished();
        }
    }
}
