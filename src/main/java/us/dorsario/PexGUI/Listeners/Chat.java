/*
 * Finishes text entry for the editors. While a player has a mode in PexGUI.currentMode, their chat
 * line is cancelled and its first word is handled in one of two ways: "done" ends the session, and
 * anything else becomes an argument to a pex command chosen by the mode. After each command the
 * matching Menus view is redrawn, so the typed entry shows in the listing. The mode, target user
 * and target group are read from the static maps that Menus fills when a menu item is clicked.
 */
package us.dorsario.PexGUI.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

import us.dorsario.PexGUI.PexGUI;

public class Chat implements Listener {
	String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "PexGUI" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
	String header = ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "---------------" + ChatColor.DARK_GRAY + " [" + ChatColor.RED + "PexGUI" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "---------------";
	String footer = ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "--------------------------------------";
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		if (PexGUI.currentMode.containsKey(p)) {
			e.setCancelled(true);
			// Only the first space-separated word is kept, so "build.place extra" adds just
			// build.place. The event's message field carries that word into the task.
			e.setMessage(e.getMessage().split(" ")[0]);
			// The chat event is fired off the main thread, so the rest runs there as a task: the
			// pex commands and the editor maps are only touched on the main thread, in typed order.
			new BukkitRunnable() {
				public void run() {
					// The mode is read inside the task, on the main thread, so it reflects any
					// click handled between the chat line and the task.
					String mode = PexGUI.currentMode.get(p);
			
					// The match ignores case, so "DONE" also exits.
					if (e.getMessage().equalsIgnoreCase("done")) {
						PexGUI.currentMode.remove(p);
						// Ten blank lines push earlier chat out of view before the closing block.
						for (int i = 0; i < 10; i++) {
							p.sendMessage("");
						}
				
						p.sendMessage(header);
						// User modes drop currentUser and group modes drop currentGroup; the mode
						// entry was already removed above. Each change was sent as a pex command
						// as it was typed, which is why this step only reports it as saved.
						if (mode.equals("UserPermissions")) {
							Player t = PexGUI.currentUser.get(p);
							PexGUI.currentUser.remove(p);
							p.sendMessage(ChatColor.GRAY +  " You have exited the user editor.");
							p.sendMessage(ChatColor.GRAY +  " Permissions for user '" + t.getName() + "' have been saved.");
						} else if (mode.equals("UserGroups")) {
							Player t = PexGUI.currentUser.get(p);
							PexGUI.currentUser.remove(p);
							p.sendMessage(ChatColor.GRAY +  " You have exited the user editor.");
							p.sendMessage(ChatColor.GRAY +  " Groups for user '" + t.getName() + "' have been saved.");
						} else if (mode.equals("GroupGroups")) {
							PexGUI.currentGroup.remove(p);
							p.sendMessage(ChatColor.GRAY +  " You have exited the group editor.");
							p.sendMessage(ChatColor.GRAY +  " Groups have been saved.");
						} else if (mode.equals("GroupPermissions")) {
							PexGUI.currentGroup.remove(p);
							p.sendMessage(ChatColor.GRAY +  " You have exited the group editor.");
							p.sendMessage(ChatColor.GRAY +  " Group have been saved.");
						}
						p.sendMessage(footer);
				
						return;
					}
			
					if (mode.equals("UserPermissions")) {
						Player t = PexGUI.currentUser.get(p);
						// The command is dispatched as the editing player, not the console, so pex
						// checks that player's own rights for it.
						Bukkit.dispatchCommand(p, "pex user " + t.getName() + " add " + e.getMessage());
						Menus.modifyUserPermissions(p);
					} else if (mode.equals("UserGroups")) {
						Player t = PexGUI.currentUser.get(p);
						Bukkit.dispatchCommand(p, "pex user " + t.getName() + " group add " + e.getMessage());
						Menus.modifyUserGroups(p);
					} else if (mode.equals("GroupGroups")) {
						// In this mode the typed word is the name of a new group, not a
						// permission.
						Bukkit.dispatchCommand(p, "pex group " + e.getMessage() + " create");
						Menus.modifyGroupGroups(p);
					} else if (mode.equals("GroupPermissions")) {
						Bukkit.dispatchCommand(p, "pex group " + PexGUI.currentGroup.get(p) + " add " + e.getMessage());
						Menus.modifyGroupPermissions(p);
					}			
				}
			}.runTask(PexGUI.plugin);
		}		
	}
	
}
