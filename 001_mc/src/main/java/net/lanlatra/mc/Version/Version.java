package net.lanlatra.mc.Version;

import org.bukkit.Bukkit;

public class Version {
	
	public static int major = 0;
	public static int minor = 0;
	public static int patch = 0;
	
	// Parse version from server
	static {
		String[] doubleSplit = Bukkit.getVersion().split("MC: ");
		String versionPart = doubleSplit[1].split("\\)")[0];
		String[] version = versionPart.split("\\.");
		
		major = Integer.parseInt(version[0]);
		minor = Integer.parseInt(version[1]);
		
		// Parse patch if it exists
		if (version.length > 2) {
			patch = Integer.parseInt(version[2]);
		}
	}
	
	/**
	 * @return whether the server version is at least the given version
	 */
	public static boolean min(int major, int minor) {
		
		if (Version.major < major) {
			return false;
		}
		
		if (Version.major > major) {
			return true;
		}
			
		if (Version.minor < minor) {
			return false;
		} 
		
		if (Version.minor > minor) {
			return true;
		}
		
		return true;
	}
	
	/**
	 * @return whether the server version is at least the given version
	 */
	public static boolean min(int major, int minor, int patch) {
		if (Version.major < major) {
			return false;
		}
		
		if (Version.major > major) {
			return true;
		}
			
		if (Version.minor < minor) {
			return false;
		} 
		
		if (Version.minor > minor) {
			return true;
		}
		
		if (Version.patch < patch) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * @return whether the server version is at most the given version
	 */
	public static boolean max(int major, int minor) {
		if (Version.major < major) {
			return true;
		} 
		
		if (Version.major > major) {
			return false;
		}
			
		if (Version.minor > minor) {
			return false;
		} 
		
		return true;
	}
	
	/**
	 * @return whether the server version is at most the given version
	 */
	public static boolean max(int major, int minor, int patch) {
		if (Version.major < major) {
			return true;
		} 
		
		if (Version.major > major) {
			return false;
		}
			
		if (Version.minor < minor) {
			return true;
		} 
		
		if (Version.minor > minor) {
			return false;
		}
		
		if (Version.patch > patch) {
			return false;
		}
		
		return true;
	}
	
}
