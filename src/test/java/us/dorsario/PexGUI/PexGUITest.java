/*
 * Drives the PexGUI plugin end to end through a StandInServer that enables PermissionsEx and then
 * loads the plugin from target/classes, and checks the exact lines that players and the console
 * receive. JUnit builds a new instance for each test, so every test gets a new server and the
 * constructor's setup. Lines go in through run, which also runs twenty ticks, so scheduled work
 * has finished before the output is read; onNextTick holds those ticks back to show that editor
 * redraws come one tick late. Permission data sits in one PermissionManager per JVM, and each
 * server that enables PermissionsEx empties it.
 */
package us.dorsario.PexGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import standin.StandInServer;

/** Each job from its start, through the stand-in server that loads PexGUI by its plugin.yml. */
public class PexGUITest {
	/**
	 * Line that an editor redraw sends to admin; the tests look for it to tell that a redraw
	 * happened.
	 */
	private static final String HEADER = "[admin] --------------- [PexGUI] ---------------";
	private final StandInServer server = new StandInServer("target/classes", true);
	private final PermissionManager pex = PermissionsEx.getPermissionManager();

	/**
	 * Setup for every test: admin holds *, mods holds essentials.kick, and bob holds
	 * essentials.fly and is in mods. bob must send a line once, because a player exists only after
	 * a line names them; a player who does not exist is reported as not online and gets no chat.
	 */
	public PexGUITest() throws Exception {
		run("console pex user admin add *", "console pex group mods create", "console pex group mods add essentials.kick",
				"console pex user bob add essentials.fly", "console pex user bob group add mods", "bob hi");
	}

	/** Feeds lines as the start command does and returns what they printed. */
	private List<String> run(String... lines) {
		int from = server.output.size();
		for (String line : lines)
			server.line(line);
		return since(from);
	}

	/** What the server printed from that output line on. */
	private List<String> since(int from) {
		// The result is a copy because a subList view of output would fail once later lines are
		// printed.
		return new ArrayList<>(server.output.subList(from, server.output.size()));
	}

	@Test
	public void enablesWithPermissionsExAndAnswersBothCommands() {
		assertTrue(server.output.contains("[PexGUI] PexGUI has successfully initialized."));
		assertTrue(run("admin /pexgui").contains("[admin] PexGUI usage:"));
		assertTrue(run("admin /pg").contains("[admin] PexGUI usage:"));
	}

	@Test
	public void disablesItselfWithoutPermissionsEx() throws Exception {
		// Building this server points Bukkit at it, and only PexGUI is enabled here.
		StandInServer bare = new StandInServer("target/classes", false);
		assertEquals(Arrays.asList("[PexGUI] PexGUI failed to initialize. Dependency 'PermissionsEX' is missing.",
				"[PexGUI] PermissionsEX can be found here: http://dev.bukkit.org/bukkit-plugins/permissionsex/"), bare.output);
		// Index 2 follows the two init lines; "Unknown command." means that no executor was set
		// for pexgui.
		bare.line("admin /pexgui groups");
		assertEquals("[admin] Unknown command.", bare.output.get(2));
	}

	@Test
	public void refusesConsoleAndPlayersWithoutStarAndHelpsOnOtherArguments() {
		assertEquals(Arrays.asList("[CONSOLE] [PexGUI] Sorry, you must be a player to access the PexGUI command."), run("console pexgui groups"));
		// The plugin returned false, so the server adds the usage line, with <command> replaced by
		// the typed label pg.
		assertEquals(Arrays.asList("[bob] [PexGUI] Sorry, you don't have permission to use PexGUI.", "[bob] /pg groups|<player>"), run("bob /pg groups"));
		assertTrue(run("admin /pexgui").contains("[admin]  /pexgui [username] - Administrate user."));
		assertTrue(run("admin /pexgui groups bob").contains("[admin]  /pexgui groups - Administrate groups."));
		// carol has sent no line, so no player by that name exists.
		assertEquals(Arrays.asList("[admin] [PexGUI] Player 'carol' is not online."), run("admin /pexgui carol"));
	}

	@Test
	public void groupsMenuListsEveryGroupWithItsPermissions() {
		run("console pex group admins create");
		// Group names come sorted (admins before mods): all of them on slot 4, then one per slot
		// from 9. admins has no permissions, so nothing follows the bar.
		assertEquals(Arrays.asList("[admin] opened \"Groups\" (18 slots)", "  4: All Groups <Click to modify> | admins, mods",
				"  9: Group: admins <Click to modify> | ", "  10: Group: mods <Click to modify> | essentials.kick"), run("admin /pexgui groups"));
	}

	@Test
	public void groupsMenuFillsItsLastSlotAndDropsGroupsBeyondIt() {
		// g10 to g53 are 44 groups; with mods that makes 45, which fill slots 9 to 53. mods sorts
		// after every gN name, so it lands in slot 53 of a 54-slot menu.
		for (int i = 10; i < 54; i++)
			run("console pex group g" + i + " create");
		List<String> menu = run("admin /pexgui groups");
		assertEquals("[admin] opened \"Groups\" (54 slots)", menu.get(0));
		assertEquals("  53: Group: mods <Click to modify> | essentials.kick", menu.get(menu.size() - 1));
		// z sorts after mods and would need slot 54, so the last open still ends with mods.
		menu = run("admin /pexgui groups", "console pex group z create", "admin /pexgui groups");
		assertEquals("  53: Group: mods <Click to modify> | essentials.kick", menu.get(menu.size() - 1));
	}

	@Test
	public void userMenuShowsGroupsPermissionsAndDelete() {
		// Lore lines are joined with ", " here, so the blank lore line shows as ", , ".
		assertEquals(Arrays.asList("[admin] opened \"User: bob\" (18 slots)", "  0: User Groups <Click to modify> | mods",
				"  1: User Permissions <Click to modify> | essentials.fly",
				"  8: Delete User | This will remove all PEX data, for the user 'bob'., , WARNING: This isn't reversable."), run("admin /pg bob"));
	}

	@Test
	public void deleteUserRemovesAllTheirData() {
		// A second permission and a timed one make the delete clear all three lists.
		run("console pex user bob add essentials.home", "console pex user bob timed add essentials.tp", "admin /pexgui bob");
		// The menu closes before the confirmation, and no taken line appears, so the click was
		// cancelled.
		assertEquals(Arrays.asList("[admin] closed \"User: bob\"", "[admin] [PexGUI] All PEX data for player 'bob' has been deleted."), run("admin click 8"));
		PermissionUser bob = pex.getUser("bob");
		assertTrue(bob.getPermissions(null).isEmpty() && bob.getGroupNames().isEmpty() && bob.getTimedPermissions(null).isEmpty());
	}

	/** Feeds a line, checks that it prints nothing before the next tick, and returns what that tick printed. */
	private List<String> onNextTick(String line) {
		int from = server.output.size();
		// handle runs no ticks, so any line printed now would come before the next tick.
		server.handle(line);
		assertEquals(from, server.output.size());
		// schedule stores tick plus delay, and tick() increments before comparing. At tick 40, for
		// example, a task with delay 0 is stored as 40 and runs when this call moves to 41.
		server.tick();
		return since(from);
	}

	/** Opens an editor by a click, types a word with a second one after it (applied on the next tick), then leaves with "DONE". */
	private void edit(String open, int slot, String word, String clickCommand, String saved) {
		run(open);
		// The editor shows each existing entry with a tellraw click command that removes it,
		// printed as JSON.
		assertTrue(run("admin click " + slot).stream().anyMatch(line -> line.contains("\"value\":\"" + clickCommand + "\"")));
		// Only the first word is applied; the lists the tests expect hold no "extra".
		List<String> redrawn = onNextTick("admin " + word + " extra");
		assertTrue(redrawn.contains(HEADER) && redrawn.stream().anyMatch(line -> line.contains("\"text\":\" " + word + "\"")));
		// No line for bob means the typed chat was cancelled, not broadcast.
		assertTrue(redrawn.stream().noneMatch(line -> line.startsWith("[bob]")));
		assertTrue(run("admin DONE").contains("[admin]  " + saved));
		// Chat reaches bob again, so DONE ended the editing.
		assertTrue(run("admin hello").contains("[bob] <admin> hello"));
	}

	@Test
	public void userPermissionsEditorAddsTypedPermission() {
		edit("admin /pexgui bob", 1, "essentials.home", "/pex user bob remove essentials.fly", "Permissions for user 'bob' have been saved.");
		assertEquals(Arrays.asList("essentials.fly", "essentials.home"), pex.getUser("bob").getPermissions(null));
	}

	@Test
	public void userGroupsEditorAddsTypedGroup() {
		edit("admin /pexgui bob", 0, "admins", "/pex user bob group remove mods", "Groups for user 'bob' have been saved.");
		// admins need not exist as a group, because this manager keeps user groups as plain names.
		assertEquals(Arrays.asList("mods", "admins"), pex.getUser("bob").getGroupNames());
	}

	@Test
	public void groupListEditorCreatesTypedGroup() {
		edit("admin /pexgui groups", 4, "admins", "/pex group mods delete", "Groups have been saved.");
		// getGroupNames is sorted, so the new admins comes first.
		assertEquals(Arrays.asList("admins", "mods"), new ArrayList<>(pex.getGroupNames()));
	}

	@Test
	public void groupPermissionsEditorAddsTypedPermission() {
		edit("admin /pexgui groups", 9, "essentials.ban", "/pex group mods remove essentials.kick", "Group have been saved.");
		assertEquals(Arrays.asList("essentials.kick", "essentials.ban"), pex.getGroup("mods").getPermissions(null));
	}

	@Test
	public void pexCommandRedrawsEachEditorOneTickLater() {
		// Rows run in order and each removal stays. The group permission row needs mods, so
		// deleting mods comes last.
		String[][] modes = { { "bob", "1", "/pex user bob remove essentials.fly" }, { "bob", "0", "/pex user bob group remove mods" },
				{ "groups", "9", "/pex group mods remove essentials.kick" }, { "groups", "4", "/pex group mods delete" } };
		for (String[] mode : modes) {
			run("admin /pexgui " + mode[0], "admin click " + mode[1]);
			List<String> redrawn = onNextTick("admin " + mode[2]);
			// The typed command must be gone from the redraw, because its entry no longer exists.
			assertTrue(redrawn.contains(HEADER) && redrawn.stream().noneMatch(line -> line.contains(mode[2])));
			run("admin DONE");
		}
	}

	@Test
	public void menuClicksAreCancelledAndOtherClicksChangeNothing() {
		run("admin /pexgui groups");
		// No taken line means the menu click was cancelled.
		assertTrue(run("admin click 4").stream().noneMatch(line -> line.contains("took")));
		run("admin DONE", "admin /pexgui bob");
		// Clicking an empty slot prints nothing.
		assertEquals(Arrays.asList(), run("admin click 13"));
		assertTrue(run("admin click 1").stream().noneMatch(line -> line.contains("took")));
		run("admin DONE");
		// An item named like the slot 4 button, in a chest titled Chest, is taken normally, so the
		// item's name alone does not make a click a menu click.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		ItemStack item = new ItemStack(Material.PAPER);
		item.getItemMeta().setDisplayName("\u00A7c\u00A7lAll Groups \u00A77<Click to modify>");
		chest.setItem(0, item);
		server.players.get("admin").openInventory(chest);
		assertEquals(Arrays.asList("[admin] took the item in slot 0"), run("admin click 0"));
	}

	@Test
	public void stopClosesOpenMenusOnly() {
		// carol joins with this line after getting *, so she may open bob's menu; bob opens none.
		run("console pex user carol add *", "carol /pexgui bob", "admin /pexgui groups");
		int from = server.output.size();
		// stop disables PexGUI before PermissionsEx. closeInventory prints only for a player whose
		// open inventory is not their own, so bob adds no line.
		server.stop();
		assertEquals(Arrays.asList("[carol] closed \"User: bob\"", "[admin] closed \"Groups\""), since(from));
	}
}
