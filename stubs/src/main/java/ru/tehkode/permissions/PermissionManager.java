// Stand-in for PermissionsEx's PermissionManager (a small working one, not the real plug-in): users
// and groups held in memory.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class PermissionManager {
	public final Map<String, PermissionUser> users = new HashMap<>();
	public final Map<String, PermissionGroup> groups = new TreeMap<>();

	public PermissionUser getUser(String name) {
		return users.computeIfAbsent(name, user -> new PermissionUser());
	}

	/** The named group, created when it does not exist yet. */
	public PermissionGroup getGroup(String name) {
		return groups.computeIfAbsent(name, group -> new PermissionGroup());
	}

	public Set<String> getGroupNames() {
		return new TreeSet<>(groups.keySet());
	}
}
