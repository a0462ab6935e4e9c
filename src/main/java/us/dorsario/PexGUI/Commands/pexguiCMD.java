/*
 * Handles the pexgui and pg commands. A player holding the "*" node can open the groups menu, open
 * the user menu for a named online player, or get a usage listing. Opening each menu is handed to
 * the Groups and User classes.
 */
package us.dorsario.PexGUI.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import us.dorsario.PexGUI.Menus.Groups;
import us.dorsario.PexGUI.Menus.User;

public class pexguiCMD implements CommandExecutor {
	/**
	 * Chat prefix for one-line replies; header and footer frame the multi-line blocks.
	 */
	String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "PexGUI" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
	String header = ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "---------------" + ChatColor.DARK_GRAY + " [" + ChatColor.RED + "PexGUI" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "---------------";
	String footer = ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "--------------------------------------";
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("pexgui") || cmd.getName().equalsIgnoreCase("pg")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				PermissionUser user = PermissionsEx.getUser(p);
				// Only players holding the wildcard node get past here. Returning false also makes
				// Bukkit print the command's usage text from the plugin description.
				if (!user.has("*")) {
					p.sendMessage(prefix + "Sorry, you don't have permission to use PexGUI.");
					return false;
				}
				// Exactly one argument selects a menu. No argument, or two or more, falls through
				// to the help listing, so "/pexgui groups extra" shows help.
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("groups")) {
						Groups.menu(p);
					} else {
						// Any argument other than groups is taken as a player name. The getPlayer
						// lookup runs twice: once to reject offline names, and once to pass the
						// target to the menu.
						if (Bukkit.getServer().getPlayer(args[0]) == null) {
							p.sendMessage(prefix + "Player '" + args[0] + "' is not online.");
						} else {
							User.menu(p, Bukkit.getServer().getPlayer(args[0]));					
						}
					}
				} else {
					helpMenu(p);
				}
			} else {
				sender.sendMessage("[PexGUI] Sorry, you must be a player to access the PexGUI command.");
			}
		}
		return true;
	}
	
	public void helpMenu(Player p) {
		p.sendMessage(header);
		p.sendMessage(ChatColor.RED + "PexGUI usage:");
		p.sendMessage(ChatColor.GRAY + " /pexgui groups - Administrate groups.");
		p.sendMessage(ChatColor.GRAY + " /pexgui [username] - Administrate user.");
		p.sendMessage(footer);
	}
}
