// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit.plugin.java;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
	/** The name from plugin.yml, set by the stand-in host when it loads the plug-in. */
	public String name;

	public Logger getLogger() {
		return new Logger(name, null) {
			public void log(LogRecord record) {
				((StandInServer) getServer()).print("[" + name + "] " + record.getMessage());
			}
		};
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return ((StandInServer) getServer()).commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
