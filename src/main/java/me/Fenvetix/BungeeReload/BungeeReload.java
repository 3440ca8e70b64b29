/*
 * A plugin whose class initialization creates the reloadable manager and swaps it into
 * BungeeCord's pluginManager field, then registers the breload command when enabled; notify echoes
 * messages to the console and to players with BReload.Notify.
 */
package me.Fenvetix.BungeeReload;

import java.lang.reflect.Field;

import me.Fenvetix.BungeeReload.Commands.ReloadCommand;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;

public class BungeeReload extends Plugin{

	/**
	 * Static initializers run in source order, so mgr exists before the block below installs it.
	 */
	public static BungeePluginManager mgr = new BungeePluginManager(BungeeCord.getInstance());
	
	// Replace the proxy's plugin manager with the reloadable one
	static {
		try {
			final Field f = BungeeCord.class.getDeclaredField("pluginManager");
			f.setAccessible(true);
			f.set(BungeeCord.getInstance(), mgr);
		} catch (Exception error) {
			error.printStackTrace();
		}
	}
	
	@Override
	public void onEnable() {
		this.getProxy().getPluginManager().registerCommand(this, new ReloadCommand("breload"));
	}
	
	public static void notify(String msg) {
		System.out.println(msg);
		for (ProxiedPlayer p : BungeeCord.getInstance().getPlayers()) {
			if (p.hasPermission("BReload.Notify"))
				p.sendMessage(msg);
		}
	}
}
