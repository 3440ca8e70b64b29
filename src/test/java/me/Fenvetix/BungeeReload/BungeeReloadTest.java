/*
 * Tests the reload manager in BungeeReload.mgr against the stubbed proxy. The static block packs
 * plugin.yml from target/classes into plugins/BungeeReload.jar and reloads once, so a plugin is
 * loaded before any test runs. Two recording players with one permission each check who may run
 * breload, that it replaces the plugin instance and drops commands registered from outside, and
 * who is told of success or failure.
 */
package me.Fenvetix.BungeeReload;

import java.io.File;
import java.util.ArrayList;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class BungeeReloadTest {

	/**
	 * Keeps each message sent to it and grants only its one permission; creating one adds it to
	 * the proxy's player list.
	 */
	static class Player extends ArrayList<String> implements ProxiedPlayer {
		final String permission;

		Player(String permission) {
			this.permission = permission;
			BungeeCord.getInstance().getPlayers().add(this);
		}

		public void sendMessage(String message) {
			add(message);
		}

		public boolean hasPermission(String permission) {
			return permission.equals(this.permission);
		}
	}

	static final Player notified = new Player("BReload.Notify"), reloader = new Player("BReload.Reload");

	static {
		try {
			new File("plugins").mkdir();
			new ProcessBuilder("jar", "cf", "plugins/BungeeReload.jar", "-C", "target/classes", "plugin.yml").start().waitFor();
		} catch (Exception e) {
			throw new Error(e);
		}
		BungeeReload.mgr.reload();
	}

	public void testLoad() {
		assert BungeeCord.getInstance().getPluginManager() == BungeeReload.mgr;
	}

	public void testBreload() {
		BungeePluginManager manager = BungeeReload.mgr;
		manager.registerCommand(null, new Command("gone", null));
		Object before = manager.getPlugins().iterator().next();
		manager.dispatchCommand(notified, "breload");
		assert manager.getPlugins().iterator().next() == before;
		manager.dispatchCommand(reloader, "breload");
		assert manager.getPlugins().iterator().next() != before;
		assert !manager.dispatchCommand(reloader, "gone") && manager.dispatchCommand(reloader, "breload");
	}

	public void testNotify() throws Exception {
		BungeeReload.mgr.reload();
		assert notified.toString().contains("Reload complete!") && reloader.isEmpty();
		File modules = new File("modules");
		modules.delete();
		// A plain file named modules makes ModuleManager.load throw, since mkdir fails too; the
		// test expects this reload to fail and leave no plugins.
		modules.createNewFile();
		BungeeReload.mgr.reload();
		modules.delete();
		assert notified.toString().contains("Reload failed!") && BungeeReload.mgr.getPlugins().isEmpty();
		BungeeReload.mgr.reload();
	}
}
