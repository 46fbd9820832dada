// Stand-in for Bukkit's PlayerTextures interface.
package org.bukkit.profile;

import java.net.URL;

public interface PlayerTextures {
    void setSkin(URL skin);
}
