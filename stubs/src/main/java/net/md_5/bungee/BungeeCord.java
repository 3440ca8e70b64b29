// BungeeCord stand-in.
package net.md_5.bungee;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.module.ModuleManager;

public class BungeeCord extends ProxyServer implements CommandSender {

	private static final BungeeCord instance = new BungeeCord();
	private PluginManager pluginManager = new PluginManager(this);
	private ModuleManager moduleManager = new ModuleManager();
	private final Collection<ProxiedPlayer> players = new ArrayList<>();
	public final Config config = new Config();

	public static BungeeCord getInstance() {
		return instance;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns the live list, so adding to it registers a player; BungeeCord returns an
	 * unmodifiable copy.
	 */
	public Collection<ProxiedPlayer> getPlayers() {
		return players;
	}

	public Logger getLogger() {
		return Logger.getLogger("BungeeCord");
	}

	public Scheduler getScheduler() {
		return new Scheduler();
	}

	public void startListeners() {
		System.out.println("Listeners started");
	}

	public void stopListeners() {
		System.out.println("Listeners stopped");
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	public static void main(String[] args) {
		new File("plugins").mkdir();
		instance.moduleManager.load(instance, new File("modules"));
		instance.pluginManager.detectPlugins(new File("modules"));
		instance.pluginManager.detectPlugins(new File("plugins"));
		instance.pluginManager.loadPlugins();
		instance.pluginManager.enablePlugins();
		instance.startListeners();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (!instance.pluginManager.dispatchCommand(instance, line)) {
				System.out.println("Unknown command: " + line);
			}
		}
	}

	public static class Config {
		public void load() {
			System.out.println("Config loaded");
		}
	}

	public static class Scheduler {
		/**
		 * Does nothing here, whereas BungeeCord's scheduler cancels every task of the plugin.
		 */
		public void cancel(Plugin plugin) {
		}
	}
}
