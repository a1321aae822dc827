// Stand-in for a Minecraft server's console: starts the stand-in Server with a plug-in jar and
// reads one action a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.advancement.Advancement;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.ItemStack;

public class Console {

    private static final List<String> SLOTS = List.of("head", "chest", "legs", "feet", "hand", "offhand");

    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** Runs the plug-in jar named first, with its data under plugins/ in the working directory, until stop or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Server server = new Server(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                console.handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** One console line; a name the server doesn't know is answered with one line. */
    public void handle(String line) {
        String[] words = line.split(" ");
        World world = server.getWorlds().get(0);
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> server.join(words[1]);
                case "quit" -> server.quit(player(words[1]));
                case "equip" -> player(words[1]).getInventory().setItem(slot(words[2]), new ItemStack(Material.valueOf(words[3])));
                case "enchant" -> {
                    ItemStack item = player(words[1]).getInventory().getItem(slot(words[2]));
                    if (item == null) {
                        throw new IllegalArgumentException("Nothing in " + words[2]);
                    }
                    item.addUnsafeEnchantment(Enchantment.valueOf(words[3]), Integer.parseInt(words[4]));
                }
                case "xp" -> {
                    Player player = player(words[1]);
                    player.setLevel(Integer.parseInt(words[2]));
                    server.getPluginManager().callEvent(new PlayerLevelChangeEvent(player));
                }
                case "advancement" -> {
                    Player player = player(words[1]);
                    Advancement advancement = server.getAdvancement(words[2]);
                    if (advancement == null) {
                        throw new IllegalArgumentException("No advancement " + words[2]);
                    }
                    player.getAdvancementProgress(advancement).award();
                    server.getPluginManager().callEvent(new PlayerAdvancementDoneEvent(player));
                }
                case "kill" -> {
                    Player killer = words.length > 2 ? player(words[2]) : null;
                    LivingEntity mob = LivingEntity.create(EntityType.valueOf(words[1]),
                            killer != null ? killer.getLocation() : world.getSpawnLocation());
                    if (killer != null) {
                        // A kill here only fires the death event, so the killer's MOB_KILLS
                        // statistic, which a real server raises itself on a kill, is raised by
                        // hand.
                        killer.incrementStatistic(Statistic.MOB_KILLS, 1);
                        mob.setKiller(killer);
                    }
                    server.getPluginManager().callEvent(new EntityDeathEvent(mob));
                    System.out.println(mob.getType() + " died" + (killer != null ? ", killed by " + killer.getName() : ""));
                }
                case "tp" -> player(words[1]).teleport(location(world, words, 2));
                case "summon" -> world.spawnEntity(location(world, words, 2), EntityType.valueOf(words[1]));
                case "time" -> world.setTime(switch (words[1]) {
                    case "day" -> 1000;
                    case "night" -> 13000;
                    default -> throw new IllegalArgumentException("Time is day or night");
                });
                case "setblock" -> location(world, words, 1).getBlock().setType(Material.valueOf(words[4]));
                case "op" -> player(words[1]).setOp(true);
                case "tick" -> {
                    // Time moves only on tick lines, each running its ticks at once; a real server
                    // ticks by itself, about twenty times a second.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.tick();
                    }
                }
                case "as" -> dispatch(player(words[1]), line.substring(words[0].length() + words[1].length() + 2));
                case "tab" -> {
                    String[] typed = line.substring(4).split(" ", -1);
                    System.out.println(String.join(", ", command(typed[0])
                            .tabComplete(server.getConsoleSender(), typed[0], Arrays.copyOfRange(typed, 1, typed.length))));
                }
                default -> dispatch(server.getConsoleSender(), line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Cannot do '" + line + "': " + e.getMessage());
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        command(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private PluginCommand command(String name) {
        PluginCommand command = server.getPluginCommand(name);
        if (command == null) {
            throw new IllegalArgumentException("Unknown command " + name);
        }
        return command;
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return player;
    }

    private static int slot(String name) {
        int slot = SLOTS.indexOf(name);
        if (slot < 0) {
            throw new IllegalArgumentException("No slot " + name + "; slots: " + SLOTS);
        }
        return slot;
    }

    /** The x, y and z given from words[first] on. */
    private static Location location(World world, String[] words, int first) {
        return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
    }
}
