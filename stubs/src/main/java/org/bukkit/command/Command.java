// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
