// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.command;

import java.util.List;

/** A command declared in plugin.yml; a false return from its executor shows the usage. */
public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean handled = executor.onCommand(sender, this, label, args);
        if (!handled) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
        return handled;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
