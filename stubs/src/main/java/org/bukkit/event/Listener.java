// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.event;

public interface Listener {
}
