// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {
	public BukkitTask runTask(Plugin plugin) {
		return runTaskLater(plugin, 0);
	}

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		((StandInServer) Bukkit.getServer()).schedule(this, delay);
		return new BukkitTask() {
		};
	}
}
