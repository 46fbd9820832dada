// Stand-in for Fabric Loader's ModContainer: a loaded mod and its metadata.
package net.fabricmc.loader.api;

public final class ModContainer {
    private final ModMetadata metadata;

    public ModContainer(final ModMetadata metadata) {
        this.metadata = metadata;
    }

    public ModMetadata getMetadata() {
        return this.metadata;
    }
}
