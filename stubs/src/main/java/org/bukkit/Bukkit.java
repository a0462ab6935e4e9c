// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import standin.Menu;
import standin.StandInServer;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any server set earlier, unlike Bukkit, which throws when a server is already set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return ((StandInServer) server).players.values();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return ((StandInServer) server).dispatchCommand(sender, commandLine);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return ((StandInServer) server).console;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Menu(size, title);
	}
}
