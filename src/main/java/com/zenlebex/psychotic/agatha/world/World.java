/*
 * Loads the game's characters, items, gates, stages, dialogs, flag variables, sequences and
 * cutscenes through InfoManager and answers queries against them. Each frame, updateWorldEntities
 * derives the current stage's views: characters and gates when the stage changes, then a freshly
 * sorted entity list with 'over' entities placed after their bases, then the interactive list
 * built from both. Dialog and sequence lookups build lowercase keys from interaction, subject and
 * target names and return the first alternative whose conditions hold. save writes stages,
 * characters, items, variables and gates back, while inventory, dialogs, sequences and cutscenes
 * are not saved.
 */
package com.zenlebex.psychotic.agatha.world;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.actions.Sequence;
import com.zenlebex.psychotic.agatha.actions.SequenceAlternatives;
import com.zenlebex.psychotic.agatha.common.Condition;
import com.zenlebex.psychotic.agatha.cutscenes.FrameData;
import com.zenlebex.psychotic.agatha.cutscenes.FrameList;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.data.InfoManager;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogList;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.EntityLocationComparator;
import com.zenlebex.psychotic.agatha.entities.Gate;
import com.zenlebex.psychotic.agatha.entities.InteractionName;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;
import com.zenlebex.psychotic.agatha.inventory.Inventory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {
	/**
	 * Stage the current-stage character and gate maps were last built for; it starts null, so the
	 * first updateWorldEntities call always builds them because equals(null) is false.
	 */
	private String currentStage;
	private Inventory inventory;
	private AssetManager assetManager;

	private Map<String, Character> characters;
	private Map<String, Item> items;
	private Map<String, Gate> gates;
	private Map<String, Stage> stages;
	private Map<String, DialogList> dialogs;
	/**
	 * Boolean flags by name, read by matchesConditions and getDialogByName, changed by
	 * updateVariable and updateVariables, and persisted by save.
	 */
	private Map<String, Boolean> variables;
	private Map<String, SequenceAlternatives> sequenceAlternatives;
	private Map<String, FrameList> cutscenes;

	/**
	 * Gates plus interactivity-enabled items and characters, in the reverse of the sorted draw
	 * order.
	 */
	private Array<InteractiveEntity> currentStageInteractiveEntities;
	private Map<String, Character> currentStageCharacters;
	private Map<String, Gate> currentStageGates;
	/**
	 * Items and characters of the current stage in comparator order, rebuilt from scratch on every
	 * updateAndSortEntities call.
	 */
	private Array<WorldEntity> currentStageEntities;
	private EntityLocationComparator entityLocationComparator;

	public World(boolean readLocally, AssetManager assetManager) {
		this.assetManager = assetManager;
		characters = InfoManager.loadCharactersInfo(readLocally).getCharacters();
		items = InfoManager.loadItemsInfo(readLocally).getItems();
		gates = InfoManager.loadGatesInfo(readLocally).getGates();
		stages = InfoManager.loadStagesInfo(readLocally).getStages();
		// Dialogs, sequences and cutscenes are loaded without the readLocally flag, unlike the
		// other maps.
		dialogs = InfoManager.loadDialogsInfo().getDialogs();
		variables = InfoManager.loadVariablesInfo(readLocally).getVariables();
		sequenceAlternatives = InfoManager.loadSequencesInfo().getSequenceAlternatives();		
		cutscenes = InfoManager.loadCutscenesInfo().getCutscenes();

		// Set asset manager in characters
		for (Map.Entry<String, Character> entry : characters.entrySet()) {
			entry.getValue().setAssetManager(assetManager);
		}

		// Set asset manager in items
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			entry.getValue().setAssetManager(assetManager);
		}

		// Update dialogs file
		if (Gdx.app.getType() == Application.ApplicationType.Desktop && Agatha.UPDATE_DIALOGS_FILE) {
			try {
				InfoManager.updateDialogsFile(cutscenes, sequenceAlternatives, dialogs);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// For optimizing update
		currentStageInteractiveEntities = new Array<InteractiveEntity>();
		currentStageCharacters = new HashMap<String, Character>();
		currentStageGates = new HashMap<String, Gate>();
		currentStageEntities = new Array<WorldEntity>();
		entityLocationComparator = new EntityLocationComparator();
	}
	
	public AssetManager getAssetManager() { return assetManager; }	

	/**
	 * Needs the controller for the Inventory; items whose stage is "inventory" go in, static ones
	 * through addStaticItem and the rest through addItem.
	 */
	public void loadInventory(WorldController world) {
		inventory = new Inventory(world);
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			if (entry.getValue().getCurrentStage().equals("inventory".toLowerCase())) {
				if (entry.getValue().isStatic()) {
					inventory.addStaticItem(entry.getKey(), entry.getValue());
				} else {
					inventory.addItem(entry.getKey(), entry.getValue());
				}
			}
		}
	}


	public Inventory getInventory() { return inventory; }

	/**
	 * Keyed by the item's name, so an item already stored under that name is replaced.
	 */
	public void addItem(Item item) { items.put(item.getName(), item); }

	public Map<String, Character> getCharacters() { return characters; }
	public Map<String, Item> getItems() { return items; }
	public Map<String, Gate> getGates() { return gates; }
	public Map<String, Stage> getStages() { return stages; } 

	public Map<String, Boolean> getVariables() { return variables; }

	public Array<WorldEntity> getCurrentStageEntities() { return currentStageEntities; }
	public Array<InteractiveEntity> getCurrentStageInteractiveEntities() { return currentStageInteractiveEntities; }
	public Map<String, Character> getCurrentStageCharacters() { return currentStageCharacters; }

	public Map<String, SequenceAlternatives> getSequenceAlternatives() { return sequenceAlternatives; }
	/**
	 * The name must exist, otherwise cutscenes.get returns null and getFrameList throws a
	 * NullPointerException.
	 */
	public List<FrameData> getCutscene(String name) { return cutscenes.get(name).getFrameList(); }

	/**
	 * Characters and gates are refiltered only on a stage change or when forced, but entities are
	 * updated and resorted every call, and the interactive list is built last because it reads
	 * both currentStageGates and currentStageEntities.
	 */
	public void updateWorldEntities(float delta, String nextStageName, boolean forceStageRecalculation) {
		// Stage has changed or was forced to recalculate
		if (!nextStageName.equals(currentStage) || forceStageRecalculation) {
			updateCharacters(nextStageName);
			updateGates(nextStageName);

			currentStage = nextStageName;
		}

		updateAndSortEntities(delta, currentStage);
		updateInteractiveEntities(currentStage);
	}

	/**
	 * Replaces currentStageCharacters with every character whose stage name equals the given one.
	 */
	public void updateCharacters(String currentStage) {
		currentStageCharacters.clear();
		for (Map.Entry<String, Character> entry : characters.entrySet()) {
			if (entry.getValue().getCurrentStage().equals(currentStage)) {
				currentStageCharacters.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Example: gate G with sorted entities A then B gives G, A, B before reversing and B, A, G
	 * after, so gates always end up last; gates are added without any interactivity check.
	 */
	public void updateInteractiveEntities(String currentStage) {
		currentStageInteractiveEntities.clear();
		for (Map.Entry<String, Gate> entry : currentStageGates.entrySet()) {
			currentStageInteractiveEntities.add(entry.getValue());
		}
		for (WorldEntity entity : currentStageEntities) {
			if ((entity instanceof Character && ((Character) entity).isInteractivityEnabled()) ||
				entity instanceof Item && ((Item) entity).isInteractivityEnabled()) {
				currentStageInteractiveEntities.add((InteractiveEntity)entity);
			}
		}
		currentStageInteractiveEntities.reverse();
	}

	/**
	 * Replaces currentStageGates with every gate whose stage name equals the given one.
	 */
	public void updateGates(String currentStage) {
		currentStageGates.clear();
		for (Map.Entry<String, Gate> entry : gates.entrySet()) {
			if (entry.getValue().getCurrentStage().equals(currentStage)) {
				currentStageGates.put(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Items are filtered from the full map each call, while characters come from
	 * currentStageCharacters, so a character's stage change is only seen after updateCharacters
	 * runs; a delta of zero or less skips the entity updates but still rebuilds and sorts the
	 * list.
	 */
	public void updateAndSortEntities(float delta, String currentStage) {
		currentStageEntities.clear();
						
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			if (entry.getValue().getCurrentStage().equals(currentStage)) {
				if (delta > 0) {
					entry.getValue().update(delta);
				}
				
				// Entities that declare an 'over' target are kept out of the sort and inserted
				// later by addOverEntities, directly after their target.
				if (entry.getValue().getOver() == null) {
					currentStageEntities.add(entry.getValue());
				}
			}
		}

		for (Map.Entry<String, Character> entry : currentStageCharacters.entrySet()) {
			if (delta > 0) {
				entry.getValue().update(delta);
			}
			
			if (entry.getValue().getOver() == null) {
				currentStageEntities.add(entry.getValue());
			}
		}

		currentStageEntities.sort(entityLocationComparator);

		// If we need to add any 'over' attribute
		addOverEntities(currentStage);
	}

	/**
	 * Example: items C over B and B over A, with A already placed. If C is seen first, B is not in
	 * the list yet, so C waits in overEntities under "B". When B is seen, it goes after A, the
	 * chain finds C under "B" and inserts it after B, and the list ends A, B, C. overEntities
	 * holds one waiting entity per target name, and an entity whose target never appears is not
	 * added at all.
	 */
	private void addOverEntities(String currentStage) {
		Map<String, WorldEntity> overEntities = new HashMap<String, WorldEntity>();		
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			if (entry.getValue().getCurrentStage().equals(currentStage) && 
					entry.getValue().getOver() != null) {
				boolean added = false;
				for (WorldEntity entity : currentStageEntities) {
					if (entity.getName().equals(entry.getValue().getOver())) {
						int index = currentStageEntities.indexOf(entity, true);
						currentStageEntities.insert(index + 1, entry.getValue());

						// We need to check first if some Item or character has the attribute 'over' with this Item
						String theName = entry.getKey();
						WorldEntity theEntity = entry.getValue();						
						while (overEntities.get(theName) != null) {
							// Get again index
							index = currentStageEntities.indexOf(theEntity, true);
							// Get entity again
							theEntity = overEntities.remove(theName);
							// Add it to the current stage
							currentStageEntities.insert(index + 1, theEntity);
							// Set the name again for searching
							theName = theEntity.getName();
							added = true;
						}

						break;
					}
				}
				// Store the entity under the name it goes over unless a waiting 'over' chain was resolved
				if (!added) { overEntities.put(entry.getValue().getOver(), entry.getValue()); }
			}
		}

		// Items are handled first, so a character placed over an item finds it already in the
		// list, and an item waiting on a character is placed when that character is inserted.
		for (Map.Entry<String, Character> entry : currentStageCharacters.entrySet()) {
			if (entry.getValue().getOver() != null) {
				boolean added = false;
				for (WorldEntity entity : currentStageEntities) {	
					if (entity.getName().equals(entry.getValue().getOver())) {
						int index = currentStageEntities.indexOf(entity, true);
						currentStageEntities.insert(index + 1, entry.getValue());

						// We need to check first if some Item or character has the attribute 'over' with this character
						String theName = entry.getKey();
						WorldEntity theEntity = entry.getValue();
						while (overEntities.get(theName) != null) {
							// Get again index
							index = currentStageEntities.indexOf(theEntity, true);
							// Get entity again
							theEntity = overEntities.remove(theName);
							// Add it to the current stage
							currentStageEntities.insert(index + 1, theEntity);
							// Set the name again for searching
							theName = theEntity.getName();
							added = true;
						}

						break;
					}
				}
				// Store the entity under the name it goes over unless a waiting 'over' chain was resolved
				if (!added) { overEntities.put(entry.getValue().getOver(), entry.getValue()); }
			}
		}

	}

	/**
	 * Copies every entry, adding names not yet present unlike updateVariable; a null map is
	 * ignored.
	 */
	public void updateVariables(Map<String, Boolean> variables) {
		if (variables != null) {
			for (Map.Entry<String, Boolean> entry : variables.entrySet()) {
				this.variables.put(entry.getKey(), entry.getValue());
			}
		}
	}
	
	/**
	 * Any one condition must match (OR), and within a condition every variable must match (AND).
	 * Example: [{a:true, b:false}, {c:true}] with a, b and c all true fails the first at b, passes
	 * the second and returns true. A null list returns true, an empty list returns false, and a
	 * referenced variable missing from the map throws a NullPointerException on unboxing.
	 */
	public boolean matchesConditions(List<Condition> conditions) {
		// There could be a list of conditions
		if (conditions != null) {
			for (Condition condition : conditions) {
				// The list could be of 1, ex 'var_A = true; var_B = false;'
				boolean addCondition = true;
				for (Map.Entry<String, Boolean> entry : condition.getConditions().entrySet()) {	
					if (entry.getValue().booleanValue() != variables.get(entry.getKey()).booleanValue()) {
						addCondition = false;
						break;
					}
				}

				if (addCondition) {
					return true;
				}
			}
			return false;
		} else {
			// When there isn't a list of conditions is like always true, no conditions needed
			return true;
		}
	}
	/**
	 * Names not already present in variables are ignored, so this never adds a flag.
	 */
	public void updateVariable(String name, Boolean value) {
		if (variables.get(name) != null) {
			variables.put(name, value);
		}
	}

	/**
	 * Example: "TALK", "Bob" and "Key" give the key "talk_bob_key"; the item is appended only when
	 * a character is given. Conditions are checked against conditionReferences rather than
	 * this.variables, and the first match in list order wins, otherwise null.
	 */
	public Dialog getDialog(String interactionName, String characterName, String selectedItemName, Map<String, Boolean> conditionReferences) {
		StringBuilder keyBuilder = new StringBuilder();
			
		// Always appended interaction name 
		keyBuilder.append(interactionName.toLowerCase());
			
		if (characterName != null) {
			// Append an _ and the name of character
			keyBuilder.append("_" + characterName.toLowerCase());
			
			if (selectedItemName != null) {
				// Append the name of the item
				keyBuilder.append("_" + selectedItemName.toLowerCase());
			}
		}

		// Get the list of possible dialogs
		DialogList listDialogs = dialogs.get(keyBuilder.toString());
		if (listDialogs != null) {
			for (Dialog dialog : listDialogs.getDialogList()) {
				if (dialog.matchesConditions(conditionReferences)) {
					return dialog;
				}
			}
		}

		return null;
	}

	/**
	 * The name is used as given, not lowercased, and conditions are checked against the world's
	 * variables; with checkInstigator set, only dialogs that have an instigator can be returned.
	 */
	public Dialog getDialogByName(String dialogName, boolean checkInstigator) {
		// Get the list of possible dialogs
		DialogList listDialogs = dialogs.get(dialogName);
		if (listDialogs != null) {
			for (Dialog dialog : listDialogs.getDialogList()) {
				if (dialog.matchesConditions(variables) && (!checkInstigator || 
						(checkInstigator && dialog.getInstigator() != null))) {
					return dialog;
				}
			}
		}

		return null;
	}

	/**
	 * The key lowercases only the interaction part, and a missing key makes dialogs.get return
	 * null and the loop throw; only the first dialog matching the conditions is searched.
	 */
	public void removeDialogOption(Dialog dialogRemoved, String characterName, String itemName, Map<String, Boolean> conditions) {
		// This is for when you have to delete a conversation or option which isn't needed anymore
		for (Dialog dialog : dialogs.get(InteractionName.TALK.toString().toLowerCase() + "_" + 
				characterName + "_" + itemName).getDialogList()) {
			if (dialog.matchesConditions(conditions)) {
				removeDialogOption(dialogRemoved, dialog);
				break;
			}
		}
	}

	/**
	 * Depth-first search by reference identity. It returns right after remove, so the option list
	 * is not iterated again after being changed, and the true result stops the outer levels too.
	 */
	private boolean removeDialogOption(Dialog dialogRemoved, Dialog dialogToBeIterated) {
		for (Dialog optionDialog : dialogToBeIterated.getOptions()) {
			if (dialogRemoved == optionDialog) {
				dialogToBeIterated.getOptions().remove(optionDialog);
				return true;
			} else if (optionDialog.getOptions() != null && removeDialogOption(dialogRemoved, optionDialog)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Example: "use", "Key" and "Door" try "use_key_door", then "use_door_key", then "use_key_*".
	 * The first of these keys that exists decides, and its first sequence whose conditions match
	 * is returned, otherwise null.
	 */
	public Sequence getSequence(String interactionName, String subjectName, String targetName, boolean fullMatch) {
		StringBuilder keyBuilder = new StringBuilder();			
		keyBuilder.append(interactionName.toLowerCase());
		
		if (subjectName != null) {			
			keyBuilder.append("_" + subjectName.toLowerCase());
			
			if (targetName != null) {
				keyBuilder.append("_" + targetName.toLowerCase());
			}
		}

		// Try first full version
		SequenceAlternatives listSequenceAlternatives = sequenceAlternatives.get(keyBuilder.toString());

		// Try the other possible variant
		if (listSequenceAlternatives == null) {
			StringBuilder swappedKeyBuilder = new StringBuilder();			
			swappedKeyBuilder.append(interactionName.toLowerCase());

			// With no target, the swapped key drops the subject as well, so it is just the
			// interaction name.
			if (targetName != null) {			
				swappedKeyBuilder.append("_" + targetName.toLowerCase());

				if (subjectName != null) {
					swappedKeyBuilder.append("_" + subjectName.toLowerCase());
				}
			}

			listSequenceAlternatives = sequenceAlternatives.get(swappedKeyBuilder.toString());
		}

		// Try the wildcard version
		if (listSequenceAlternatives == null) {
			StringBuilder wildcardKeyBuilder = new StringBuilder();			
			wildcardKeyBuilder.append(interactionName.toLowerCase());

			if (subjectName != null) {
				wildcardKeyBuilder.append("_" + subjectName.toLowerCase());
				wildcardKeyBuilder.append("_*");
			}

			listSequenceAlternatives = sequenceAlternatives.get(wildcardKeyBuilder.toString());
		}

		if (listSequenceAlternatives != null) {
			for (Sequence sequence : listSequenceAlternatives.getSequenceAlternatives()) {
				if (matchesConditions(sequence.getConditionList())) {
					return sequence;
				}
			}
		}

		return null;
	}

	/**
	 * Exact key lookup with no lowercasing or fallbacks, returning the first sequence whose
	 * conditions match the variables.
	 */
	public Sequence getSequenceByName(String sequenceName) {
		// Get the list of possible sequences
		SequenceAlternatives listSequenceAlternatives = sequenceAlternatives.get(sequenceName);
		if (listSequenceAlternatives != null) {
			for (Sequence sequence : listSequenceAlternatives.getSequenceAlternatives()) {
				if (matchesConditions(sequence.getConditionList())) {
					return sequence;
				}
			}
		}

		return null;
	}
	
	public void save() {
		InfoManager.saveStagesInfo(stages);
		InfoManager.saveCharactersInfo(characters);
		InfoManager.saveItemsInfo(items);
		InfoManager.saveVariablesInfo(variables);
		InfoManager.saveGatesInfo(gates);
	}
}
