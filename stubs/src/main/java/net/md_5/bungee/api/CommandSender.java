// BungeeCord stand-in.
package net.md_5.bungee.api;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
