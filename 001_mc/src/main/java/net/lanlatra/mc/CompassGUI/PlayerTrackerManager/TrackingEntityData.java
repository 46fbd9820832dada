/*
 * Snapshot of a tracked entity's name, baby state and optional custom name, so messages can still
 * name it after the entity is gone.
 */
package net.lanlatra.mc.CompassGUI.PlayerTrackerManager;

public class TrackingEntityData {
    
    public String name = null;
    public boolean isBaby = false;
    /**
     * Null means no custom name, so the name field is used instead.
     */
    public String customName = null;
    
    public TrackingEntityData(boolean isBaby) {
        this.isBaby = isBaby;
    }
    
    public TrackingEntityData(String name, boolean isBaby) {
        this.name = name;
        this.isBaby = isBaby;
    }
    
    public TrackingEntityData(String name, boolean isBaby, String customName) {
        this.name = name;
        this.isBaby = isBaby;
        this.customName = customName;
    }
    
}
