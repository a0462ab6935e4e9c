// Stand-in for the Bukkit API type of this name.
package org.bukkit.scheduler;

public interface BukkitTask {
}
