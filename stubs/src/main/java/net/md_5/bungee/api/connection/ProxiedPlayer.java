// BungeeCord stand-in.
package net.md_5.bungee.api.connection;

import net.md_5.bungee.api.CommandSender;

public interface ProxiedPlayer extends CommandSender {
}
