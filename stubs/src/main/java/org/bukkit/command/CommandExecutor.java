// Stand-in for the Bukkit API type of this name (only the members that PexGUI or the stand-in host call).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
