// BungeeCord stand-in.
package net.md_5.bungee.api.plugin;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;

public class PluginManager {

	private final ProxyServer proxy;
	private Map<String, Plugin> plugins = new HashMap<>();
	private Map<String, Command> commandMap = new HashMap<>();
	private Multimap<Plugin, Command> commandsByPlugin = ArrayListMultimap.create();
	private Multimap<Plugin, Listener> listenersByPlugin = ArrayListMultimap.create();
	private final Collection<File> toLoad = new ArrayList<>();

	public PluginManager(ProxyServer proxy) {
		this.proxy = proxy;
	}

	public void registerCommand(Plugin plugin, Command command) {
		// Ignores plugin and leaves commandsByPlugin empty; BungeeCord also records the command
		// under its plugin.
		commandMap.put(command.name, command);
	}

	public Collection<Plugin> getPlugins() {
		return plugins.values();
	}

	public void detectPlugins(File folder) {
		// Queues every entry; BungeeCord takes only .jar files.
		toLoad.addAll(Arrays.asList(folder.listFiles()));
	}

	public void loadPlugins() {
		for (File file : toLoad) {
			try {
				URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, PluginManager.class.getClassLoader());
				PluginDescription description = new PluginDescription();
				description.load(loader.findResource("plugin.yml").openStream());
				Plugin plugin = (Plugin) loader.loadClass(description.getProperty("main")).newInstance();
				plugin.init(proxy, description);
				plugins.put(description.getName(), plugin);
			} catch (Exception e) {
				System.out.println("Could not load " + file + ": " + e);
			}
		}
		toLoad.clear();
	}

	public void enablePlugins() {
		for (Plugin plugin : getPlugins()) {
			plugin.onEnable();
			System.out.println("Enabled plugin " + plugin.getDescription().getName());
		}
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commandMap.get(words[0]);
		if (command != null && command.permission != null && !sender.hasPermission(command.permission)) {
			sender.sendMessage("You do not have permission to execute this command!");
		} else if (command != null) {
			command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
		}
		return command != null;
	}
}
