// Stand-in for the Bukkit API type of this name.
package org.bukkit.plugin;

public interface Plugin {
}
