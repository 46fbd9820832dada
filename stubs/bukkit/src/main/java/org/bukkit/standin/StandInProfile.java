// Stand-in for CraftBukkit's player profile and its textures: a skin URL.
package org.bukkit.standin;

import java.net.URL;

import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class StandInProfile implements PlayerProfile, PlayerTextures {
    private URL skin = null;

    @Override
    public PlayerTextures getTextures() {
        return this;
    }

    @Override
    public void setTextures(final PlayerTextures textures) {
        // Copies only the skin; Bukkit's textures also carry a cape.
        this.skin = ((StandInProfile) textures).skin;
    }

    @Override
    public void setSkin(final URL skin) {
        this.skin = skin;
    }

    @Override
    public String toString() {
        return "skin=" + this.skin;
    }
}
