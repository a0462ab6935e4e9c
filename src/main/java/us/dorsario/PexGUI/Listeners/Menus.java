/*
 * Drives the chest menus and the chat-based editor views. Clicks in a "User:" or "Groups"
 * inventory are cancelled so items cannot be taken, and the clicked item's display name picks the
 * action. That action either wipes a user's PEX data or records an editor mode (and group) for the
 * player and draws the matching view. Each modify method reads its target from the PexGUI maps and
 * prints one clickable tellraw line per entry; clicking a line runs the pex remove or delete
 * command. Chat and Command call the same methods to redraw after a change.
 */
package us.dorsario.PexGUI.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import us.dorsario.PexGUI.PexGUI;

public class Menus implements Listener {
	String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.RED + "PexGUI" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
	static String header = ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "---------------" + ChatColor.DARK_GRAY + " [" + ChatColor.RED + "PexGUI" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "---------------";
	static String footer = ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "--------------------------------------";
	/**
	 * Fetched once, when the class loads. PexGUI registers this listener only after confirming
	 * PermissionsEx is present.
	 */
	static PermissionManager pm = PermissionsEx.getPermissionManager();
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Empty slots, items without meta and items without a display name are ignored, so the
		// getDisplayName().equals calls below never run on null.
		if (e.getCurrentItem() == null) {return;}
		if (e.getCurrentItem().getItemMeta() == null) {return;}
		if (e.getCurrentItem().getItemMeta().getDisplayName() == null) {return;}
		Player p = (Player) e.getWhoClicked();
		
		// The title is matched as a substring, so every user menu matches whatever name follows
		// the prefix. The target player is the one stored in currentUser when that menu was
		// opened.
		if (e.getInventory().getName().contains("§cUser: §7")) {
			e.setCancelled(true);
			Player t = PexGUI.currentUser.get(p);
			PermissionUser user = PermissionsEx.getUser(t);
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§4§lDelete User")) {
				// Groups, permissions and timed permissions are each removed one entry at a time.
				// The menu then closes without setting a mode, so no chat session starts.
				for (String group : user.getGroupsNames()) {user.removeGroup(group);} // Remove Groups
				for (String permission : user.getPermissions(null)) {user.removePermission(permission);} // Remove Permissions
				for (String timedpermission : user.getTimedPermissions(null)) {user.removeTimedPermission(timedpermission, null);} // Remove Timed Permissions
				p.closeInventory();
				p.sendMessage(prefix + "All PEX data for player '" + t.getName() + "' has been deleted.");
				return;
			}
			
			// Closing the inventory first leaves chat visible. The mode is stored before drawing,
			// so Chat routes this player's next line to the permission editor.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lUser Permissions §7<Click to modify>")) {
				p.closeInventory();
				PexGUI.currentMode.put(p, "UserPermissions");
				modifyUserPermissions(p);
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lUser Groups §7<Click to modify>")) {
				p.closeInventory();
				PexGUI.currentMode.put(p, "UserGroups");
				modifyUserGroups(p);
			}
		} else if (e.getInventory().getName().equals("§cGroups")) {
			e.setCancelled(true);
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§c§lAll Groups §7<Click to modify>")) {
				p.closeInventory();
				PexGUI.currentMode.put(p, "GroupGroups");
				modifyGroupGroups(p);
			} else if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§c§lGroup: ")) {
				p.closeInventory();
				// The group name is the second word once colours are stripped. For example,
				// "§c§lGroup: admin" strips to "Group: admin" and splits to "admin"; only the
				// first word of a name with spaces survives.
				String group = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).split(" ")[1];
				// The group is stored before the view is drawn, because modifyGroupPermissions and
				// later Chat commands read it from currentGroup.
				PexGUI.currentGroup.put(p, group);
				PexGUI.currentMode.put(p, "GroupPermissions");
				modifyGroupPermissions(p);
			}
		}
	}
	
	/**
	 * Lists the permissions of the user in currentUser. Each line's click runs "/pex user <name>
	 * remove <permission>" as the clicking player, and the footer explains how to add entries or
	 * finish.
	 */
	public static void modifyUserPermissions(Player p) {
		Player t = PexGUI.currentUser.get(p);
		PermissionUser user = PermissionsEx.getUser(t);
		for (int i = 0; i < 10; i++) {p.sendMessage("");} // Clear screen
		p.sendMessage(header);
		for (String permission : user.getPermissions(null)) {
			// The leading space in the text field indents each entry to line up with the plain
			// help lines.
			final String json = "[{\"text\":\" " + permission + "\",\"color\":\"gray\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/pex user " + t.getName() + " remove " + permission + "\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"Click to remove this permission.\",\"color\":\"gray\"}]}}}]";
			// tellraw is run by the console sender, so the editing player needs no permission for
			// it.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " " + json);
		}
		p.sendMessage(footer);
		p.sendMessage(ChatColor.RED + " Currently modifying: " + t.getName());
		p.sendMessage(ChatColor.GRAY + " Click a permission to remove it.");
		p.sendMessage(ChatColor.GRAY + " Enter a permission in chat to add it.");
		p.sendMessage(ChatColor.RED + " Type 'done' once finished.");
		p.sendMessage(footer);
	}
	
	/**
	 * Same layout as the permission view, but lists getGroupsNames(null) and removes through "pex
	 * user <name> group remove <group>".
	 */
	public static void modifyUserGroups(Player p) {
		Player t = PexGUI.currentUser.get(p);
		PermissionUser user = PermissionsEx.getUser(t);
		for (int i = 0; i < 10; i++) {p.sendMessage("");} // Clear screen
		p.sendMessage(header);
		for (String group : user.getGroupsNames(null)) {
			final String json = "[{\"text\":\" " + group + "\",\"color\":\"gray\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/pex user " + t.getName() + " group remove " + group + "\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"Click to remove this group.\",\"color\":\"gray\"}]}}}]";
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " " + json);
		}
		p.sendMessage(footer);
		p.sendMessage(ChatColor.RED + " Currently modifying: " + t.getName());
		p.sendMessage(ChatColor.GRAY + " Click a group to remove it.");
		p.sendMessage(ChatColor.GRAY + " Enter a group in chat to add it.");
		p.sendMessage(ChatColor.RED + " Type 'done' once finished.");
		p.sendMessage(footer);
	}
	
	/**
	 * Lists every group the manager knows. Clicking a line deletes the whole group, and Chat
	 * creates a group from a typed name.
	 */
	public static void modifyGroupGroups(Player p) {
		for (int i = 0; i < 10; i++) {p.sendMessage("");} // Clear screen
		p.sendMessage(header);
		for (String group : pm.getGroupNames()) {
			final String json = "[{\"text\":\" " + group + "\",\"color\":\"gray\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/pex group " + group + " delete\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"Click to remove this group.\",\"color\":\"gray\"}]}}}]";
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " " + json);
		}
		p.sendMessage(footer);
		p.sendMessage(ChatColor.RED + " Currently modifying groups.");
		p.sendMessage(ChatColor.GRAY + " Click a group to delete it.");
		p.sendMessage(ChatColor.GRAY + " Enter a group in chat to create it.");
		p.sendMessage(ChatColor.RED + " Type 'done' once finished.");
		p.sendMessage(footer);
	}
	
	/**
	 * Reads the group name from currentGroup. The group is looked up through pm on every redraw,
	 * so changes made by pex commands show up.
	 */
	public static void modifyGroupPermissions(Player p) {
		String t = PexGUI.currentGroup.get(p);
		for (int i = 0; i < 10; i++) {p.sendMessage("");} // Clear screen
		p.sendMessage(header);
		for (String permission : pm.getGroup(t).getPermissions(null)) {
			final String json = "[{\"text\":\" " + permission + "\",\"color\":\"gray\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/pex group " + t + " remove " + permission + "\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"Click to remove this permission.\",\"color\":\"gray\"}]}}}]";
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " " + json);
		}
		p.sendMessage(footer);
		p.sendMessage(ChatColor.RED + " Currently modifying: " + PexGUI.currentGroup.get(p));
		p.sendMessage(ChatColor.GRAY + " Click a permission to remove it.");
		p.sendMessage(ChatColor.GRAY + " Enter a permission in chat to add it.");
		p.sendMessage(ChatColor.RED + " Type 'done' once finished.");
		p.sendMessage(footer);
	}
}
