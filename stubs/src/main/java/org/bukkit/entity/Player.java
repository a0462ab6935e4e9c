// Stand-in for the Bukkit API type of this name (only the members that PexGUI or the stand-in host call).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	void chat(String message);
}
