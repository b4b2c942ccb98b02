/*
 * START or END marker for a SequenceTrigger, serialized by constant name.
 */
package com.zenlebex.psychotic.agatha.dialogs;

public enum SequenceTriggerWhen {
  START,  END;
  
  private SequenceTriggerWhen() {}
}
