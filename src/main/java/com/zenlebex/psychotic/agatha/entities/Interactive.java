package com.zenlebex.psychotic.agatha.entities;

import com.zenlebex.psychotic.agatha.actions.Action;
import com.zenlebex.psychotic.agatha.world.World;

/**
 * Each method returns the Action that performs the interaction. The implementing entity carries it
 * out; interactable is the entity it acts on.
 */
public interface Interactive {
  /*
      These are the interactions that an entity can perform with any other interactive entities.
   */
  public Action enter(InteractiveEntity interactable, String sourceStage, World world);
  public Action look(InteractiveEntity interactable, World world);
  public Action openDoor(InteractiveEntity interactable, World world);
  public Action take(InteractiveEntity interactable, World world);
  public Action talk(InteractiveEntity interactable, World world);
  public Action use(InteractiveEntity activeInteractable, InteractiveEntity passiveInteractable, World world);
}
