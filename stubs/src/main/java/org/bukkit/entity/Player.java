// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
    /** The player who killed this one, or null. */
    Player getKiller();
}
