/*
 * Parses /difficulty arguments and sends each sub-command to the DifficultyManager or
 * ConfigManager, both fetched from the plugin on every call, and completes arguments as they are
 * typed. The checks run in a fixed order: sub-command name, then permission, then reload (which
 * needs no player), then argument count, then an online player lookup. Completion first picks
 * candidates by argument position, then keeps those that start with the last word typed, ignoring
 * case.
 */
package com.calvovia.commands;

import com.calvovia.CalvoViaPlugin;
import com.calvovia.difficulty.DifficultyLevel;
import com.calvovia.difficulty.DifficultyManager;
import com.calvovia.difficulty.PlayerDifficultyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /difficulty shows the sender's own level; check, set, clear and reload need calvovia.admin. An
 * unknown sub-command returns false, so the server shows the usage from plugin.yml.
 */
public class DifficultyCommand implements CommandExecutor, TabCompleter {

    /**
     * The order here is the order tab completion offers them in.
     */
    private static final List<String> SUB_COMMANDS = List.of("check", "set", "clear", "reload");
    /**
     * Declaration order, so the error message and tab list read BEGINNER, EXPERIENCED, ADVANCED,
     * as the tests expect.
     */
    private static final List<String> LEVEL_NAMES = Arrays.stream(DifficultyLevel.values()).map(Enum::name).toList();

    private final CalvoViaPlugin plugin;

    public DifficultyCommand(CalvoViaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (sender instanceof Player player) {
                sender.sendMessage(describe(player));
            } else {
                sender.sendMessage("Name a player: /" + label + " check <player>");
            }
            return true;
        }
        // Lower-cased with Locale.ROOT so "SET" matches and locale-specific case rules cannot
        // change the letters.
        String sub = args[0].toLowerCase(Locale.ROOT);
        if (!SUB_COMMANDS.contains(sub)) {
            return false;
        }
        // Checked before reload and before the argument count, so a sender without calvovia.admin
        // gets this message even for an incomplete command.
        if (!sender.hasPermission("calvovia.admin")) {
            sender.sendMessage("You don't have permission to do that.");
            return true;
        }
        if (sub.equals("reload")) {
            plugin.getConfigManager().load();
            sender.sendMessage("CalvoVia settings reloaded.");
            return true;
        }
        // set needs player and level, check and clear only a player; "/difficulty set Alice" has
        // length 2 < 3, so it returns false and shows the usage. Extra words are ignored.
        if (args.length < (sub.equals("set") ? 3 : 2)) {
            return false;
        }
        // Exact name match among online players only; a player who has left gets the message
        // below.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null) {
            sender.sendMessage("No player named " + args[1] + " is online.");
            return true;
        }
        DifficultyManager manager = plugin.getDifficultyManager();
        switch (sub) {
            case "check" -> sender.sendMessage(describe(target));
            case "set" -> {
                // Upper-cased so "advanced" matches ADVANCED; checking LEVEL_NAMES first keeps
                // valueOf from throwing.
                String levelName = args[2].toUpperCase(Locale.ROOT);
                if (!LEVEL_NAMES.contains(levelName)) {
                    sender.sendMessage("Unknown level " + args[2] + ". Valid levels: " + String.join(", ", LEVEL_NAMES));
                    return true;
                }
                DifficultyLevel level = DifficultyLevel.valueOf(levelName);
                manager.setManualLevel(target, level);
                target.sendMessage("Your difficulty level was set to " + level + ".");
                sender.sendMessage(target.getName() + " is now locked at " + level + ".");
            }
            // Only "clear" reaches here, since reload returned earlier and the name is one of the
            // four.
            default -> {
                manager.clearManualLevel(target);
                // getLevel is read after clearing the lock, so it reports the recalculated level.
                sender.sendMessage(target.getName() + " is unlocked; recalculated level: " + manager.getLevel(target) + ".");
            }
        }
        return true;
    }

    private String describe(Player player) {
        PlayerDifficultyData data = plugin.getDifficultyManager().getData(player);
        // Locale.ROOT keeps a dot as the decimal separator; a score of 27 prints as "27.0".
        return player.getName() + ": level " + data.getLevel() + ", score " + String.format(Locale.ROOT, "%.1f", data.getScore())
                + (data.isManuallyLocked() ? ", locked" : ", not locked");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            options.addAll(SUB_COMMANDS);
        } else if (args.length == 2 && List.of("check", "set", "clear").contains(args[0].toLowerCase(Locale.ROOT))) {
            Bukkit.getOnlinePlayers().forEach(player -> options.add(player.getName()));
        } else if (args.length == 3 && args[0].equalsIgnoreCase("set")) {
            options.addAll(LEVEL_NAMES);
        }
        // After a trailing space the last word is "", which keeps every option; "adv" keeps only
        // ADVANCED.
        String typed = args[args.length - 1].toLowerCase(Locale.ROOT);
        options.removeIf(option -> !option.toLowerCase(Locale.ROOT).startsWith(typed));
        return options;
    }
}
