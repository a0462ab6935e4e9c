// Stand-in for the PermissionsEx plug-in (a small working one, not the real plug-in): one manager per
// JVM, emptied when a server enables the plug-in, and the pex command forms that PexGUI dispatches.
package ru.tehkode.permissions.bukkit;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin implements CommandExecutor {
	public static final String USAGE = "Usage: /<command> user <user> [group|timed] add|remove <name>, /<command> group <group> create|delete, /<command> group <group> add|remove <permission>";
	private static final PermissionManager manager = new PermissionManager();

	public static PermissionUser getUser(Player player) {
		return manager.getUser(player.getName());
	}

	public static PermissionManager getPermissionManager() {
		return manager;
	}

	public void onEnable() {
		manager.users.clear();
		manager.groups.clear();
		getCommand("pex").setExecutor(this);
	}

	/** Does the change that the form names; false (the host then sends the usage) for any other form. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 4 && args[0].equals("user"))
			return edit(manager.getUser(args[1]).permissions, args[2], args[3]);
		if (args.length == 5 && args[0].equals("user") && args[2].equals("group"))
			return edit(manager.getUser(args[1]).groups, args[3], args[4]);
		if (args.length == 5 && args[0].equals("user") && args[2].equals("timed"))
			return edit(manager.getUser(args[1]).timed, args[3], args[4]);
		if (args.length == 3 && args[0].equals("group") && args[2].equals("create"))
			manager.getGroup(args[1]);
		else if (args.length == 3 && args[0].equals("group") && args[2].equals("delete"))
			manager.groups.remove(args[1]);
		else if (args.length == 4 && args[0].equals("group"))
			return edit(manager.getGroup(args[1]).permissions, args[2], args[3]);
		else
			return false;
		return true;
	}

	private static boolean edit(List<String> list, String action, String value) {
		if (action.equals("add") && !list.contains(value))
			list.add(value);
		else if (action.equals("remove"))
			list.remove(value);
		return action.equals("add") || action.equals("remove");
	}
}
