/*
 * Stops the mill at the position it has reached. On an update while running, it reads the current
 * frame of the status display's "working" animation and divides it by the frames per position. It
 * writes that position into the statuses of the field mill, the stable mill module and the
 * display, clears millRolling and sets a per-position flag, then calls finished().
 */
package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.BaseEntity;
import com.zenlebex.psychotic.agatha.world.World;

public class StopMillAction extends Action {
    /**
     * The frame index is divided by this as a float and then truncated, so frames 0 to 3 give
     * position 0 and frame 9 gives 9 / 4 = 2.25, which becomes position 2.
     */
    protected static final float MILL_FRAMES_PER_POSITION = 4f;

    protected World world;

    public StopMillAction(BaseEntity entity, World world) {
        super(ActionType.STOP_MILL);

        this.entity = entity;
        this.world = world;
    }

    @Override
    public void update(float delta) {
        if (running) {
            //Calculate stopped position from current animation frame position
            int millStoppedPosition =
                    (int) (assetManager.getStageItemAnimationFrameIndex(
                            "stable_basement",
                            "mill_status_display",
                            "working",
                            world.getItems().get("mill_status_display").getAnimationTime())
                            / MILL_FRAMES_PER_POSITION);

            // All three items take the same number, e.g. position 2 gives "stopped_2_position"
            // here and "stopped_2" on the display.
            world.getItems().get("farm_field_mill").setStatus("stopped_" + millStoppedPosition + "_position");
            world.getItems().get("stable_mill_module").setStatus("stopped_" + millStoppedPosition + "_position");
            world.getItems().get("mill_status_display").setStatus("stopped_" + millStoppedPosition);
            world.getVariables().put("millRolling", false);
            world.getVariables().put("millStoppedPosition" + millStoppedPosition, true);

            finished();
        }
    }
}
