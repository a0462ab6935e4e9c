// Stand-in for PermissionsEx's PermissionGroup (a small working one, not the real plug-in).
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroup {
	public final List<String> permissions = new ArrayList<>();

	public List<String> getPermissions(String world) {
		return new ArrayList<>(permissions);
	}
}
