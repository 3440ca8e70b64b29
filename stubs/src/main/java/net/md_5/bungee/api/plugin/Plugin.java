// BungeeCord stand-in.
package net.md_5.bungee.api.plugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;

public class Plugin {

	private ProxyServer proxy;
	private PluginDescription description;
	private final ExecutorService executorService = Executors.newCachedThreadPool();

	void init(ProxyServer proxy, PluginDescription description) {
		this.proxy = proxy;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public ProxyServer getProxy() {
		return proxy;
	}

	public PluginDescription getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public ExecutorService getExecutorService() {
		return executorService;
	}
}
