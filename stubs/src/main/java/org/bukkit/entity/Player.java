// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	void chat(String message);
}
