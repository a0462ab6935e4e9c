// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
