/*
 * A PluginManager subclass that takes over the proxy's current plugin, command and listener
 * collections through reflection, so it can later disable every plugin, empty those collections
 * and load everything again. reload is the entry point: it calls clearPlugins, reloads modules
 * through the proxy's ModuleManager, detects, loads and enables plugins from the modules and
 * plugins folders, registers the built-in commands again, reloads the config and restarts the
 * listeners. The getField and setField helpers read and write private fields that PluginManager
 * declares.
 */
package me.Fenvetix.BungeeReload;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.command.CommandBungee;
import net.md_5.bungee.command.CommandEnd;
import net.md_5.bungee.command.CommandIP;
import net.md_5.bungee.command.CommandPerms;
import net.md_5.bungee.command.CommandReload;
import net.md_5.bungee.module.ModuleManager;

public class BungeePluginManager extends PluginManager{

	@SuppressWarnings({ "deprecation", "unchecked" })
	public BungeePluginManager(ProxyServer proxy) {
		super(proxy);
		
		// mgr is the manager installed on the proxy before this one replaces it; adopting its
		// collection objects keeps every plugin and command registered so far visible through this
		// manager.
		PluginManager mgr = proxy.getPluginManager();
		
		// Take over the current manager's plugin, command and listener collections
		try {
			this.setField("plugins", this.getField("plugins", PluginManager.class, mgr));
			this.setField("commandMap", this.getField("commandMap", PluginManager.class, mgr));
			this.setField("commandsByPlugin", this.getField("commandsByPlugin", PluginManager.class, mgr));
			this.setField("listenersByPlugin", this.getField("listenersByPlugin", PluginManager.class, mgr));
		} catch (Exception error) {
			// If one copy fails, the fields copied before it stay shared and the rest keep
			// whatever super set.
			error.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void reload() {
		// The message goes to the console and to permitted players before anything is torn down.
		BungeeReload.notify("§7[BungeeCord§7] §cReload started, some Plugins could occur Errors cause of the reload, in this case restart BungeeCord.");
		this.clearPlugins();
		System.gc();
		 try {
	            // moduleManager is a private BungeeCord field; if this fails, the method returns
	            // after clearPlugins has already run, so no plugins are loaded again.
	            ModuleManager moduleManager = (ModuleManager) this.getField("moduleManager", BungeeCord.class, BungeeCord.getInstance());
	            moduleManager.load(BungeeCord.getInstance(), new File("modules"));
	        } catch (Exception e){
	        	BungeeReload.notify("§7[BungeeCord§7] §cReload failed!");
	            e.printStackTrace();
	            return;
	        }
		 
		 // Modules are detected before plugins; both go into the same plugin map, which
		 // loadPlugins then works through.
		 this.detectPlugins(new File("modules"));
	     this.detectPlugins(new File("plugins"));
		 this.loadPlugins();
		 this.enablePlugins();
		 
		 // These commands have no owning plugin (null) and were removed when clearPlugins emptied
		 // commandMap, so they must be registered again.
		 this.registerCommand(null, new CommandReload());
		 this.registerCommand(null, new CommandEnd());
		 this.registerCommand(null, new CommandIP());
		 this.registerCommand(null, new CommandBungee());
		 this.registerCommand(null, new CommandPerms());
		 
		 BungeeCord.getInstance().config.load();
	
		 // Listeners are restarted after config.load, so they start again once the new
		 // configuration has been read.
		 BungeeCord.getInstance().stopListeners();
		 BungeeCord.getInstance().startListeners();
		 
		 BungeeReload.notify("§7[BungeeCord§7] §aReload complete!");
	}
	
	@SuppressWarnings({ "deprecation", "unchecked" })
	public void clearPlugins() {
		// The lock only excludes other code that synchronizes on this same manager.
		synchronized(this) {
            try {
	            // The copy is reversed, so plugins iterated as A, B, C are disabled as C, B, A.
	            for (Plugin plugin : Lists.reverse(new ArrayList<Plugin>(this.getPlugins())))
	            {
	                try
	                {
	                    plugin.onDisable();
	                    for (Handler handler : plugin.getLogger().getHandlers())
	                    {
	                        handler.close();
	                    }
	                } catch (Throwable t)
	                {
	                    BungeeCord.getInstance().getLogger().log(Level.SEVERE, "Exception disabling plugin " + plugin.getDescription().getName(), t);
	                }
	                // These calls run outside the inner try, so a plugin whose onDisable threw
	                // still has its tasks cancelled and its executor stopped.
	                BungeeCord.getInstance().getScheduler().cancel(plugin);
	                plugin.getExecutorService().shutdownNow();
	            }
	            
				((Map<String, Plugin>)this.getField("plugins")).clear();
				((Map<String, Command>)this.getField("commandMap")).clear();
				((Multimap<Plugin, Command>)this.getField("commandsByPlugin")).clear();
				((Multimap<Plugin, Listener>)this.getField("listenersByPlugin")).clear();
			} catch (Exception e) {
				// Reached if the loop or the in-place clears throw; those clears also empty the
				// old manager's collections, because they are the same objects.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Throws NoSuchFieldException unless PluginManager itself declares the name.
	 */
	public Object getField(String fieldname) throws Exception {
		final Field f = PluginManager.class.getDeclaredField(fieldname);
		f.setAccessible(true);
		return f.get(this);
	}
	
	public void setField(String fieldname, Object value) throws Exception {
		final Field f = PluginManager.class.getDeclaredField(fieldname);
		f.setAccessible(true);
		f.set(this, value);
	}
	
	@SuppressWarnings("rawtypes")
	public Object getField(String fieldname, Class clazz, Object instance) throws Exception {
        final Field f = clazz.getDeclaredField(fieldname);
        f.setAccessible(true);
        return f.get(instance);
    }
}
