// Stand-in for PermissionsEx's PermissionUser (a small working one, not the real plug-in). Worlds are
// ignored, and every list or array handed out is a copy.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PermissionUser {
	public final List<String> permissions = new ArrayList<>();
	public final List<String> groups = new ArrayList<>();
	public final List<String> timed = new ArrayList<>();

	/** True when the user, or one of the groups it is in, holds that node. */
	public boolean has(String node) {
		if (permissions.contains(node))
			return true;
		for (String group : groups) {
			PermissionGroup held = PermissionsEx.getPermissionManager().groups.get(group);
			if (held != null && held.permissions.contains(node))
				return true;
		}
		return false;
	}

	public List<String> getPermissions(String world) {
		return new ArrayList<>(permissions);
	}

	public String[] getGroupsNames() {
		return groups.toArray(new String[0]);
	}

	public String[] getGroupsNames(String world) {
		return getGroupsNames();
	}

	public List<String> getGroupNames() {
		return new ArrayList<>(groups);
	}

	public List<String> getTimedPermissions(String world) {
		return new ArrayList<>(timed);
	}

	public void removeGroup(String group) {
		groups.remove(group);
	}

	public void removePermission(String permission) {
		permissions.remove(permission);
	}

	public void removeTimedPermission(String permission, String world) {
		timed.remove(permission);
	}
}
