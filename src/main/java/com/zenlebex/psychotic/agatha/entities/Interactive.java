package com.zenlebex.psychotic.agatha.entities;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.world.World;

/**
 * Each method returns the Action that performs the interaction. executor is the entity carrying it
 * out.
 */
public interface Interactive {
  /*
      These are the interactions that an entity can perform with any other interactive entities.
   */
  public Action enter(InteractiveEntity executor, String targetId, World world);
  public Action look(InteractiveEntity executor, World world);
  public Action openDoor(InteractiveEntity executor, World world);
  public Action take(InteractiveEntity executor, World world);
  public Action talk(InteractiveEntity executor, World world);
  public Action use(InteractiveEntity executor, InteractiveEntity target, World world);
}
