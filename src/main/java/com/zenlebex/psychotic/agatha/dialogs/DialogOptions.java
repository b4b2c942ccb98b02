/*
 * Tracks a cursor over a list of selectable Dialog options in a conversation between two Character
 * objects. currentDialog is the shared cursor: getNextOption and getPreviousOption move it to the
 * next or previous option whose conditions match the given stats, skipping the ones that don't.
 * The isCurrentOption queries and onlyOneOptionLeft report where the cursor sits among the
 * matching options. A pending nextIdea, with nextSafeIdea as its fallback, lets a getNextOption
 * call jump straight to a named option instead of stepping in order.
 */
package com.zenlebex.psychotic.agatha.dialogs;

import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DialogOptions
{
  protected List<Dialog> dialogOptions;
  protected Character chatInstigator;
  protected Character chatParticipant;
  protected Dialog currentDialog;
  protected String nextIdea;
  protected String nextSafeIdea;
  
  public DialogOptions(List<Dialog> dialogOptions, Character chatInstigator, Character chatParticipant, String nextIdea, String nextSafeIdea)
  {
    this.dialogOptions = dialogOptions;
    this.chatInstigator = chatInstigator;
    this.chatParticipant = chatParticipant;
    this.nextIdea = nextIdea;
    this.nextSafeIdea = nextSafeIdea;
  }
  
  public List<Dialog> getDialogOptions()
  {
    return this.dialogOptions;
  }
  
  public Character getChatInstigator()
  {
    return this.chatInstigator;
  }
  
  public Character getChatParticipant()
  {
    return this.chatParticipant;
  }
  
  public Dialog getNextOption(Map<String, Boolean> psycheStats)
  {
    Dialog dialog;
    if (this.nextIdea != null)
    {
      Iterator<Dialog> optionIterator = this.dialogOptions.iterator();
      while (optionIterator.hasNext())
      {
        dialog = optionIterator.next();
        // On an idea match, nextIdea is cleared either way; if the option's conditions fail, the
        // safe idea is tried once. When nextSafeIdea is null, the recursive call falls through to
        // stepping forward from currentDialog. If no option carries the idea, null is returned and
        // nextIdea stays pending.
        if (dialog.getIdea().equals(this.nextIdea))
        {
          this.nextIdea = null;
          if (dialog.matchesConditions(psycheStats))
          {
            this.currentDialog = dialog;
            return dialog;
          }
          // Fall back to the safe idea when the requested one is not available
          this.nextIdea = this.nextSafeIdea;
          this.nextSafeIdea = null;
          return getNextOption(psycheStats);
        }
      }
    }
    else
    {
      // Dialog declares no equals, so indexOf finds the cursor by identity; with no current option
      // the index is -1 and the scan starts at 0.
      int currentDialogIndex = this.dialogOptions.indexOf(this.currentDialog);
      if (currentDialogIndex < this.dialogOptions.size() - 1)
      {
        int i = currentDialogIndex + 1;
        while (i < this.dialogOptions.size())
        {
          dialog = this.dialogOptions.get(i);
          if (dialog.matchesConditions(psycheStats))
          {
            this.currentDialog = dialog;
            return dialog;
          }
          i++;
        }
      }
    }
    return null;
  }
  
  public Dialog getPreviousOption(Map<String, Boolean> psycheStats)
  {
    // No current option gives -1, so there is nothing before it and the result is null.
    int currentDialogIndex = this.dialogOptions.indexOf(this.currentDialog);
    if (currentDialogIndex > 0)
    {
      int i = currentDialogIndex - 1;
      while (i >= 0)
      {
        Dialog dialog = this.dialogOptions.get(i);
        if (dialog.matchesConditions(psycheStats))
        {
          this.currentDialog = dialog;
          return dialog;
        }
        i--;
      }
    }
    return null;
  }
  
  public Dialog getCurrentOption()
  {
    return this.currentDialog;
  }
  
  public boolean onlyOneOptionLeft(Map<String, Boolean> psycheStats)
  {
    int matchingCount = 0;
    Iterator<Dialog> optionIterator = this.dialogOptions.iterator();
    while (optionIterator.hasNext())
    {
      Dialog dialog = optionIterator.next();
      if (dialog.matchesConditions(psycheStats)) {
        matchingCount++;
      }
    }
    return matchingCount == 1;
  }
  
  public boolean isCurrentOptionFirst(Map<String, Boolean> psycheStats)
  {
    Iterator<Dialog> optionIterator = this.dialogOptions.iterator();
    while (optionIterator.hasNext())
    {
      Dialog dialog = optionIterator.next();
      if (dialog.matchesConditions(psycheStats)) {
        return dialog == this.currentDialog;
      }
    }
    return false;
  }
  
  public boolean isCurrentOptionLast(Map<String, Boolean> psycheStats)
  {
    // Reversing a copy keeps the shared option order intact.
    ArrayList<Dialog> reversedOptions = new ArrayList<>(this.dialogOptions);
    Collections.reverse(reversedOptions);
    Iterator<Dialog> optionIterator = reversedOptions.iterator();
    while (optionIterator.hasNext())
    {
      Dialog dialog = optionIterator.next();
      if (dialog.matchesConditions(psycheStats)) {
        return dialog == this.currentDialog;
      }
    }
    return false;
  }
}
