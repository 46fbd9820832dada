// Stand-in for Bukkit's PersistentDataType: the BYTE type the plug-in stores.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<Byte, Byte>() {
    };
}
