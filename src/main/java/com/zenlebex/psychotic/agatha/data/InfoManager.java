/*
 * Loads and saves the game's data tables as JSON through libGDX file handles, and rebuilds two
 * plain-text dialog collection files. The character, item, gate, stage and variable loaders share
 * loadData, which reads either a Base64-encoded local save file or a bundled internal default.
 * Dialogs, sequences and cutscenes are only ever read from internal files. Saving runs the other
 * way: saveData pretty-prints a map as JSON, Base64-encodes it and overwrites a file in the local
 * save directory, which a later load with isSavedGame true reads back. existsSaveGame and
 * resetGame check and delete that directory, and updateDialogsFile walks cutscenes, sequences and
 * dialogs to merge their text into the collection files.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.zenlebex.psychotic.agatha.actions.Sequence;
import com.zenlebex.psychotic.agatha.actions.SequenceAction;
import com.zenlebex.psychotic.agatha.actions.SequenceAlternatives;
import com.zenlebex.psychotic.agatha.actions.SequenceComponent;
import com.zenlebex.psychotic.agatha.cutscenes.FrameData;
import com.zenlebex.psychotic.agatha.cutscenes.FrameList;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogAlternative;
import com.zenlebex.psychotic.agatha.dialogs.DialogList;
import com.zenlebex.psychotic.agatha.entities.Gate;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.world.Stage;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class InfoManager {

    /**
     * Internal asset paths with the default data; loadData reads these through Gdx.files.internal
     * when isSavedGame is false.
     */
    private static final String INFO_CHARACTERS_PATH = "info/characters.json";
    private static final String INFO_ITEMS_PATH = "info/items.json";
    private static final String INFO_GATES_PATH = "info/gates.json";
    private static final String INFO_STAGES_PATH = "info/stages.json";
    private static final String INFO_DIALOGS_PATH = "info/dialogs.json";
    /**
     * Plain file-system paths, used only by updateDialogsFile through java.io and java.nio rather
     * than libGDX handles; the first file holds lines prefixed with a speaker and a slash, the
     * second the same text without a prefix.
     */
    private static final String INFO_DIALOG_COLLECTION_PATH = "D:\\CloudStation\\Agatha Knife\\Textos\\dialog_collection.txt";
    private static final String INFO_DIALOG_COLLECTION_NS_PATH = "D:\\CloudStation\\Agatha Knife\\Textos\\dialog_collection_ns.txt";
    private static final String INFO_VARIABLES_PATH = "info/variables.json";
    /**
     * Every file listed in this internal directory is parsed as a VariablesInfo patch by
     * addPatchVariables.
     */
    private static final String INFO_VARIABLES_PATCHES_DIRECTORY = "info/patches/variables";
    private static final String INFO_SEQUENCES_PATH = "info/sequences.json";
    private static final String INFO_CUTSCENES_PATH = "info/cutscenes.json";
    
    /**
     * Local storage paths; each .data file is written by saveData and read by loadData when
     * isSavedGame is true.
     */
    private static final String SAVE_INFO_DIRECTORY = "save";
    private static final String SAVE_INFO_CHARACTERS_PATH = "save/characters.data";
    private static final String SAVE_INFO_ITEMS_PATH = "save/items.data";
    private static final String SAVE_INFO_GATES_PATH = "save/gates.data";
    private static final String SAVE_INFO_STAGES_PATH = "save/stages.data";
    private static final String SAVE_INFO_VARIABLES_PATH = "save/variables.data";
        
    
    //================== INFO LOADING ==================
    
    public static CharactersInfo loadCharactersInfo(boolean isSavedGame){
        return loadData(CharactersInfo.class, isSavedGame, SAVE_INFO_CHARACTERS_PATH, INFO_CHARACTERS_PATH);
    }
    
    public static ItemsInfo loadItemsInfo(boolean isSavedGame){      
        return loadData(ItemsInfo.class, isSavedGame, SAVE_INFO_ITEMS_PATH, INFO_ITEMS_PATH);
    }

    public static GatesInfo loadGatesInfo(boolean isSavedGame){
        return loadData(GatesInfo.class, isSavedGame, SAVE_INFO_GATES_PATH, INFO_GATES_PATH);
    }
    
    public static StagesInfo loadStagesInfo(boolean isSavedGame){
        return loadData(StagesInfo.class, isSavedGame, SAVE_INFO_STAGES_PATH, INFO_STAGES_PATH);
    }
    
    /**
     * Dialogs have no saved copy, so they are always read from the internal file.
     */
    public static DialogsInfo loadDialogsInfo(){
        return new Json().fromJson(DialogsInfo.class, Gdx.files.internal(INFO_DIALOGS_PATH).reader("UTF8"));
    }

    //Note: Variables patches are always loaded.
    public static VariablesInfo loadVariablesInfo(boolean isSavedGame){
        
        // The base map comes from the save file when one is used, so patches can only add keys the
        // save lacks; a saved key set to true stays true even if a patch lists it as false.
        VariablesInfo variablesInfo = loadData(VariablesInfo.class, isSavedGame, SAVE_INFO_VARIABLES_PATH, INFO_VARIABLES_PATH);
                
        addPatchVariables(variablesInfo);
        
        return variablesInfo;
        
    }
    
    public static SequencesInfo loadSequencesInfo(){
        return new Json().fromJson(SequencesInfo.class, Gdx.files.internal(INFO_SEQUENCES_PATH).reader("UTF8"));
    }

    public static CutscenesInfo loadCutscenesInfo(){
        return new Json().fromJson(CutscenesInfo.class, Gdx.files.internal(INFO_CUTSCENES_PATH).reader("UTF-8"));
    }    
    
    /**
     * Passing null as the element class makes the other overload take the single-class fromJson
     * branch, leaving element types to the model's own read method.
     */
    private static <T> T loadData(Class<T> model, boolean isSavedGame, String savePath, String internalPath){
        return loadData(model, null, isSavedGame, savePath, internalPath);
    }


    /**
     * elementClass, when not null, is handed to Json as the element type of a collection model; no
     * caller shown here passes one.
     */
    private static <T> T loadData(Class<T> model, Class elementClass, boolean isSavedGame, String savePath, String internalPath){

        FileHandle fh;

        if(isSavedGame){
            // Local files live in writable storage, where saveData puts them; internal files are
            // read-only bundled assets.
            fh = Gdx.files.local(savePath);
        }else{
            fh = Gdx.files.internal(internalPath);
        }

        //Data read from the save directory is Base64-encoded.
        String gameData = isSavedGame
                        ? Base64Coder.decodeString(fh.readString("UTF8"))
                        : fh.readString("UTF8");

        // The two branches differ only in whether Json is told the element type.
        if(elementClass != null){
            return new Json().fromJson(model, elementClass, gameData);
        }else {
            return new Json().fromJson(model, gameData);
        }
    }

    /**
     * add never overwrites, so patches are applied in directory listing order and the first value
     * seen for a key wins over later patches.
     */
    private static void addPatchVariables(VariablesInfo variablesInfo){
        
        //Look for each patch file.
        for(FileHandle patchFileHandle : Gdx.files.internal(INFO_VARIABLES_PATCHES_DIRECTORY).list()){
            
            //The patches are loaded onto a variables info.
            VariablesInfo variablesPatch = new Json().fromJson(VariablesInfo.class, Gdx.files.internal(patchFileHandle.path()).reader("UTF8"));
            
            //And then added to the regular variables.
            variablesInfo.add(variablesPatch.getVariables());
            
        }
        
    }

    
    //================== INFO SAVING ==================
    
    
    public static void saveStagesInfo(Map<String, Stage> stages){

        // The bare map is written, not its *Info wrapper; the shown Info classes read the root
        // value directly as a HashMap, so what is saved here matches what loadData parses back.
        saveData(stages, SAVE_INFO_STAGES_PATH);

    }
    
    public static void saveCharactersInfo(Map<String, com.zenlebex.psychotic.agatha.entities.Character> characters){

        saveData(characters, SAVE_INFO_CHARACTERS_PATH);

    }

    public static void saveItemsInfo(Map<String, Item> items){
        
        saveData(items, SAVE_INFO_ITEMS_PATH);

    }

    /**
     * Only the merged variables are saved; on the next load addPatchVariables runs again but
     * leaves these saved values unchanged.
     */
    public static void saveVariablesInfo(Map<String, Boolean> variables){

        saveData(variables, SAVE_INFO_VARIABLES_PATH);
        
    }
    
    public static void saveGatesInfo(Map<String, Gate> gates){
            
        saveData(gates, SAVE_INFO_GATES_PATH);

    }
    
    private static void saveData(Object object, String path){
        
        // writeString with append false replaces any earlier save at this path.
        FileHandle fh = Gdx.files.local(path);
                
        Json json = new Json();
        // Standard JSON output quotes all keys and strings instead of the relaxed minimal form,
        // and prettyPrint indents it before it is Base64-encoded.
        json.setOutputType(JsonWriter.OutputType.json);
     
        //The data structure is written as json, encoded in Base64.
        fh.writeString(Base64Coder.encodeString(json.prettyPrint(object)), false, "UTF8");

    }

    //================== GAME STATE ==================


    public static boolean existsSaveGame(){
        // Both checks are needed: list on a missing directory would give no entries, and exactly
        // five entries must be present, one per save method above, so a partly written save
        // reports false.
        return Gdx.files.local(SAVE_INFO_DIRECTORY).exists() && Gdx.files.local(SAVE_INFO_DIRECTORY).list().length == 5;
    }
    
    public static void resetGame(){
        if (Gdx.files.local(SAVE_INFO_DIRECTORY).exists()){
            // Deleting the whole directory makes existsSaveGame return false until all five files
            // are saved again.
            Gdx.files.local(SAVE_INFO_DIRECTORY).deleteDirectory();
        }
    }
    
    //================== UTILITIES ==================

    public static void updateDialogsFile(Map<String, FrameList> frameList, Map<String, SequenceAlternatives> sequenceAlternativesMap, Map<String, DialogList> dialogLists) throws IOException {

        // Only FileNotFoundException is caught here; any other IOException goes to the caller
        // through the throws clause.
        try{
            Set<String> dialogLines;
            Set<String> dialogLinesNoSpeakers;

            //Existent dialog lines are loaded when the collection file already exist.
            if (Paths.get(INFO_DIALOG_COLLECTION_PATH).toFile().exists()){
                // LinkedHashSet keeps the file's line order and drops duplicates; the second file
                // is read only when the first one exists.
                dialogLines = new LinkedHashSet<>(Files.readAllLines(Paths.get(INFO_DIALOG_COLLECTION_PATH)));
                dialogLinesNoSpeakers = new LinkedHashSet<>(Files.readAllLines(Paths.get(INFO_DIALOG_COLLECTION_NS_PATH)));
                // Old contents now live in the sets and are written out again in full at the end.
                Paths.get(INFO_DIALOG_COLLECTION_PATH).toFile().delete();
                Paths.get(INFO_DIALOG_COLLECTION_NS_PATH).toFile().delete();
            }else{
                dialogLines = new LinkedHashSet<>();
                dialogLinesNoSpeakers = new LinkedHashSet<>();
            }



            //Cutscenes
            for(FrameList frameListObject : frameList.values()){
                for(FrameData frame : frameListObject.getFrameList()){
                    for(String line : frame.getText()){
                        //Avoid repeated lines.
                        if(!line.isEmpty() && !dialogLinesNoSpeakers.contains(line)){
                            // Cutscene text is always credited to the speaker "agatha".
                            dialogLines.add("agatha/"+line);
                            dialogLinesNoSpeakers.add(line);
                        }
                    }
                }
            }

            //Sequences
            for(SequenceAlternatives sequenceAlternativesObject : sequenceAlternativesMap.values()){
                for(Sequence sequence : sequenceAlternativesObject.getSequenceAlternatives()){
                    for(SequenceComponent sequenceComponent : sequence.getComponents()){
                        for(SequenceAction sequenceAction : sequenceComponent.getSequenceActionList()){
                            // Actions without a dialog list are skipped; for the rest, the entity
                            // that runs the action is used as the speaker.
                            DialogList dialogList = sequenceAction.getDialogList();
                            if(dialogList != null){
                                for(Dialog dialog : dialogList.getDialogList()){
                                    addDialogLines(dialogLines, dialogLinesNoSpeakers, dialog, sequenceAction.getEntityName());
                                }
                            }
                        }
                    }
                }

            }

            //Dialogs
            for(DialogList dialogListObject : dialogLists.values()){
                for(Dialog dialog : dialogListObject.getDialogList()){
                    // Standalone dialogs use their own speaker field.
                    addDialogLines(dialogLines, dialogLinesNoSpeakers, dialog, dialog.getSpeaker());
                }
            }

            // Lines are written in insertion order: lines from the earlier files first, then new
            // cutscene, sequence and dialog lines.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(INFO_DIALOG_COLLECTION_PATH)));
            PrintWriter outNoSpeakers = new PrintWriter(new BufferedWriter(new FileWriter(INFO_DIALOG_COLLECTION_NS_PATH)));

            for(String line : dialogLines){
                out.println(line);
            }

            for(String line : dialogLinesNoSpeakers){
                outNoSpeakers.println(line);
            }

            out.close();
            outNoSpeakers.close();

        }catch (FileNotFoundException e){
            // A missing directory or a file that cannot be opened ends the update after logging;
            // anything already deleted above is not restored.
            Gdx.app.log("DIALOG FILE UPDATE", "Dialog file does not exist.");
            e.printStackTrace();
        }
    }

    /**
     * Recursive walk of a dialog tree: idea text goes under "agatha", alternative messages under
     * the given speaker, options recurse with "agatha" and responses recurse with the dialog's
     * response speaker. Both sets are updated together so the unprefixed set always mirrors the
     * prefixed one.
     */
    private static void addDialogLines(Set<String> dialogFileLines, Set<String> dialogLinesNoSpeakers, Dialog dialog, String speaker){
        // A line reached again from another dialog or speaker is skipped because the no-speaker
        // set already has it.
        if(dialog.getIdea() != null && !dialogLinesNoSpeakers.contains(dialog.getIdea())){
            dialogFileLines.add("agatha/"+dialog.getIdea());
            dialogLinesNoSpeakers.add(dialog.getIdea());
        }
        if(dialog.getDialogAlternatives() != null) {
            for (DialogAlternative dialogAlternative : dialog.getDialogAlternatives()) {
                for (String line : dialogAlternative.getMessages()) {
                    if(!dialogLinesNoSpeakers.contains(line)){
                        dialogFileLines.add(speaker+"/"+line);
                        dialogLinesNoSpeakers.add(line);
                    }
                }
            }
        }
        if(dialog.getOptions() != null) {
            for (Dialog option : dialog.getOptions()) {
                // Options are recursed with "agatha" as the speaker, whatever speaker the parent
                // dialog had.
                addDialogLines(dialogFileLines, dialogLinesNoSpeakers, option, "agatha");
            }
        }
        if(dialog.getResponses() != null){
            for (Dialog response : dialog.getResponses()){
                // Responses take the parent's response speaker and may have nested options and
                // responses of their own.
                addDialogLines(dialogFileLines, dialogLinesNoSpeakers, response, dialog.getResponseSpeaker());
            }
        }
    }

}
