// Stand-in for Fabric Loader's ModMetadata: id, name and version from fabric.mod.json.
package net.fabricmc.loader.api;

public final class ModMetadata {
    private final String id;
    private final String name;
    private final String version;

    public ModMetadata(final String id, final String name, final String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * A plain string here; Fabric Loader's getVersion returns a Version object.
     */
    public String getVersion() {
        return this.version;
    }
}
